/*
 * Supplies four Batch groups, numbered 4 to 7, each holding an ordered list of DeviceCapability
 * values. collectGroups creates an empty list and passes it to addGroups, which appends the
 * batches in ascending number, so the result is always batches 4, 5, 6 and 7 and is rebuilt on
 * every call. Each group sits in its own brace block, so the local names batch and items can be
 * declared again for the next one.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class FeatureSetCodedLight extends LightControlGroupsBase {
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
            // Two Unknown entries keep ControlInterfaceSelection as the eighth item, at index 7.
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
            // Unknown at index 3 keeps OneToTenVolt at index 4 and the last three entries after
            // it.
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
            // Unknown holds index 5, so the two traceability entries stay at indices 6 and 7.
            items.add(DeviceCapability.Unknown);
            items.add(DeviceCapability.PhilipsTraceability);
            items.add(DeviceCapability.OEMTraceability);
            batch.setItems(items);
            groups.add(batch);
        }
        {
            // This batch has seven items, one fewer than the other three, and ends with
            // CLIConfigForCodedLightInjector.
            Batch batch = new Batch(7);
            List items = new ArrayList();
            items.add(DeviceCapability.ColdStart);
            items.add(DeviceCapability.DaliPowerSupply);
            items.add(DeviceCapability.LumiStep);
            items.add(DeviceCapability.DriverAddressing);
            items.add(DeviceCapability.MainsFrequencySelection);
            items.add(DeviceCapability.CLI_PWM_Config);
            items.add(DeviceCapability.CLIConfigForCodedLightInjector);
            batch.setItems(items);
            groups.add(batch);
        }
    }

    @Override
    protected List collectGroups() {
        List groups = new ArrayList();
        // addGroups only appends to the list it is given, so starting from a new list keeps the
        // results of separate calls apart.
        addGroups(groups);
        return groups;
    }
}
