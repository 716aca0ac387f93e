/*
 * Returns one batch built with Batch(4) holding eight items, six named capabilities followed by
 * two Unknown. Each getEntries call builds a new list through buildEntries and addEntries.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class MultiChannelDaliDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    // The first three items match MultiChannelDescriptors; the next three fill
                    // slots that hold Unknown there, leaving two Unknown at the end.
                    add(DeviceCapability.AocMultiChannel);
                    add(DeviceCapability.CLOMultiChannel);
                    add(DeviceCapability.CCTMultiChannel);
                    add(DeviceCapability.CapabilityDynadimMultiChannel);
                    add(DeviceCapability.CapabilityDALI102MultiChannel);
                    add(DeviceCapability.CapabilityDALI207MultiChannel);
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
