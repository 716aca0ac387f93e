/*
 * Returns one batch built with Batch(4) holding five named capabilities followed by three Unknown,
 * eight items in all. The list matches the first batch of CapabilityAndClockDescriptors, but no
 * second batch is added. getEntries fills a new list through buildEntries and addEntries on every
 * call.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class LuminaireTestCapabilityDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    add(DeviceCapability.ZoningCapability);
                    add(DeviceCapability.PIRFilterSettingsCapability);
                    add(DeviceCapability.OccupancySensitivitySettingsCapability);
                    add(DeviceCapability.LightSensorCorrectionFactorSettingsCapability);
                    add(DeviceCapability.LuminaireProductionTestCapability);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                }}
        );
        entries.add(batch);
    }

    protected List<Batch> buildEntries() {
        final List<Batch> entries = new ArrayList<>();
        addEntries(entries);
        return entries;
    }

    public List<Batch> getEntries() {
        return buildEntries();
    }
}
