/*
 * It is the deepest class in the chain, yet every fillDescriptors override only calls super, so
 * getDescriptors yields the base class's three Config entries in a new list.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel7 extends NominalCurrentDescriptorsLevel6 {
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
