/*
 * Supplies four Batch groups, numbered 4 to 7, of DeviceCapability values, appended in ascending
 * order by addGroups into the new list that collectGroups creates on each call. Batch 5 has
 * Unknown at index 1 where other sets put LSI, and batch 7 holds five entries that end at
 * MainsFrequencySelection. Brace blocks scope batch and items so that each group can declare them
 * again.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class FeatureSetExtended extends LightControlGroupsBase {
    @Override
    protected void addGroups(List groups) {
        {
            Batch batch = new Batch(4);
            List items = new ArrayList();
            items.add(DeviceCapability.CLOLite);
            items.add(DeviceCapability.ConstantLightOutput);
            items.add(DeviceCapability.CodedLight);
            items.add(DeviceCapability.Dynadim);
            items.add(DeviceCapability.Corridor);
            // Unknown at indices 5 and 6 keeps ControlInterfaceSelection at index 7.
            items.add(DeviceCapability.Unknown);
            items.add(DeviceCapability.Unknown);
            items.add(DeviceCapability.ControlInterfaceSelection);
            batch.setItems(items);
            groups.add(batch);
        }
        {
            Batch batch = new Batch(5);
            List items = new ArrayList();
            items.add(DeviceCapability.DALI);
            // Unknown at index 1 keeps DMX at index 2 and the rest of this batch at their usual
            // indices.
            items.add(DeviceCapability.Unknown);
            items.add(DeviceCapability.DMX);
            items.add(DeviceCapability.Unknown);
            items.add(DeviceCapability.OneToTenVolt);
            items.add(DeviceCapability.Touch_Dim);
            items.add(DeviceCapability.LineSwitch);
            items.add(DeviceCapability.AmpDim);
            batch.setItems(items);
            groups.add(batch);
        }
        {
            Batch batch = new Batch(6);
            List items = new ArrayList();
            items.add(DeviceCapability.EndOfLifeIndication);
            items.add(DeviceCapability.AdjustableStartupTime);
            items.add(DeviceCapability.MinimumDimLevel);
            items.add(DeviceCapability.ZGPSwitchCapability);
            items.add(DeviceCapability.ControlsOLEDModuleSettings);
            // Unknown at index 5 keeps the traceability entries at indices 6 and 7.
            items.add(DeviceCapability.Unknown);
            items.add(DeviceCapability.PhilipsTraceability);
            items.add(DeviceCapability.OEMTraceability);
            batch.setItems(items);
            groups.add(batch);
        }
        {
            // Only five entries; the list simply ends after MainsFrequencySelection instead of
            // being padded with Unknown.
            Batch batch = new Batch(7);
            List items = new ArrayList();
            items.add(DeviceCapability.ColdStart);
            items.add(DeviceCapability.DaliPowerSupply);
            items.add(DeviceCapability.LumiStep);
            items.add(DeviceCapability.DriverAddressing);
            items.add(DeviceCapability.MainsFrequencySelection);
            batch.setItems(items);
            groups.add(batch);
        }
    }

    @Override
    protected List collectGroups() {
        List groups = new ArrayList();
        // addGroups only appends, so the new list keeps separate calls apart.
        addGroups(groups);
        return groups;
    }
}
