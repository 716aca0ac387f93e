/*
 * Returns a fresh list of fourteen Config entries on each getList call. The order is total minimum
 * and maximum current, then the minimum and maximum for channels 1 through 6. createList passes an
 * empty ArrayList to the protected populate, which subclasses such as NominalCurrentLimitsExtended
 * override.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentLimits {


    protected void populate(List<Config> configs) {

        //all are size 2
        configs.add(new Config(DeviceProperty.MinimumNominalTotalCurrent, 5, 2));
        // Each second argument is 2 above the previous one, the same as the size noted above. The
        // total minimum gets 5, the total maximum 7, channel 1's minimum 9, and so on up to 31 for
        // channel 6's maximum.
        configs.add(new Config(DeviceProperty.MaximumNominalTotalCurrent, 7, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel1, 9, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel1, 11, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel2, 13, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel2, 15, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel3, 17, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel3, 19, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel4, 21, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel4, 23, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel5, 25, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel5, 27, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel6, 29, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel6, 31, 2));
    }

    protected List<Config> createList() {
        List<Config> list = new ArrayList<>();
        populate(list);
        return list;
    }

    public List<Config> getList() {
        return createList();
    }
}
