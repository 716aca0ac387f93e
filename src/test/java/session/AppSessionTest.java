/*
 * Builds an AppSession from a DriverTag loaded from a JSON resource and connected through
 * NfcManager2TagTest.connect, with ShadowNfcV routing the phone's NfcV calls to that tag. The
 * tests check the properties, limits and feature handlers that AppSessionFactory takes from the
 * tag. They check that a feature's write changes the tag, so that both a re-read and a fresh
 * session see it, and that a tag whose header fails its check gives null. setUp loads the typical
 * driver again before each test.
 */
package session;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import aocmain.AocMainReader;
import app.aoc.AocWriteTask;
import app.dimming.DimmingReadAction;
import app.nfc.memorybank.NfcManager2;
import app.nfc.memorybank.NfcManager2TagTest;
import callback.ResultCallback;
import capability2.DeviceProperties;
import dynadim.DynadimReader;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import scripting.ScriptTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A driver made into a session from its tag (src/test/resources/nfc/typical_driver.json) along the
 * app's path: NfcV -> NfcVWrapper -> NfcIoAdapter -> NfcManager2 -> AppSessionFactory -> features.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowNfcV.class)
public class AppSessionTest {

    private DriverTag driver;

    @Before
    public void setUp() {
        driver = DriverTag.load("nfc/typical_driver.json");
    }

    @Test
    public void aSessionHoldsTheDriversPropertiesAndFeaturesAsItsTagHoldsThem() throws Exception {
        // connect hands create an NfcManager2 that is already connected to the tag.
        AppSession session = AppSessionFactory.create(NfcManager2TagTest.connect(driver));

        DeviceProperties properties = session.getDeviceProperties();
        assertEquals("LED driver 44W 0.3-1.05A SR 230V", properties.getDeviceName());
        assertEquals("929002426606", properties.getProduct12NCNumber());
        assertEquals(1, properties.getFirmwareMajorVersion());
        assertEquals(5, properties.getFirmwareMinorVersion());
        // 300 and 1050 match the 0.3-1.05A range in the device name, read in mA.
        assertEquals(300, session.getLimits().getAocMin());
        assertEquals(1050, session.getLimits().getAocMax());

        ScriptTask alo = session.getHandler(ScriptTask.class);
        assertTrue(alo.getModel().isEnabled());
        assertEquals(80, alo.getModel().getValue());
        AocMainReader aoc = session.getHandler(AocMainReader.class);
        assertEquals(450, aoc.getModel().getPercentage());
        // The AOC task holds two channel values, 450 and 700. The first of these matches
        // AocMainReader's 450.
        assertArrayEquals(new int[]{450, 700}, session.getHandler(AocWriteTask.class).getModel().getChannels());
        assertTrue(session.getHandler(DimmingReadAction.class).getDimmingModel().isDaliPowerSupplyEnabled());
        assertTrue(session.getHandler(DynadimReader.class).getModel().isDynaDimmerEnabled());
        assertEquals(2, session.getHandler(DynadimReader.class).getModel().getNumberOfDimSteps());
        // getHandler looks a feature up by its class, and that same reader is expected among the
        // session's tasks.
        assertTrue(session.getTasks().contains(aoc));

        // what the controllers decide on: AOC on, multi-channel AOC on, DynaDimmer on
        assertTrue(session.getAocMode());
        assertTrue(session.getAocMcMode());
        assertTrue(session.isMultiChannel());
        assertTrue(session.isAlternateMode());

        // write mode hands over the features as read
        List handed = new ArrayList();
        // executeWriteMode passes its list to the consumer. The test collects that list and
        // expects it to equal getTasks in the same order.
        session.executeWriteMode(handed::addAll);
        assertEquals(session.getTasks(), handed);
    }

    @Test
    public void aFeatureWritesItsBankAndTheDriverThenHoldsTheNewValue() throws Exception {
        NfcManager2 nfc = NfcManager2TagTest.connect(driver);
        AppSession session = AppSessionFactory.create(nfc);
        AocMainReader aoc = session.getHandler(AocMainReader.class);
        // 700 mA lies inside the 300 to 1050 limits shown above. The callback fails the test on
        // any error that applyModel reports.
        aoc.getModel().setPercentage(700);
        aoc.applyModel(new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                fail(errorMessage);
            }
        });
        nfc.disconnect();

        // the session's read after a write (DCF) and a new session both find 700 mA
        aoc.getModel().setPercentage(0);
        List reRead = new ArrayList();
        session.executeRead(reRead::addAll);
        // The re-read keeps the same handler object and updates its model in place.
        assertSame(aoc, session.getHandler(AocMainReader.class));
        assertEquals(700, aoc.getModel().getPercentage());
        // A second session built over the same DriverTag must also find 700, so the write reached
        // the tag's memory and not just the session.
        assertEquals(700, AppSessionFactory.create(NfcManager2TagTest.connect(driver)).getHandler(AocMainReader.class).getModel().getPercentage());
    }

    @Test
    public void eachChannelsCurrentLimitsComeFromTheLimitsBankInItsVersionsLayout() throws Exception {
        AppSession session = AppSessionFactory.create(NfcManager2TagTest.connect(DriverTag.load("nfc/multichannel_driver.json")));
        Limits limits = session.getLimits();
        assertEquals(200, limits.getChannel1Min());
        assertEquals(1000, limits.getChannel1Max());
        assertEquals(300, limits.getChannel2Min());
        assertEquals(700, limits.getChannel2Max());
        // Channel 3's maximum of 0 goes with the two values the AOC task holds for this driver.
        assertEquals(0, limits.getChannel3Max());
        assertArrayEquals(new int[]{500, 600}, session.getHandler(AocWriteTask.class).getModel().getChannels());
        // AOC mode is off for this driver even though its AOC task holds channel values.
        assertFalse(session.getAocMode());
    }

    @Test
    public void aTagWhoseHeaderCannotBeUsedGivesNoSession() throws Exception {
        // byte 14 of the header is the first bank's last address: the checksum no longer matches
        driver.poke(128 + 14, (byte) 57);
        // create is expected to return null, rather than throw or give a partial session, when the
        // header check fails.
        assertNull(AppSessionFactory.create(NfcManager2TagTest.connect(driver)));
    }
}
