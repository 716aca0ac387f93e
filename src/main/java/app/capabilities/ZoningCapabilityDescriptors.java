/*
 * Returns one batch built with Batch(4) holding ZoningCapability followed by seven Unknown. Each
 * getEntries call builds a new list through buildEntries and addEntries.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class ZoningCapabilityDescriptors {
    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    // This is the shortest of the zoning lists: ZoningPir adds a second named
                    // item, ZoningSensor four, and LuminaireTest five, each keeping this first
                    // slot.
                    add(DeviceCapability.ZoningCapability);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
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
