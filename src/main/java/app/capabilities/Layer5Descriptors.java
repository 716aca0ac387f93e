/*
 * Takes its groups unchanged from ChannelCapabilityGroupsRevBExtended. Layer6 through Layer8,
 * ProhibitOffLevelDescriptors, Layer9 and Layer10 all build on this class.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class Layer5Descriptors extends ChannelCapabilityGroupsRevBExtended {

    @Override
    protected void addGroups(List groups) {
        super.addGroups(groups);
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
