package capability2;

import errors.ReadException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Device properties as the driver's property banks hold them: the bank versions pick the layouts,
 * the layouts say where each field is, and the read bytes become DeviceProperties.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePropertiesReadingTest {

    /**
     * Writes value big-endian over length bytes, so the last byte gets the lowest eight bits; any
     * higher bits past length are dropped. For example put(current, 6, 700, 2) gives bank[6] =
     * 0x02 and bank[7] = 0xBC.
     */
    private static void put(byte[] bank, int address, long value, int length) {
        for (int i = length - 1; i >= 0; i--, value >>= 8) {
            bank[address + i] = (byte) value;
        }
    }

    /**
     * The bank versions have to be read first, because they pick the layout the loader uses for
     * each bank.
     */
    private static DeviceProperties read(BankRemote remote) throws Exception {
        Map versions = new MemoryBankReader(remote).readBankVersions();
        DeviceProperties properties = new DeviceProperties();
        new PropertiesLoader(remote, versions, null).dispatchProperties(properties);
        return properties;
    }

    @Test
    public void propertyBanksAreParsedThroughTheirLayouts() throws Exception {
        BankRemote remote = new BankRemote();
        // Version 1 layout: major version at 4, minor at 5, 12NC over 11-16 and the name from 17.
        byte[] info = remote.addBank(200, 1, 56, 1);          // identity, first layout
        put(info, 4, 2, 1);
        put(info, 5, 10, 1);
        // 929000123456 is below 2^48, so it fits the six bytes and reads back as the same decimal
        // text.
        put(info, 11, 929000123456L, 6);
        byte[] name = "LED driver 40W".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, info, 17, name.length);
        byte[] current = remote.addBank(207, 50, 9, 1);       // nominal current
        put(current, 4, 100, 2);
        put(current, 6, 700, 2);
        // The point count is at 4, then one current and pulse-width pair per point, two bytes
        // each: (150, 1200) and (700, 4100).
        byte[] table = remote.addBank(148, 0, 20, 1);         // PWM conversion table
        put(table, 4, 2, 1);
        put(table, 5, 150, 2);
        put(table, 7, 1200, 2);
        put(table, 9, 700, 2);
        put(table, 11, 4100, 2);
        byte[] dimming = remote.addBank(100, 1, 20, 12);      // light control with prohibit-off
        // With version 12 this byte gives a prohibit-off level of 1; with version 5 the same byte
        // gives 0 (see the next test).
        dimming[20] = 0x40;
        byte[] mac = remote.addBank(191, 8, 11, 1);
        // The eight bytes read back as 16 upper-case hex digits, leading zeros included.
        put(mac, 4, 0x0017880102ABCDEFL, 8);

        DeviceProperties properties = read(remote);

        assertEquals(2, properties.getFirmwareMajorVersion());
        assertEquals(10, properties.getFirmwareMinorVersion());
        assertEquals("929000123456", properties.getProduct12NCNumber());
        assertEquals("LED driver 40W", properties.getDeviceName());
        assertEquals(100, properties.getAocMinimumCurrent());
        assertEquals(700, properties.getAocMaximumCurrent());
        assertEquals(1, properties.getProhibitOffLevel());
        assertEquals("0017880102ABCDEF", properties.getMacAddress());
        // The conversion-table getters are static, so one device's table is visible through every
        // DeviceProperties until the next read replaces it.
        assertEquals(2, DeviceProperties.getConversionPoints());
        assertEquals(150, DeviceProperties.getNominalCurrent1());
        assertEquals(1200, DeviceProperties.getPwmPulseWidth1());
        assertEquals(700, DeviceProperties.getNominalCurrent2());
        assertEquals(4100, DeviceProperties.getPwmPulseWidth2());

        // The next device starts without the last one's conversion table.
        read(new BankRemote());
        // A read with no banks at all still resets the static table to zero.
        assertEquals(0, DeviceProperties.getConversionPoints());
        assertEquals(0, DeviceProperties.getPwmPulseWidth2());
    }

    @Test
    public void theBankVersionDecidesTheLayout() throws Exception {
        // Version 3 of the identity bank has a patch version at 6, so every later field moves up
        // one byte.
        BankRemote remote = new BankRemote();
        // The bank is one byte longer (57) to hold the extra patch byte.
        byte[] info = remote.addBank(200, 1, 57, 3);
        put(info, 12, 929000123456L, 6);
        byte[] name = "SR Driver".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, info, 18, name.length);
        DeviceProperties properties = read(remote);
        assertEquals("929000123456", properties.getProduct12NCNumber());
        assertEquals("SR Driver", properties.getDeviceName());

        // A light-control version before the prohibit-off flag holds no properties to read.
        BankRemote older = new BankRemote();
        older.addBank(100, 1, 20, 5)[20] = 0x40;
        assertEquals(0, read(older).getProhibitOffLevel());

        // A version no layout is known for is reported with the bank and what it answered.
        BankRemote unknown = new BankRemote();
        unknown.addBank(200, 1, 56, 9);
        // Version 9 has no layout, so the read fails rather than guessing one. The details give
        // bank-sub-bank and the descriptor gives what the bank answered.
        ReadException error = assertThrows(ReadException.class, () -> read(unknown));
        assertEquals("200-1", error.getDetails());
        assertEquals("56.9", error.getDescriptor().toString());
    }
}
