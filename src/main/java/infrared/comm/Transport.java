/*
 * Low-level link contract: debug and timeout settings, a chip-type status, several ways to send
 * byte frames (plain, framed, secured with a PasswordArea, exchanged with optional code
 * conversion, written), plus reset and close.
 */
package infrared.comm;

import app.nfc.memorybank.ChipType;
import app.nfc.memorybank.PasswordArea;

import java.io.IOException;

public interface Transport {

    void setDebug(boolean isDebug);
    ChipType getStatus();
    void setStatus(ChipType tagType);
    int getTimeout();
    void setTimeout(int millis);
    void reset();
    byte[] send(byte[] frame) throws IOException;
    byte[] sendFrame(byte[] frame) throws IOException;
    byte[] sendSecure(byte[] frame, byte[] resp, PasswordArea area) throws IOException;
    byte[] exchange(byte[] frame, boolean covertCode) throws CodedException, IOException;
    byte[] write(byte[] frame) throws CodedException, IOException;
    void close();
}
