/*
 * Returns one batch built with Batch(4) holding eight named capabilities, none of them Unknown.
 * Each getEntries call runs buildEntries, which creates a new list and lets addEntries fill it.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class DchCapabilityDescriptors {

    protected void addEntries(final List<Batch> entries) {
        final Batch batch = new Batch(4);
        batch.setItems(
                new ArrayList<DeviceCapability>() {{
                    add(DeviceCapability.AocMultiChannel);
                    add(DeviceCapability.CLOMultiChannel);
                    add(DeviceCapability.CCTMultiChannel);
                    add(DeviceCapability.CapabilityDynadimDCH);
                    add(DeviceCapability.CapabilityDALI102DCH);
                    add(DeviceCapability.CapabilityDALI207DCH);
                    add(DeviceCapability.CapabilityAOCDCH);
                    add(DeviceCapability.CapabilityCLODCH);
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
