/*
 * Accesses state under command 'K': the level at index 0x04, the enabled flag at 0x05 and the
 * dimming flag at 0x06. It can also set the level index through setValue and clear the command.
 * The dimming flag uses the opposite encoding to the enabled flag: 1 means enabled, while dimming
 * is on at 0.
 */
package app.eldevel;

import codec.ByteConversions;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class EldeVelDevice extends BaseCommand {

    private final byte levelIndex = (byte) 0x04;

    private final byte enabledIndex = (byte) 0x05;
    private final byte enabledValue = (byte) 0x01;
    private final byte disabledValue = (byte) 0x00;

    private final byte dimmingIndex = (byte) 0x06;
    private final byte dimmingDisabledValue = (byte) 0x01;
    private final byte dimmingEnabledValue = (byte) 0x00;

    public EldeVelDevice(Remote remote) {
        super(remote);
    }

    public boolean isDimmingEnabled() throws CodedException, IOException {
        // Returns true when the register holds dimmingEnabledValue (0).
        return ByteConversions.toUnsignedInt(read('K', 0x06, 1)[0]) == dimmingEnabledValue;
    }

    public boolean isEnabled() throws CodedException, IOException {
        // Only the value 1 reads as enabled; any other byte reads as disabled.
        return ByteConversions.toUnsignedInt(read('K', 0x05, 1)[0]) == enabledValue;
    }

    public int getLevel() throws CodedException, IOException {
        // Returned unsigned, 0 to 255, so a byte 0xFF reads as 255 rather than -1.
        return ByteConversions.toUnsignedInt(read((byte)'K', levelIndex, (byte)1)[0]);
    }

    public void clearCommand() {
        clear('K');
    }

    public void resetLevel(){
        // Writes 3 to the level index of 'K'; EldeVelReadAction calls this before its reads.
        setValue((byte) 'K', levelIndex, (byte)3);
    }


}
