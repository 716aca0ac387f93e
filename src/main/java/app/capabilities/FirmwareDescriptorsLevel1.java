/*
 * Each override only delegates, or repeats the parent's steps, so getDescriptors returns the same
 * eight Config entries as FirmwareDescriptors in a new list.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class FirmwareDescriptorsLevel1 extends FirmwareDescriptors {
    @Override
    protected void fillDescriptors(List descriptors) {
        super.fillDescriptors(descriptors);
    }

    @Override
    protected List createDescriptors() {
        List descriptors = new ArrayList();
        fillDescriptors(descriptors);
        return descriptors;
    }

    @Override
    public List getDescriptors() {
        return createDescriptors();
    }
}
