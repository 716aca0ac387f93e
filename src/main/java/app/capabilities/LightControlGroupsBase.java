package app.capabilities;

import firmware.Batch;
import java.util.List;

/**
 * Base of the light-control capability layouts (bank 100-1): a subclass adds its capability
 * batches, and getGroups hands out a freshly built list on every call.
 */
public abstract class LightControlGroupsBase {
    protected abstract void addGroups(List<Batch> groups);

    protected abstract List<Batch> collectGroups();

    /**
     * Not cached: each call rebuilds the list through collectGroups.
     */
    public List<Batch> getGroups() {
        return collectGroups();
    }
}
