/*
 * The super call chain runs through four intermediate levels to NominalCurrentDescriptors, which
 * supplies the only three entries, and a new list is built on every getDescriptors call.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel5 extends NominalCurrentDescriptorsLevel4 {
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
