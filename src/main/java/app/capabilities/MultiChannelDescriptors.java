/*
 * Returns one batch built with Batch(4) holding three named capabilities followed by five Unknown,
 * eight items in all. getEntries builds a new list through buildEntries and addEntries each time.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class MultiChannelDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    // Order matters because list index follows the add order;
                    // MultiChannelDaliDescriptors and DchCapabilityDescriptors begin with these
                    // same three items.
                    add(DeviceCapability.AocMultiChannel);
                    add(DeviceCapability.CLOMultiChannel);
                    add(DeviceCapability.CCTMultiChannel);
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
