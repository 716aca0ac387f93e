/*
 * Builds four Batch groups, numbered 4 to 7, of DeviceCapability values in one straight-line
 * method that reuses the batch and items variables for each group. getFeatures calls
 * createFeatures, which makes a new list and has fillFeatures append the batches, so each call
 * returns new objects in ascending batch order. In batch 4, indices 5 and 6 hold StepDimming and
 * DirectSensorControl, so no Unknown appears in it.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class FeatureSetStepDimming {
    protected void fillFeatures(List features) {
        Batch batch = new Batch(4);
        List items = new ArrayList();


        items.add(DeviceCapability.CLOLite);
        items.add(DeviceCapability.ConstantLightOutput);
        items.add(DeviceCapability.CodedLight);
        items.add(DeviceCapability.Dynadim);
        items.add(DeviceCapability.Corridor);
        items.add(DeviceCapability.StepDimming);
        items.add(DeviceCapability.DirectSensorControl);
        items.add(DeviceCapability.ControlInterfaceSelection);

        batch.setItems(items);

        features.add(batch);

        // Both variables are pointed at new objects here, so the list already given to batch 4 is
        // not affected by the additions that follow.
        batch = new Batch(5);
        items = new ArrayList();

        items.add(DeviceCapability.DALI);
        items.add(DeviceCapability.LSI);
        items.add(DeviceCapability.DMX);
        // Unknown at index 3 keeps OneToTenVolt at index 4.
        items.add(DeviceCapability.Unknown);
        items.add(DeviceCapability.OneToTenVolt);
        items.add(DeviceCapability.Touch_Dim);
        items.add(DeviceCapability.LineSwitch);
        items.add(DeviceCapability.AmpDim);


        batch.setItems(items);

        features.add(batch);

        // A new Batch and list again, for the same reason as before batch 5.
        batch = new Batch(6);
        items = new ArrayList();

        items.add(DeviceCapability.EndOfLifeIndication);
        items.add(DeviceCapability.AdjustableStartupTime);
        items.add(DeviceCapability.MinimumDimLevel);
        items.add(DeviceCapability.ZGPSwitchCapability);
        // Unknown at index 4 keeps DALI_207_Variables at index 5.
        items.add(DeviceCapability.Unknown);
        items.add(DeviceCapability.DALI_207_Variables);
        items.add(DeviceCapability.PhilipsTraceability);
        items.add(DeviceCapability.OEMTraceability);


        batch.setItems(items);

        features.add(batch);

        // Batch 7 has seven entries and uses SRPowerSupply at index 1.
        batch = new Batch(7);
        items = new ArrayList();

        items.add(DeviceCapability.ColdStart);
        items.add(DeviceCapability.SRPowerSupply);
        items.add(DeviceCapability.LumiStep);
        items.add(DeviceCapability.DriverAddressing);
        items.add(DeviceCapability.MainsFrequencySelection);
        items.add(DeviceCapability.CLI_PWM_Config);
        items.add(DeviceCapability.CLIConfigForCodedLightInjector);

        batch.setItems(items);

        features.add(batch);
    }

    protected List createFeatures() {
        List features = new ArrayList();
        // fillFeatures appends four batches to this empty list.
        fillFeatures(features);
        return features;
    }

    public List getFeatures() {
        return createFeatures();
    }
}
