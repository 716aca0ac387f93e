/*
 * The fillDescriptors call goes up through NominalCurrentDescriptorsLevel1 to the base class, so
 * each call yields the same three Config entries in a new list.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptorsLevel2 extends NominalCurrentDescriptorsLevel1 {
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
