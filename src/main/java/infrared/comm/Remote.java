/*
 * Operations a connected device offers: sending a coded command or raw data addressed by category
 * and index, checking availability, and disconnecting.
 */
package infrared.comm;

import android.content.Context;

import app.nfc.memorybank.ChipResponse;

import java.io.IOException;

public interface Remote {

    ChipResponse sendCommand(int category, int index, int code) throws CodedException, IOException;
    ChipResponse sendCommandData(int category, int index, byte[] data) throws CodedException, ResponseException, IOException;
    boolean isAvailable(Context context) throws CodedException, FrameException, IOException;
    void disconnect() throws CodedException, IOException;
}
