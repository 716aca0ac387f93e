/*
 * Sits directly above ProhibitOffLevelDescriptors and adds nothing, so its groups end with the
 * LookupCache that class appends.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class Layer9Descriptors extends ProhibitOffLevelDescriptors {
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
