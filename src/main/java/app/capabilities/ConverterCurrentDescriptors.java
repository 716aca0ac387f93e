/*
 * Lists nine Config entries, each pairing a DeviceProperty with two integers, for a descriptor
 * table; getEntries returns a new list from buildEntries and addEntries on every call.
 */
package app.capabilities;

import capability2.DeviceProperty;
import firmware.Config;
import java.util.ArrayList;
import java.util.List;

public class ConverterCurrentDescriptors {

    protected void addEntries(final List<Config> entries) {
        // Each entry's second argument equals the previous entry's second plus third argument
        // (4+1=5, 5+2=7, and so on up to 19+2=21), matching the hex ranges noted below; changing
        // one width means shifting every later entry.
        entries.add(new Config(DeviceProperty.NumberOfConvertionPoints, 4, 1));

        entries.add(new Config(DeviceProperty.NominalCurrent1, 5, 2));   //0x05 -> 0x07
        entries.add(new Config(DeviceProperty.PWMPulseWidth1, 7, 2));    //0x07 -> 0x09

        entries.add(new Config(DeviceProperty.NominalCurrent2, 9, 2));   //0x09 -> 0x0B
        entries.add(new Config(DeviceProperty.PWMPulseWidth2, 11, 2));   //0x0B -> 0x0D

        entries.add(new Config(DeviceProperty.NominalCurrent3, 13, 2));  //0x0D -> 0x0F
        entries.add(new Config(DeviceProperty.PWMPulseWidth3, 15, 2));   //0X0F -> 0x11

        entries.add(new Config(DeviceProperty.NominalCurrent4, 17, 2));  //0x11 -> 0x13
        entries.add(new Config(DeviceProperty.PWMPulseWidth4, 19, 2));   //0x13 -> 0x15
    }

    protected List<Config> buildEntries() {
        final List<Config> entries = new ArrayList<>();
        addEntries(entries);
        return entries;
    }

    public List<Config> getEntries() {
        return buildEntries();
    }
}
