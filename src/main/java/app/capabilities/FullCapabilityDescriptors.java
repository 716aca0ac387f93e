/*
 * Builds the same two batches as CapabilityAndClockDescriptors, except that the three Unknown
 * slots in the first batch are filled. The first batch is made with Batch(4) and holds eight named
 * capabilities. The second is made with Batch(6) and holds four named capabilities padded with
 * four Unknown. getEntries goes through buildEntries, which fills a new list through addEntries on
 * each call.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class FullCapabilityDescriptors {
    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    add(DeviceCapability.ZoningCapability);
                    add(DeviceCapability.PIRFilterSettingsCapability);
                    add(DeviceCapability.OccupancySensitivitySettingsCapability);
                    add(DeviceCapability.LightSensorCorrectionFactorSettingsCapability);
                    add(DeviceCapability.LuminaireProductionTestCapability);
                    add(DeviceCapability.FCCREDTestCapability);
                    add(DeviceCapability.ConfigureTxPowerCapability);
                    add(DeviceCapability.UUIDCapability);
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
        // The first batch goes in before clockBatch, so their indexes are 0 and 1.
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
