/*
 * fillDescriptors adds nothing itself; the super calls reach NominalCurrentDescriptors, whose
 * three Config entries end up in the new list that createDescriptors returns.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel6 extends NominalCurrentDescriptorsLevel5 {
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
