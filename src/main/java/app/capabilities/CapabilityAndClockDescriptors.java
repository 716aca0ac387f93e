/*
 * Builds two capability batches for a descriptor table. The first is made with Batch(4) and holds
 * five named capabilities followed by three Unknown, eight items in all. The second is made with
 * Batch(6) and holds four named capabilities followed by four Unknown. getEntries calls
 * buildEntries, which creates a new ArrayList and passes it to addEntries to fill, so every call
 * returns a separate list.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class CapabilityAndClockDescriptors {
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
        final Batch clockBatch = new Batch(6);
        clockBatch.setItems(
                new ArrayList<DeviceCapability>() {{
                    add(DeviceCapability.ClockSettings);
                    add(DeviceCapability.Dynadim20Settings);
                    add(DeviceCapability.SnoControlALO);
                    add(DeviceCapability.AstroClockSwitchSettings);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                }}
        );
        // The order of these two adds decides the result: the Batch(4) batch is at index 0 and
        // clockBatch at index 1.
        entries.add(batch);
        entries.add(clockBatch);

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
