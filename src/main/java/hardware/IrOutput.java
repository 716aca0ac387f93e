package hardware;

import java.io.IOException;

/**
 * An infrared output the app can send through: a pattern of alternating on and off times (in
 * microseconds, starting with on) sent on a carrier of the given frequency (Hz).
 */
public interface IrOutput {

    /** True when the output is there to send through. */
    boolean isReady();

    /**
     * Both implementations throw IOException when the pattern can't be sent.
     */
    void transmit(int carrierFrequency, int[] pattern) throws IOException;
}
