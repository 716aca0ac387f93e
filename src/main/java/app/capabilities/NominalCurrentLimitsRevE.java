/*
 * Returns a new list of fourteen Config entries on each getList call: total minimum and maximum
 * current, then the minimum and maximum for channels 1 to 6, in that order. It does not extend
 * NominalCurrentLimits. NominalCurrentLimitsRevF through RevH extend it and chain their populate
 * calls back here.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class NominalCurrentLimitsRevE {


    protected void populate(List<Config> configs) {

        //all are size 2
        configs.add(new Config(DeviceProperty.MinimumNominalTotalCurrent, 6, 2));
        // The second arguments are those of NominalCurrentLimits raised by one, running 6 through
        // 32 in steps of 2. For example, channel 3's minimum gets 18 rather than 17.
        configs.add(new Config(DeviceProperty.MaximumNominalTotalCurrent, 8, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel1, 10, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel1, 12, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel2, 14, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel2, 16, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel3, 18, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel3, 20, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel4, 22, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel4, 24, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel5, 26, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel5, 28, 2));
        configs.add(new Config(DeviceProperty.MinimumNominalCurrentChannel6, 30, 2));
        configs.add(new Config(DeviceProperty.MaximumNominalCurrentChannel6, 32, 2));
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
