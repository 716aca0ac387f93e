/*
 * Yields a single Config for MacAddress with arguments 4 and 8, in a new list on every getEntries
 * call.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class MacAddressDescriptors {
    protected void addEntries(final List<Config> entries) {
        // Any subclass overriding addEntries changes this result, since buildEntries calls it each
        // time.
        entries.add(new Config(DeviceProperty.MacAddress, 4, 8));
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
