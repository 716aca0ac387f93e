package app.capabilities;

import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

/**
 * The fifth variant of the light-control batches (Standard, Extended, DaliPlus, CodedLight,
 * Dali207), which the later bank 100-1 layouts build on: the same four batches as
 * FeatureSetDali207.
 */
public class DynaDimGroupsVariantE extends LightControlGroupsBase {
    @Override
    protected void addGroups(List<Batch> groups) {
        // Copies FeatureSetDali207's batches on every call. Adding batches here would make this
        // variant differ from that set.
        groups.addAll(new FeatureSetDali207().getGroups());
    }

    @Override
    protected List<Batch> collectGroups() {
        // The list is new on every call, so a caller may change it without affecting later calls.
        List<Batch> groups = new ArrayList<>();
        addGroups(groups);
        return groups;
    }
}
