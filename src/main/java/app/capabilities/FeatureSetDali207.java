/*
 * Supplies four Batch groups, numbered 4 to 7, of DeviceCapability values, built into a new list
 * on every collectGroups call through addGroups. It matches FeatureSetCodedLight except that batch
 * 6 carries DALI_207_Variables at index 5 and batch 7 gains an eighth entry, DALI_102_Variables.
 * Each group is scoped by braces, so batch and items are redeclared per group.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class FeatureSetDali207 extends LightControlGroupsBase {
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
            items.add(DeviceCapability.LSI);
            items.add(DeviceCapability.DMX);
            // Index 3 is left as Unknown, so OneToTenVolt stays at index 4.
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
            // Index 5 holds DALI_207_Variables, where FeatureSetCodedLight places Unknown.
            items.add(DeviceCapability.DALI_207_Variables);
            items.add(DeviceCapability.PhilipsTraceability);
            items.add(DeviceCapability.OEMTraceability);
            batch.setItems(items);
            groups.add(batch);
        }
        {
            // Batch 7 ends with DALI_102_Variables, which brings it to eight entries like batches
            // 4 to 6.
            Batch batch = new Batch(7);
            List items = new ArrayList();
            items.add(DeviceCapability.ColdStart);
            items.add(DeviceCapability.DaliPowerSupply);
            items.add(DeviceCapability.LumiStep);
            items.add(DeviceCapability.DriverAddressing);
            items.add(DeviceCapability.MainsFrequencySelection);
            items.add(DeviceCapability.CLI_PWM_Config);
            items.add(DeviceCapability.CLIConfigForCodedLightInjector);
            items.add(DeviceCapability.DALI_102_Variables);
            batch.setItems(items);
            groups.add(batch);
        }
    }

    @Override
    protected List collectGroups() {
        List groups = new ArrayList();
        // addGroups only appends and never clears, so a new list is needed here for each call.
        addGroups(groups);
        return groups;
    }
}
