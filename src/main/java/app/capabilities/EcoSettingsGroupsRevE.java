/*
 * Builds a fresh two-Batch list on each getList call by having createList pass an empty ArrayList
 * to populate. The first Batch, made with 4, holds eight ECO capabilities and no Unknown entries.
 * The second, made with 5, holds only CommandResetToFactoryValue followed by seven Unknown
 * entries. Both methods are protected, so subclasses can reshape the result.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class EcoSettingsGroupsRevE {
    protected void populate(List<Batch> batches) {

        Batch batch1 = new Batch(4);

        batch1.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.ECOControlSystemSettings);
            add(DeviceCapability.ECOControlApplicationSettings);
            add(DeviceCapability.FieldTaskTuning);
            add(DeviceCapability.ECOControlsEnergyManagement);
            add(DeviceCapability.ECOControlsDiagnosticsSubsetOne);
            add(DeviceCapability.ECOPropertiesConnectedDrivers);
            add(DeviceCapability.ECOControlsFCCSettings);
            // ECOMaintenanceSettings fills the eighth position that EcoSettingsGroupsRevD leaves
            // as Unknown.
            add(DeviceCapability.ECOMaintenanceSettings);
        }});


        batches.add(batch1);

        Batch batch2 = new Batch(5);

        batch2.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.CommandResetToFactoryValue);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
        }});


        // This batch is added after batch1, so callers find the Batch made with 4 at index 0 and
        // the one made with 5 at index 1.
        batches.add(batch2);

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
