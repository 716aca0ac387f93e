package device3;

import android.content.Context;

import app.nfc.memorybank.ChipResponse;
import hardware.IrOutput;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * A Remote over an infrared output (the phone's IR blaster or an IR dongle). Infrared goes one
 * way: a command is sent as a frame of its bytes (category high and low, index, then the code or
 * the data), least significant bit first in NEC pulse-distance coding on a 38 kHz carrier, and
 * nothing comes back: a sent request is answered NO_DATA, sent data SUCCESS.
 */
public class DeviceConnection implements Remote {

    private static final int CARRIER = 38000;
    private static final int HEADER_ON = 9000;
    private static final int HEADER_OFF = 4500;
    private static final int BIT_ON = 562;
    private static final int ZERO_OFF = 562;
    private static final int ONE_OFF = 1687;

    private final IrOutput output;

    /** The context is the one the factory has; infrared needs nothing from it. */
    public DeviceConnection(IrOutput output, Context context) {
        this.output = output;
    }

    @Override
    public ChipResponse sendCommand(int category, int index, int code) throws CodedException, IOException {
        // Only the low 8 bits of code are sent: code 0x1FF goes out as 0xFF.
        send(category, index, new byte[]{(byte) code});
        // NO_DATA because infrared gives no reply to read.
        return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, null);
    }

    @Override
    public ChipResponse sendCommandData(int category, int index, byte[] data) throws CodedException, IOException {
        send(category, index, data);
        // SUCCESS means sent, since the receiver cannot confirm.
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, null);
    }

    @Override
    public boolean isAvailable(Context context) {
        // The context passed in is ignored; readiness is the output's alone.
        return output.isReady();
    }

    /** Infrared holds no connection, so there is nothing to finish. */
    @Override
    public void disconnect() {
    }

    private void send(int category, int index, byte[] payload) throws IOException {
        byte[] frame = new byte[3 + payload.length];
        // Category takes two bytes, high then low; bits above 16 are lost.
        frame[0] = (byte) (category >> 8);
        frame[1] = (byte) category;
        frame[2] = (byte) index;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        // Two header entries, an on and an off pair per bit, and one closing burst. A 4-byte frame
        // gives 2 + 64 + 1 = 67 entries.
        int[] pattern = new int[2 + frame.length * 16 + 1];
        int at = 0;
        pattern[at++] = HEADER_ON;
        pattern[at++] = HEADER_OFF;
        for (byte value : frame) {
            // Least significant bit first: 0x05 sends ONE_OFF, ZERO_OFF, ONE_OFF, then five
            // ZERO_OFF.
            for (int bit = 0; bit < 8; bit++) {
                pattern[at++] = BIT_ON;
                pattern[at++] = ((value >> bit) & 1) == 1 ? ONE_OFF : ZERO_OFF;
            }
        }
        // Closing burst: a bit's value is its gap, which ends only at the next burst, so the last
        // bit needs one.
        pattern[at] = BIT_ON;
        output.transmit(CARRIER, pattern);
    }
}
