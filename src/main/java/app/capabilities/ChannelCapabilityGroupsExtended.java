/*
 * Each getGroups call fills a fresh ArrayList through addGroups, which only defers to
 * DynaDimGroupsVariantE, so the result holds exactly what that superclass adds.
 */
package app.capabilities;

import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class ChannelCapabilityGroupsExtended extends DynaDimGroupsVariantE {
    @Override
    protected void addGroups(List<Batch> list) {
        super.addGroups(list);

    }

    @Override
    protected List<Batch> collectGroups() {
        List<Batch> list = new ArrayList<>();
        addGroups(list);
        return list;
    }

    @Override
    public List<Batch> getGroups() {
        return collectGroups();
    }
}
