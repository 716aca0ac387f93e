/*
 * Produces the same single batch as TunableWhiteAocDescriptors: Batch(4) holding TunableWhiteAoc
 * followed by seven Unknown. getEntries returns a new list filled through buildEntries and
 * addEntries.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class TunableWhiteAocOnlyDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch tunableWhiteAocOnlyEntries = new Batch(4);
        tunableWhiteAocOnlyEntries.setItems(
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
        entries.add(tunableWhiteAocOnlyEntries);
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
