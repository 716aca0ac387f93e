/*
 * Returns one batch built with Batch(4) holding TunableWhiteAoc followed by seven Unknown, eight
 * items in all. Each getEntries call runs buildEntries, which creates a new list for addEntries to
 * fill.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class TunableWhiteAocDescriptors {
    protected void addEntries(final List<Batch> entries) {
        final Batch tunableWhiteAocEntries = new Batch(4);
        tunableWhiteAocEntries.setItems(
                new ArrayList<DeviceCapability>() {{
                    add(DeviceCapability.TunableWhiteAoc);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                    add(DeviceCapability.Unknown);
                }}
        );
        entries.add(tunableWhiteAocEntries);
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
