/*
 * getGroups returns a fresh list on each call, built by addGroups, which only defers to
 * ChannelCapabilityGroupsExtended, so the contents match that class's getGroups.
 */
package app.capabilities;

import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class ChannelCapabilityGroupsRevBExtended extends ChannelCapabilityGroupsExtended {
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
