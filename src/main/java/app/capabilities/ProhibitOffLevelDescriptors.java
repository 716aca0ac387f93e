/*
 * Extends the Layer8Descriptors chain by one group. After the superclass has added its groups,
 * addGroups appends a LookupCache built with LookupCache(20) whose entries store ProhibitOffLevel
 * under key 6. getGroups returns a new list on each call through collectGroups.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.LookupCache;
import java.util.ArrayList;
import java.util.List;

public class ProhibitOffLevelDescriptors extends Layer8Descriptors {

    @Override
    protected void addGroups(List groups) {
        // Calling super first keeps the inherited groups ahead of the new LookupCache, so it lands
        // last in this class's result.
        super.addGroups(groups);
        final LookupCache group = new LookupCache(20);
        group.getEntries().put(6, DeviceProperty.ProhibitOffLevel);
        groups.add(group);
    }

    @Override
    protected List collectGroups() {
        final List groups = new ArrayList<>();
        addGroups(groups);
        return groups;
    }

    @Override
    public List getGroups() {
        return collectGroups();
    }
}
