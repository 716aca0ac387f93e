/*
 * Builds a list holding one Batch numbered 4 with eight DeviceCapability entries. getFeatures
 * calls createFeatures, which makes a new list and passes it to fillFeatures, so every call
 * returns new objects.
 */
package app.capabilities;

import capability2.DeviceCapability;
import firmware.Batch;
import java.util.ArrayList;
import java.util.List;

public class DiagnosticsFeatureSetA {
    protected void fillFeatures(List features) {
        Batch batch = new Batch(4);
        // An anonymous ArrayList subclass whose initializer block adds the entries in order;
        // Unknown fills indices 2, 5 and 6, which keeps DiagnosticsLedSubset4 at index 7.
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
