/*
 * Yields two Config entries in a new list per call: DeviceUuidSignature with 4 and 8, then
 * SecurityVersion with 12 and 1.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class UuidSignatureDescriptors {
    protected void addEntries(final List<Config> entries) {
        entries.add(new Config(DeviceProperty.DeviceUuidSignature, 4, 8));
        // As in ConverterCurrentDescriptors, this second argument equals the previous entry's
        // 4+8=12.
        entries.add(new Config(DeviceProperty.SecurityVersion, 12, 1));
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
