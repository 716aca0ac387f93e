/*
 * Builds the current limits once per scan. read takes the AOC range straight from
 * DeviceProperties, then reads the channel limits bank's last-address and version bytes, asks
 * MemoryBankLayoutFactory for that version's fields, and reads each channel current field at its
 * own offset and length. A failed step keeps what has been gathered so far, so the caller gets a
 * Limits object even when the bank can't be read. The getters are plain reads of the two fixed
 * values and the two six-slot arrays.
 */
package session;

import app.nfc.memorybank.ChipResponse;
import capability2.DeviceProperties;
import capability2.MemoryBankIds;
import capability2.MemoryBankKey;
import capability2.MemoryBankLayoutFactory;
import codec.ByteConversions;
import firmware.Config;
import firmware.PropertyDescriptor;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;
import java.util.List;

/**
 * The output currents (mA) a driver accepts, which the configure screen checks entries against:
 * the AOC range from its nominal current properties and, for each channel of a multi-channel
 * driver, the range held in its channel current limits bank (193-2), at the offsets of that
 * bank's version (MemoryBankLayoutFactory). Channels the driver hasn't keep 0 to 0.
 */
public class Limits {

    private static final int CHANNEL_CURRENT_LIMITS = 49410; // 193-2
    private static final String CHANNEL = "NominalCurrentChannel";

    private final int aocMin;
    private final int aocMax;
    /**
     * Slot 0 holds channel 1 and slot 5 holds channel 6; int arrays start at 0, which is what an
     * unread channel reports.
     */
    private final int[] channelMin = new int[6];
    private final int[] channelMax = new int[6];

    private Limits(int aocMin, int aocMax) {
        this.aocMin = aocMin;
        this.aocMax = aocMax;
    }

    static Limits read(Remote remote, DeviceProperties properties) throws CodedException, IOException {
        // Without properties the AOC range is 0 to 0, and the channel bank is still read.
        Limits limits = properties == null ? new Limits(0, 0)
                : new Limits(properties.getAocMinimumCurrent(), properties.getAocMaximumCurrent());
        // The raw value is used as the layout key below, and the normalized one as the bank number
        // for every read.
        int bank = MemoryBankIds.normalizeBankId(CHANNEL_CURRENT_LIMITS);
        // One byte at offset 0 and one at offset 3 give the bank's last address and version, which
        // together select the layout.
        ChipResponse lastAddress = remote.sendCommand(bank, 0, 1);
        ChipResponse version = remote.sendCommand(bank, 3, 1);
        // If either read fails, or no layout exists for that version, the AOC range is returned
        // with every channel left at 0 to 0.
        if (lastAddress.getStatus() != ChipResponse.ResponseStatus.SUCCESS || version.getStatus() != ChipResponse.ResponseStatus.SUCCESS) {
            return limits;
        }
        List layout = MemoryBankLayoutFactory.createLayout(new MemoryBankKey(CHANNEL_CURRENT_LIMITS),
                new PropertyDescriptor(ByteConversions.toUnsignedInt(lastAddress.getData()[0]), ByteConversions.toUnsignedInt(version.getData()[0])));
        if (layout == null) {
            return limits;
        }
        for (Object field : layout) {
            // Fields that are not Config get an empty name and are skipped, as are Config fields
            // whose store name lacks NominalCurrentChannel.
            String name = field instanceof Config ? ((Config) field).getStore().name() : "";
            if (!name.contains(CHANNEL)) {
                continue;
            }
            ChipResponse value = remote.sendCommand(bank, ((Config) field).getOffset(), ((Config) field).getLength());
            // A failed field read leaves only that channel's value at 0; the remaining fields are
            // still read.
            if (value.getStatus() != ChipResponse.ResponseStatus.SUCCESS) {
                continue;
            }
            // e.g. MaximumNominalCurrentChannel3: the channel is the last digit
            int channel = name.charAt(name.length() - 1) - '1';
            // The value is built from the first two bytes of the answer, as
            // ByteConversions.combineBytes joins them; for MaximumNominalCurrentChannel3 the slot
            // above is '3' - '1' = 2.
            int current = ByteConversions.combineBytes(value.getData()[0], value.getData()[1]);
            // Any channel field whose name doesn't start with Minimum is stored as a maximum.
            if (name.startsWith("Minimum")) {
                limits.channelMin[channel] = current;
            } else {
                limits.channelMax[channel] = current;
            }
        }
        return limits;
    }

    public int getAocMin() {
        return aocMin;
    }

    public int getAocMax() {
        return aocMax;
    }

    public int getChannel1Min() {
        return channelMin[0];
    }

    public int getChannel1Max() {
        return channelMax[0];
    }

    public int getChannel2Min() {
        return channelMin[1];
    }

    public int getChannel2Max() {
        return channelMax[1];
    }

    public int getChannel3Min() {
        return channelMin[2];
    }

    public int getChannel3Max() {
        return channelMax[2];
    }

    public int getChannel4Min() {
        return channelMin[3];
    }

    public int getChannel4Max() {
        return channelMax[3];
    }

    public int getChannel5Min() {
        return channelMin[4];
    }

    public int getChannel5Max() {
        return channelMax[4];
    }

    public int getChannel6Min() {
        return channelMin[5];
    }

    public int getChannel6Max() {
        return channelMax[5];
    }
}
