/*
 * Lists three Config entries pairing a DeviceProperty with two integers, built into a new list on
 * each getDescriptors call through createDescriptors and fillDescriptors.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentDescriptors {
    protected void fillDescriptors(List descriptors) {
        // The second values 4, 6 and 8 each step by the preceding third value of 2.
        descriptors.add(new Config(DeviceProperty.MinimumNominalCurrent, 4, 2));
        descriptors.add(new Config(DeviceProperty.MaximumNominalCurrent, 6, 2));
        descriptors.add(new Config(DeviceProperty.MaximumLedVoltage, 8, 2));
    }

    protected List createDescriptors() {
        List descriptors = new ArrayList();
        fillDescriptors(descriptors);
        return descriptors;
    }

    public List getDescriptors() {
        return createDescriptors();
    }
}
