/*
 * Returns a new list on each getList call with a single Batch made with 4. That batch holds five
 * ECO and tuning capabilities followed by four Unknown entries. populate and createList are
 * private, so subclasses cannot change the contents.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class EcoSettingsGroups {

    private void populate(List<Batch> batches) {

        Batch batch = new Batch(4);

        // The double-brace initializer adds the entries in the listed order.
        batch.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.ECOControlSystemSettings);
            add(DeviceCapability.ECOControlApplicationSettings);
            add(DeviceCapability.FieldTaskTuning);
            add(DeviceCapability.ECOControlsEnergyManagement);
            add(DeviceCapability.ECOControlsDiagnosticsSubsetOne);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
        }});

        batches.add(batch);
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
