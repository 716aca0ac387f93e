/*
 * Builds a new two-Batch list on each getList call, going through createList and then populate,
 * which subclasses may override. The first batch, made with 4, holds eight channel capabilities.
 * The second, made with 5, holds four capabilities and four Unknown entries. The contents match
 * ChannelCapabilityGroups except for CapabilityUartControl in the second batch.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class ChannelCapabilityGroupsRevB {

    protected void populate(List<Batch> batches) {
        Batch batch1 = new Batch(4);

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
            // CapabilityUartControl takes the fourth slot, so only four Unknown entries follow and
            // the batch still holds eight entries.
            add(DeviceCapability.CapabilityUartControl);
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
