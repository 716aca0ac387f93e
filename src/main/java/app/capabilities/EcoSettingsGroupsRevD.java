/*
 * Returns a new one-Batch list on each getList call: a Batch made with 4 holding seven ECO
 * capabilities and one Unknown, eight entries in all. Because populate is protected, a subclass
 * can replace or extend the contents that createList collects.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class EcoSettingsGroupsRevD {
    protected void populate(List<Batch> batches) {

        Batch batch = new Batch(4);

        batch.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.ECOControlSystemSettings);
            add(DeviceCapability.ECOControlApplicationSettings);
            add(DeviceCapability.FieldTaskTuning);
            add(DeviceCapability.ECOControlsEnergyManagement);
            add(DeviceCapability.ECOControlsDiagnosticsSubsetOne);
            // These two entries follow the same five that EcoSettingsGroups lists, in the same
            // order.
            add(DeviceCapability.ECOPropertiesConnectedDrivers);
            add(DeviceCapability.ECOControlsFCCSettings);
            add(DeviceCapability.Unknown);
        }});

        batches.add(batch);
    }

    protected List<Batch> createList() {
        List<Batch> list = new ArrayList<>();
        populate(list);

        return list;
    }

    public List<Batch> getList() {
        return createList();
    }

}
