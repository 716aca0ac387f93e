/*
 * Lists eight Config entries, each pairing a DeviceProperty with two integers. getDescriptors
 * calls createDescriptors, which builds a new list that fillDescriptors fills in the order shown.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class FirmwareDescriptors {
    protected void fillDescriptors(List descriptors) {
        // Each entry's second value equals the previous entry's second value plus its third, for
        // example 9 + 2 = 11 and 11 + 6 = 17, so changing a third value means shifting every later
        // second value.
        descriptors.add(new Config(DeviceProperty.FirmwareMajorVersion, 4, 1));
        descriptors.add(new Config(DeviceProperty.FirmwareMinorVersion, 5, 1));
        descriptors.add(new Config(DeviceProperty.DeviceType, 6, 1));
        descriptors.add(new Config(DeviceProperty.DeviceFamilyType, 7, 1));
        descriptors.add(new Config(DeviceProperty.DeviceFamilySubtype, 8, 1));
        descriptors.add(new Config(DeviceProperty.FirmwareRevisionNumber, 9, 2));
        descriptors.add(new Config(DeviceProperty.Product12NCNumber, 11, 6));
        descriptors.add(new Config(DeviceProperty.DeviceName, 17, 40));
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
