/*
 * fillDescriptors passes the list up through Level2 and Level1 to NominalCurrentDescriptors, the
 * only class in this chain that adds entries, so the result is three Config entries.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel3 extends NominalCurrentDescriptorsLevel2 {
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
