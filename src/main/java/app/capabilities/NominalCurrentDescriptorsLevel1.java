/*
 * Every override either delegates to NominalCurrentDescriptors or repeats its steps, so
 * getDescriptors still returns the same three Config entries in a new list.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel1 extends NominalCurrentDescriptors {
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
