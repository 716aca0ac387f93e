/*
 * Reads lamp and NTC settings from block 113 of the remote through BaseCommand. Each getter
 * fetches the bytes at its field's offset and decodes them as an unsigned byte, a one-byte flag, a
 * bit-coded preset or a two-byte integer. The offsets are protected fields set in the constructor.
 * MtpReader calls writeSettings before the getters and reset after them, and these prefetch and
 * release that block.
 */
package mtp;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import mtp.MtpModel.NtcSetting;

import java.io.IOException;

public class MtpCommand extends BaseCommand {
    // byte offsets of the settings inside block 113
    protected int dimStartAddr;
    protected int dimStopAddr;
    protected int enableAddr;
    protected int highTempPercentageAddr;
    protected int lampOffAddr;
    protected int ntcBetaAddr;
    protected int ntcResistanceAddr;
    protected int ntcSettingAddr;

    public MtpCommand(Remote remote) {
        super(remote);
        this.highTempPercentageAddr = 5;
        this.dimStartAddr = 6;
        this.dimStopAddr = 8;
        this.lampOffAddr = 10;
        this.ntcBetaAddr = 13;
        this.ntcResistanceAddr = 15;
        this.enableAddr = 17;
        this.ntcSettingAddr = 18;
    }

    public void reset() {
        release(113);
    }

    public void writeSettings() {
        // Prefetches 14 bytes from offset 5, that is offsets 5 through 18. This spans from
        // highTempPercentage up to ntcSetting, so every getter's bytes fall inside it; byte 12 is
        // read by no getter.
        prefetch(113, this.highTempPercentageAddr, 14);
    }

    public int getNtcBeta() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readBytes(113, this.ntcBetaAddr, 2));
    }

    public int getDimStart() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readBytes(113, this.dimStartAddr, 2));
    }

    public int getDimStop() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readBytes(113, this.dimStopAddr, 2));
    }

    public boolean isEnable() throws CodedException, IOException {
        // True only for a byte of exactly 1; a byte of 2 or 255 reads as disabled.
        return ByteConversions.toUnsignedInt(readBytes(113, this.enableAddr, 1)[0]) == 1;
    }

    public int getHighTempPercentage() throws CodedException, IOException {
        // Read as unsigned, so a byte of 0xFF gives 255, not -1.
        return ByteConversions.toUnsignedInt(readBytes(113, this.highTempPercentageAddr, 1)[0]);
    }

    public int getLampOff() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readBytes(113, this.lampOffAddr, 2));
    }

    // each preset has its own bit; with none set the setting is custom
    public NtcSetting getNtcSetting() throws CodedException, IOException {
        // Bits are tested in the order 0, 3, 4, 5 and the first set one wins, so a byte with bits
        // 3 and 4 set gives Ntc1; Unknown is never returned here.
        byte b = readBytes(113, this.ntcSettingAddr, 1)[0];
        NtcSetting ntcSetting = NtcSetting.Custom;
        if (ByteConversions.isBitSet(b, 0)) {
            return NtcSetting.LedLightEnignes;
        }
        if (ByteConversions.isBitSet(b, 3)) {
            return NtcSetting.Ntc1;
        }
        if (ByteConversions.isBitSet(b, 4)) {
            return NtcSetting.Ntc2;
        }
        return ByteConversions.isBitSet(b, 5) ? NtcSetting.Ntc3 : ntcSetting;
    }

    public int getNtcResistance() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readBytes(113, this.ntcResistanceAddr, 2));
    }
}
