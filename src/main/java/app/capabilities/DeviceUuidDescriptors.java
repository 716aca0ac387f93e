/*
 * Yields a single Config for DeviceUuid with arguments 4 and 16, in a new list on each getEntries
 * call.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class DeviceUuidDescriptors {
    protected void addEntries(final List<Config> entries) {
        // buildEntries calls this on every request, so a subclass override changes what getEntries
        // returns.
        entries.add(new Config(DeviceProperty.DeviceUuid, 4, 16));
    }

    protected List<Config> buildEntries() {
        final List<Config> entries = new ArrayList<>();
        addEntries(entries);
        return entries;
    }

    public List<Config> getEntries() {
        return buildEntries();
    }
}
