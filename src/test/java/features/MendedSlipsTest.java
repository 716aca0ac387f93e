/*
 * Checks three reads, each against a BankRemote seeded byte by byte. The first reads corridor
 * levels from a bank that has no enable register. The second reads the emergency dimming flag,
 * which counts as enabled when its register holds zero. The third decodes OEM traceability content
 * through both script readers. Every test builds its own remote, so no bank state carries from one
 * case to the next.
 */
package features;

import capability2.BankRemote;

import app.corridor.CorridorModel;
import app.corridor.CorridorRawReader;
import app.corridor.CorridorValuesReader;
import app.eldevel.EldeVelDevice;
import app.evsalia.LuminaireInfo;
import app.evsalia.OemTraceabilityModel;
import app.evsalia.OemTraceabilityReadTask;
import app.evsalia.ScriptV1Reader;
import app.evsalia.ScriptV2Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Features whose reads went wrong before: corridor 9.1, the emergency dimming flag and the OEM
 * traceability content.
 */
@RunWith(RobolectricTestRunner.class)
public class MendedSlipsTest {

    @Test
    public void corridorWithoutEnableRegisterIsRead() throws Exception {
        BankRemote remote = new BankRemote();
        // Bank 16 reaches only to address 9, so the levels at addresses 4 and 5 are all the data.
        byte[] bank = remote.bank(16, 9);
        bank[4] = 80;                                   // normal level
        bank[5] = 20;                                   // background level
        CorridorValuesReader reader = new CorridorValuesReader(new CorridorRawReader(remote), new CorridorModel());
        String read = reader.read().toString();
        // The read text is the failure message, so a miss shows the whole output. The match
        // includes the exact spacing before "=".
        assertTrue(read, read.contains("NormalDimLevel =80"));
        assertTrue(read, read.contains("BackgroundDimLevel =20"));
    }

    @Test
    public void emergencyDimmingIsEnabledWhenTheRegisterHoldsZero() throws Exception {
        BankRemote remote = new BankRemote();
        // 'K' is the bank number 75. A fresh bank holds zero at address 6, which must read as
        // enabled.
        byte[] bank = remote.bank('K', 10);
        assertTrue(new EldeVelDevice(remote).isDimmingEnabled());
        // Setting the register to 1 disables it. A new device is built to read the changed byte.
        bank[6] = 1;
        assertFalse(new EldeVelDevice(remote).isDimmingEnabled());
    }

    @Test
    public void traceabilityContentIsKept() throws Exception {
        // Script 2, content 1: the luminaire info in the additional info area from address 20.
        BankRemote v2 = new BankRemote();
        byte[] bank = v2.bank(1, 120);
        bank[19] = 1;                                   // content identifier (addresses 18-19)
        // Big-endian pairs: 0x0028 is 40 and 0x00DC is 220.
        bank[20] = 0x00; bank[21] = 0x28;               // nominal input power 40
        bank[22] = 0x00; bank[23] = (byte) 0xDC;        // min AC mains 220
        OemTraceabilityModel model = (OemTraceabilityModel) new OemTraceabilityReadTask(new ScriptV2Reader(v2), new OemTraceabilityModel()).read();
        assertTrue(model.otsrContent instanceof LuminaireInfo);
        assertEquals(40, ((LuminaireInfo) model.otsrContent).nominalInputPower);
        assertEquals(220, ((LuminaireInfo) model.otsrContent).minACMainVoltage);

        // Content 3: year, week and luminaire identification reach the task's model.
        BankRemote v1 = new BankRemote();
        // The variable is reused for a separate remote with a longer bank.
        bank = v1.bank(1, 130);
        bank[19] = 3;
        // Each byte comes back as its two hex digits as text: 0x24 gives "24" and 0x07 gives "07".
        bank[20] = 0x24; bank[21] = 0x07;
        System.arraycopy("LUM-42".getBytes(StandardCharsets.UTF_8), 0, bank, 61, 6);
        model = (OemTraceabilityModel) new OemTraceabilityReadTask(new ScriptV1Reader(v1), new OemTraceabilityModel()).read();
        assertEquals("24", model.luminaireYearOfManufacture);
        assertEquals("07", model.luminaireWeekOfManufacture);
        // Only a prefix is checked, because the field continues past the six copied bytes with
        // zeros that may be kept.
        assertTrue(model.luminaireIdentification.startsWith("LUM-42"));
    }
}
