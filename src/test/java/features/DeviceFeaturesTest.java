/*
 * Drives feature readers and writers against a BankRemote whose bank bytes live in memory. Each
 * test seeds a bank, reads it into a model, changes the model and applies it. The AOC test then
 * inspects the raw bytes. The multi-channel and DynaDimmer tests read back through a fresh reader
 * on the same remote, so encoding and decoding must agree. NO_CALLBACK goes to every apply, so any
 * error reported by a write fails the test.
 */
package features;

import capability2.BankRemote;

import aocmain.AocMainCommand;
import aocmain.AocMainModel;
import aocmain.AocMainReader;
import app.aoc.AocDevice;
import app.aoc.AocModel;
import app.aoc.AocWriteTask;
import callback.ResultCallback;
import dynadim.DimStepData;
import dynadim.DynadimCommand3;
import dynadim.DynadimModel;
import dynadim.DynadimReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The features the read and program screens use, over a driver's bank bytes: AOC (bank 0x72),
 * multi-channel AOC (0xC103) and the DynaDimmer schedule (0x0D).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {

    private static final ResultCallback NO_CALLBACK = new ResultCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            throw new AssertionError(errorMessage);
        }
    };

    @Test
    public void aocCurrentIsReadAndOnlyTheCurrentIsWritten() throws Exception {
        BankRemote remote = new BankRemote();
        // The array returned is the one the remote serves, so writes to it reach the reader and
        // the reader's writes land in it. Indices are bank addresses, and data starts at address
        // 4.
        byte[] aoc = remote.bank(0x72, 7);
        aoc[4] = 1;                                     // AOC on
        // 0x02 * 256 + 0xBC = 512 + 188 = 700.
        aoc[5] = 0x02; aoc[6] = (byte) 0xBC;            // 700 mA
        aoc[7] = 1;                                     // inverted PWM output

        AocMainReader reader = new AocMainReader(new AocMainCommand(remote), new AocMainModel());
        reader.read();
        AocMainModel model = reader.getModel();
        assertTrue(model.isEnabled());
        // The value named percentage holds the current, 700.
        assertEquals(700, model.getPercentage());
        assertTrue(model.isInverted());

        model.setPercentage(350);
        reader.applyModel(NO_CALLBACK);
        // 350 is 0x015E, so addresses 5-6 become 0x01, 0x5E. Addresses 4 and 7 keep the enable and
        // inverted bytes, showing that only the current was rewritten.
        assertArrayEquals(new byte[]{1, 0x01, 0x5E, 1}, Arrays.copyOfRange(aoc, 4, 8));
    }

    @Test
    public void multiChannelAocWritesTheProfileChannelsAndReadsThemBack() throws Exception {
        BankRemote remote = new BankRemote();
        byte[] bank = remote.bank(0xC103, 20);
        bank[4] = 1;
        // Address 5 holds the channel count, read back as 2.
        bank[5] = 2;                                    // the driver had two channels

        AocWriteTask task = new AocWriteTask(new AocDevice(remote), new AocModel());
        task.read();
        assertEquals(2, task.getModel().getChannelCount());

        // The program controller sets the profile's channels; their count goes with them.
        task.getModel().setChannels(new int[]{100, 200, 300});
        // Three channels are written over a bank that held two, so the count byte must be
        // rewritten as well.
        task.applyModel(NO_CALLBACK);

        // A new AocModel carries nothing over from the first task, so the asserts below see only
        // what the bank now holds.
        AocWriteTask again = new AocWriteTask(new AocDevice(remote), new AocModel());
        again.read();
        assertTrue(again.getModel().getEnabled());
        assertEquals(3, again.getModel().getChannelCount());
        assertArrayEquals(new int[]{100, 200, 300}, again.getModel().getChannels());
    }

    @Test
    public void dynadimScheduleIsWrittenAndReadBack() throws Exception {
        BankRemote remote = new BankRemote();
        // The bank starts as zeros, and the writer applies without any prior read.
        remote.bank(0x0D, 58);
        DynadimReader writer = new DynadimReader(new DynadimCommand3(remote), new DynadimModel());
        DynadimModel schedule = writer.getModel();
        schedule.setEnabled(true);
        // The argument order is start hour, start minute, dim level and fade time, as the asserts
        // below read them back.
        schedule.setDimSteps(Arrays.asList(new DimStepData(22, 30, 70, 4), new DimStepData(1, 0, 40, 4)));
        writer.applyModel(NO_CALLBACK);

        DynadimReader reader = new DynadimReader(new DynadimCommand3(remote), new DynadimModel());
        reader.read();
        DynadimModel read = reader.getModel();
        assertTrue(read.isDynaDimmerEnabled());
        assertEquals(2, read.getNumberOfDimSteps());
        List<DimStepData> steps = read.getDimSteps();
        assertEquals(22, steps.get(0).getStartTimeHour());
        assertEquals(30, steps.get(0).getStartTimeMinute());
        assertEquals(70, steps.get(0).getDimLevel());
        assertEquals(40, steps.get(1).getDimLevel());
        assertEquals(4, steps.get(1).getFadeTime());

        // Turning it off with fewer steps clears the old ones.
        schedule.setEnabled(false);
        schedule.setDimSteps(Arrays.asList(new DimStepData(23, 0, 50, 0)));
        writer.applyModel(NO_CALLBACK);
        // read still refers to the model fetched before the first read. The checks rely on read()
        // refilling that same model object, and one step shows that the old second step was
        // dropped.
        reader.read();
        assertFalse(read.isDynaDimmerEnabled());
        assertEquals(1, read.getDimSteps().size());
    }
}
