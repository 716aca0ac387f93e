/*
 * Each method delegates upward through the Level3, Level2 and Level1 classes; only
 * NominalCurrentDescriptors adds entries, so getDescriptors returns its three Config entries in a
 * new list.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel4 extends NominalCurrentDescriptorsLevel3 {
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
