/*
 * Builds a fresh two-Batch list on each getList call, with the Batch made with 4 first and the one
 * made with 5 second. The first carries eight ECO capabilities. The second carries six entries
 * ending with DwellTimeSettings, then two Unknown entries to make eight. Because populate and
 * createList are private, subclasses cannot alter the result.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class EcoSettingsGroupsRevG {
    private void populate(List<Batch> batches) {

        Batch batch1 = new Batch(4);

        batch1.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.ECOControlSystemSettings);
            add(DeviceCapability.ECOControlApplicationSettings);
            add(DeviceCapability.FieldTaskTuning);
            add(DeviceCapability.ECOControlsEnergyManagement);
            add(DeviceCapability.ECOControlsDiagnosticsSubsetOne);
            add(DeviceCapability.ECOPropertiesConnectedDrivers);
            add(DeviceCapability.ECOControlsFCCSettings);
            add(DeviceCapability.ECOMaintenanceSettings);
        }});


        batches.add(batch1);

        Batch batch2 = new Batch(5);

        batch2.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.CommandResetToFactoryValue);
            add(DeviceCapability.AdvancedGroupingCapability);
            add(DeviceCapability.ZGPSwitchCapability);
            add(DeviceCapability.ScenesCapability);
            add(DeviceCapability.DaylightDependentOverrideSwitching);
            // DwellTimeSettings is the only entry beyond EcoSettingsGroupsRevF's list, and it
            // replaces one Unknown rather than lengthening the batch.
            add(DeviceCapability.DwellTimeSettings);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
        }});


        batches.add(batch2);
    }

    private List<Batch> createList() {
        List<Batch> list = new ArrayList<>();
        populate(list);

        return list;
    }


    public List<Batch> getList() {
        return createList();
    }
}
