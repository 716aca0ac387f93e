/*
 * Maps five boolean device options onto the readValue and writeValue calls inherited from
 * BaseCommand. Every call passes 35 as the first argument and the option number as the second, so
 * option n is always read and written at position n. Reads and writes are independent per option
 * and any communication error propagates to the caller unchanged.
 */
package app.script;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;
import infrared.comm.Remote;

import io.cache.BaseCommand;
import codec.ByteConversions;

import java.io.IOException;

/**
 * Settings regarding device configuration
 */
public class DeviceConfigPort extends BaseCommand {

    public DeviceConfigPort(Remote remote) {
        super(remote);
    }

    /**
     * Reads whether option 6 is set
     */
    public boolean isOption6() throws CodedException, IOException {
        // Only the first byte is tested, unsigned, so 0xFF becomes 255 rather than -1; the option
        // counts as set only when that byte is exactly 1, so 2 or 255 read as cleared.
        byte[] response = this.readValue(35, 6, 1);
        return ByteConversions.toUnsignedInt(response[0]) == 1;
    }
    /**
     * Reads whether option 5 is set
     */
    public boolean isOption5() throws CodedException, IOException {
        byte[] response = this.readValue(35, 5, 1);
        return ByteConversions.toUnsignedInt(response[0]) == 1;
    }
    /**
     * Reads whether option 4 is set
     */
    public boolean isOption4() throws CodedException, IOException {
        byte[] response = this.readValue(35, 4, 1);
        return ByteConversions.toUnsignedInt(response[0]) == 1;
    }
    /**
     * Reads whether option 7 is set
     */
    public boolean isOption7() throws CodedException, IOException {
        byte[] response = this.readValue(35, 7, 1);
        return ByteConversions.toUnsignedInt(response[0]) == 1;
    }
    /**
     * Reads whether option 8 is set
     */
    public boolean isOption8() throws CodedException, IOException {
        byte[] response = this.readValue(35, 8, 1);
        return ByteConversions.toUnsignedInt(response[0]) == 1;
    }

    /**
     * Writes the option entries, 1 for set and 0 for cleared
     */
    public void setOption6(boolean value) throws CodedException, infrared.comm.ResponseException, IOException {
        // A single byte is written, 1 when true and 0 when false, matching the exact test the
        // readers use.
        this.writeValue(35, 6, new byte[] {(byte) (value ? 1 : 0)});
    }
    /**
     * Same encoding as setOption6, written at position 5.
     */
    public void setOption5(boolean value) throws CodedException, infrared.comm.ResponseException, IOException {
        this.writeValue(35, 5, new byte[] {(byte) (value ? 1 : 0)});
    }
    public void setOption4(boolean value) throws CodedException, infrared.comm.ResponseException, IOException {
        this.writeValue(35, 4, new byte[] {(byte) (value ? 1 : 0)});
    }
    public void setOption7(boolean value) throws CodedException, infrared.comm.ResponseException, IOException {
        this.writeValue(35, 7, new byte[] {(byte) (value ? 1 : 0)});
    }
    /**
     * Same encoding, written at position 8; each setter writes alone, so a failure leaves the
     * other options as they were.
     */
    public void setOption8(boolean value) throws CodedException, infrared.comm.ResponseException, IOException {
        this.writeValue(35, 8, new byte[] {(byte) (value ? 1 : 0)});
    }
}
