package capability2;

import firmware.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From capability banks to feature versions: capability bits and bank presence give
 * capabilities, these the sub-capabilities, whose banks answer a "lastAddress.version" name.
 */
@RunWith(RobolectricTestRunner.class)
public class CapabilityScanTest {

    @Test
    public void versionIsReadFromBankAddressesZeroAndThree() throws Exception {
        BankRemote remote = new BankRemote();
        remote.addBank(200, 8, 5, 1);                         // ALO, tag bank 0x49
        Version alo = new Version(200, 8);
        alo.execute(remote);
        assertEquals("5.1", alo.getName());
        // 51208 = 200 * 256 + 8: bank in the high byte, sub bank in the low.
        assertEquals(51208, alo.getAddress());

        // A bank the driver lacks reads as "0.0".
        Version aoc = new Version(207, 7);
        aoc.execute(remote);
        assertEquals("0.0", aoc.getName());

        SubCapabilitiesVersionReader reader = new SubCapabilitiesVersionReader(remote);
        // Versions come back in the order they were asked for.
        reader.readVersions(Arrays.asList(SubCapability.ALO, SubCapability.AOC));
        List versions = reader.getVersions();
        SubCapabilityVersion first = (SubCapabilityVersion) versions.get(0);
        assertEquals(SubCapability.ALO, first.getSubCapability());
        assertEquals("5.1", first.getVersion());
        assertEquals("0.0", ((SubCapabilityVersion) versions.get(1)).getVersion());
    }

    @Test
    public void capabilityBitsSelectTheSubCapabilities() throws Exception {
        BankRemote remote = new BankRemote();
        // Last address 7, so batches at addresses 4 to 7 fit in the bank.
        byte[] lightControl = remote.addBank(100, 1, 7, 1);  // first light-control batch set
        lightControl[4] = 0x08;                               // batch 4 bit 3: Dynadim
        lightControl[7] = 0x02;                               // batch 7 bit 1: DALI power supply
        remote.addBank(200, 1, 56, 1);                        // the ALO group answers: AOL
        // Versions are read once and shared by both capability readers below.
        Map versions = new MemoryBankReader(remote).readBankVersions();

        // A null limit scans every capability.
        List capabilities = new CapabilityReader(remote, versions, null).getCapabilities();
        assertTrue(capabilities.containsAll(Arrays.asList(
                DeviceCapability.Dynadim, DeviceCapability.DaliPowerSupply, DeviceCapability.AOL)));
        // AOL expands to the ALO sub-capability; the other two map one to one.
        assertEquals(new HashSet(Arrays.asList(SubCapability.Dynadim, SubCapability.DaliPowerSupply, SubCapability.ALO)),
                new HashSet(CapabilityGroups.expandCapabilityGroups(capabilities)));

        // A scan limited to some capabilities sees only those.
        List limited = new CapabilityReader(remote, versions, Arrays.asList(DeviceCapability.DaliPowerSupply)).getCapabilities();
        assertEquals(Arrays.asList(DeviceCapability.DaliPowerSupply), limited);
    }
}
