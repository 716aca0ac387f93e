/*
 * Supplies four Batch groups, numbered 4 to 7, of DeviceCapability values, appended in ascending
 * order by addGroups into the new list that collectGroups builds on each call. It differs from
 * FeatureSetExtended only in batch 7, which stops after DriverAddressing with four entries. Each
 * group is wrapped in braces, so batch and items can be declared again.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class FeatureSetStandard extends LightControlGroupsBase {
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
            // Unknown at indices 1 and 3 keeps DMX at index 2 and OneToTenVolt at index 4.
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
            // Four entries only, ColdStart through DriverAddressing.
            Batch batch = new Batch(7);
            List items = new ArrayList();
            items.add(DeviceCapability.ColdStart);
            items.add(DeviceCapability.DaliPowerSupply);
            items.add(DeviceCapability.LumiStep);
            items.add(DeviceCapability.DriverAddressing);
            batch.setItems(items);
            groups.add(batch);
        }
    }

    @Override
    protected List collectGroups() {
        List groups = new ArrayList();
        // addGroups never clears its argument, so each call starts from an empty list.
        addGroups(groups);
        return groups;
    }
}
