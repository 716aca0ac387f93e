/*
 * Builds a list holding one Batch numbered 4 with eight DeviceCapability entries. getFeatures goes
 * through createFeatures, which makes an empty list and has fillFeatures append the batch, so each
 * call yields new objects.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class DiagnosticsFeatureSetB {
    protected void fillFeatures(List features) {
        Batch batch = new Batch(4);
        // The anonymous ArrayList subclass adds its entries in an initializer block; Unknown at
        // indices 2, 5 and 6 leaves DiagnosticsLedSubset4 as the eighth entry.
        List items = new ArrayList() {
            {
                add(DeviceCapability.AOC);
                add(DeviceCapability.MTP);
                add(DeviceCapability.Unknown);
                add(DeviceCapability.DiagnosticsLed);
                add(DeviceCapability.DiagnosticsLedSubset1);
                add(DeviceCapability.Unknown);
                add(DeviceCapability.Unknown);
                add(DeviceCapability.DiagnosticsLedSubset4);
            }
        };


        batch.setItems(items);

        features.add(batch);
    }

    protected List createFeatures() {
        List features = new ArrayList();
        fillFeatures(features);
        return features;
    }

    public List getFeatures() {
        return createFeatures();
    }
}
