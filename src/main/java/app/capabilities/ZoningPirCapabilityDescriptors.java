/*
 * Returns one batch built with Batch(4) holding ZoningCapability and PIRFilterSettingsCapability
 * followed by six Unknown. Each getEntries call builds a new list through buildEntries and
 * addEntries.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class ZoningPirCapabilityDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    // These two items keep the same indexes 0 and 1 as in the zoning, sensor,
                    // luminaire test and full capability lists.
                    add(DeviceCapability.ZoningCapability);
                    add(DeviceCapability.PIRFilterSettingsCapability);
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
