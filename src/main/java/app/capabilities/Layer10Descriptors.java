/*
 * Adds nothing of its own: addGroups defers to Layer9Descriptors, and getGroups returns a new raw
 * List filled by collectGroups, so its content matches a Layer9Descriptors result.
 */
package app.capabilities;

import java.util.ArrayList;
import java.util.List;

public class Layer10Descriptors extends Layer9Descriptors {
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
