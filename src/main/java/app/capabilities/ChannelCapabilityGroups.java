/*
 * Builds a new list on every getList call, holding two Batch objects. The first is made with 4 and
 * holds eight channel capabilities. The second is made with 5 and holds three capabilities
 * followed by five Unknown entries. getList delegates to createList, which hands an empty
 * ArrayList to populate. Both of those are protected, so a subclass that overrides populate
 * changes what getList returns.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class ChannelCapabilityGroups {

    protected void populate(List<Batch> batches) {
        Batch batch1 = new Batch(4);

        // Double-brace initialization creates an anonymous ArrayList subclass whose initializer
        // runs the add calls in the listed order.
        batch1.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.AocMultiChannel);
            add(DeviceCapability.CLOMultiChannel);
            add(DeviceCapability.CCTMultiChannel);
            add(DeviceCapability.CapabilityDynadimDCH);
            add(DeviceCapability.CapabilityDALI102DCH);
            add(DeviceCapability.CapabilityDALI207DCH);
            add(DeviceCapability.CapabilityAOCDCH);
            add(DeviceCapability.CapabilityCLODCH);
        }});

        Batch batch2 = new Batch(5);
        batch2.setItems(new ArrayList<DeviceCapability>() {{
            add(DeviceCapability.CapabilityDALI102Multi);
            add(DeviceCapability.CapabilityDALI207Multi);
            add(DeviceCapability.CapabilityAdjPowerLimit);
            // The Unknown entries bring the second batch to eight entries, the same count as the
            // first.
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);
            add(DeviceCapability.Unknown);

        }});

        batches.add(batch1);
        batches.add(batch2);
    }

    protected List<Batch> createList() {
        List<Batch> list = new ArrayList<>();
        populate(list);
        return list;
    }

    public List<Batch> getList() {
        return createList();
    }

}
