/*
 * Lists nine Config entries, each made of a DeviceProperty and two integers, returned in a new
 * list on each getDescriptors call through createDescriptors and fillDescriptors.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class FirmwareDescriptorsV2 {
    protected void fillDescriptors(List descriptors) {
        descriptors.add(new Config(DeviceProperty.FirmwareMajorVersion, 4, 1));
        descriptors.add(new Config(DeviceProperty.FirmwareMinorVersion, 5, 1));
        // FirmwarePatchVersion takes second value 6, so every later second value is one higher
        // than in FirmwareDescriptors, for example DeviceName at 18 instead of 17; the sum chain
        // still holds, as 10 + 2 = 12.
        descriptors.add(new Config(DeviceProperty.FirmwarePatchVersion, 6, 1));
        descriptors.add(new Config(DeviceProperty.DeviceType, 7, 1));
        descriptors.add(new Config(DeviceProperty.DeviceFamilyType, 8, 1));
        descriptors.add(new Config(DeviceProperty.DeviceFamilySubtype, 9, 1));
        descriptors.add(new Config(DeviceProperty.FirmwareRevisionNumber, 10, 2));
        descriptors.add(new Config(DeviceProperty.Product12NCNumber, 12, 6));
        descriptors.add(new Config(DeviceProperty.DeviceName, 18, 40));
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
