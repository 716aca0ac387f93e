/*
 * Sends IR patterns through the phone's built-in emitter via ConsumerIrManager; readiness is the
 * manager's hasIrEmitter answer.
 */
package hardware;

import android.hardware.ConsumerIrManager;

import java.io.IOException;

/**
 * The phone's own IR blaster, driven through Android's ConsumerIrManager.
 */
public class IrTransmitter implements IrOutput {

    private final ConsumerIrManager manager;

    public IrTransmitter(ConsumerIrManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isReady() {
        return manager.hasIrEmitter();
    }

    @Override
    public void transmit(int carrierFrequency, int[] pattern) throws IOException {
        // Without an emitter, transmit fails with IOException, the same checked error the audio
        // dongle output raises, and the manager is never called.
        if (!isReady()) {
            throw new IOException("No IR emitter");
        }
        manager.transmit(carrierFrequency, pattern);
    }
}
