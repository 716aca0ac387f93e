/*
 * Turns a device's memory-bank map into its list of features. The constructor narrows the map to a
 * fixed set of bank ids. It hands the result, with an optional capability filter list, to a
 * CapabilityReader. scan then adjusts the device name, reads and expands the capabilities, reads
 * their sub-capability versions and interprets those versions into the public features list. Only
 * loadFeatures assigns features, so it stays null until a scan completes.
 */
package capability2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sns.DeviceSnsVersion;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import logging.FileLogger;
import firmware.PropertyDescriptor;
import errors.ReadException;

public class CapabilityModule {
    private final Remote connection;
    private final CapabilityReader reader;
    private final SubCapabilitiesVersionReader featureWriter;
    /**
     * DeviceProgrammer reads this field directly after scan; a scan that throws before
     * loadFeatures leaves the previous value in place.
     */
    public List features;

    CapabilityModule(Remote remote, Map map, List list) throws ReadException {
        this.connection = remote;
        // The reader only ever sees the filtered map, so a bank whose id is not in the switch
        // below never takes part in capability reading.
        Map filtered = filterCapabilityMap(map);
        this.reader = new CapabilityReader(this.connection, filtered, list);
        this.featureWriter = new SubCapabilitiesVersionReader(this.connection);
    }

    /**
     * For "EasySense", appends the SNS version name of its firmware major version and resets the
     * shared version to 0, so the next device starts at Unknown.
     */
    private void applyDeviceName(DeviceProperties properties) {
        DeviceSnsVersion snsVersion = new DeviceSnsVersion();
        // A null name becomes an empty string, so the comparisons below need no null checks.
        // Trimming lets a padded " EasySense " still match exactly.
        String name;
        if (properties.getDeviceName() != null) {
            name = properties.getDeviceName().trim();
        } else {
            name = "";
        }
        if (name.equals("EasySense")) {
            DeviceSnsVersion.setVersion(properties.getFirmwareMajorVersion());
            String versionName = snsVersion.getVersionName();
            // Example: firmware major version 2 makes the name "EasySense SNS102". Version 3
            // yields "Unknown", which replaces the whole name instead of being appended.
            DeviceSnsVersion.setVersion(0);
            if (versionName.equals("Unknown")) {
                properties.setDeviceName("Unknown");
                return;
            }
            properties.setDeviceName(name + " " + versionName);
            return;
        }
        // The match is on SNS or SNH anywhere in the name, not only as a prefix. For example, "SNH
        // 1" becomes "EasySense SNH 1".
        if (!name.contains("SNS") && !name.contains("SNH")) {
            return;
        }
        properties.setDeviceName("EasySense " + name);
    }

    // keeps only the memory banks that carry capability information
    private static Map filterCapabilityMap(Map map) {
        HashMap hashMap = new HashMap();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            // Keys must be MemoryBankKey and values PropertyDescriptor, or the casts throw
            // ClassCastException. An id not listed falls through the switch and its entry is
            // dropped.
            switch (((MemoryBankKey) next.getKey()).getBankId()) {
                case 20480:
                case 25601:
                case 38144:
                case 46081:
                case 48897:
                case 49409:
                case 49410:
                case 51201:
                case 52993:
                case 53042:
                case 53505:
                case 9472:  // 37-0 ALO-min, 43-0, 44-0 and 193-6 OEM write protection: bank presence
                case 11008:
                case 11264:
                case 49414:
                    hashMap.put((MemoryBankKey) next.getKey(), (PropertyDescriptor) next.getValue());
                    break;
            }
        }
        return hashMap;
    }

    private void loadFeatures() {
        // Interprets whatever the last readVersions call gathered, so it must run after
        // featureWriter.readVersions.
        this.features = SubCapabilityInterpreter.interpret(this.featureWriter.getVersions(), this.connection);
        StringBuilder message = new StringBuilder();
        message = message.append("Number  of  features");
        message = message.append(this.features.size());
        FileLogger.error("CapabilitiesModule", message.toString());
    }

    void scan(DeviceProperties properties) throws CodedException, IOException {
        // The name is adjusted before any device read, and the order of the steps matters because
        // readVersions fills featureWriter for loadFeatures. A CodedException or IOException from
        // the reader stops the scan before features is replaced.
        this.applyDeviceName(properties);
        List capabilities = this.reader.getCapabilities();
        capabilities = CapabilityGroups.expandCapabilityGroups(capabilities);
        this.featureWriter.readVersions(capabilities);
        this.loadFeatures();
    }
}
