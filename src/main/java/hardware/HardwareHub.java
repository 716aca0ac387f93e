package hardware;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;

/**
 * An IR dongle plugged into the phone's audio jack (the DONGLE device type), for phones without
 * an IR blaster: the pattern is played as sound, each on time as a tone at half the carrier
 * frequency on the two channels in opposite phase, which the dongle's LEDs turn back into the
 * carrier. It needs no IR service.
 */
public class HardwareHub implements IrOutput {

    /**
     * Frames per second. A 38 kHz carrier becomes a 19 kHz tone, below the 24 kHz that this rate
     * can carry.
     */
    private static final int SAMPLE_RATE = 48000;

    private final AudioManager audioManager;

    public HardwareHub(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** A dongle is only there when something is plugged into the audio jack. */
    @Override
    public boolean isReady() {
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    @Override
    public void transmit(int carrierFrequency, int[] pattern) throws IOException {
        long total = 0;
        for (int time : pattern) {
            total += time;
        }
        // Microseconds to frames: a pattern totalling 10000 us gives 480 frames.
        int frames = (int) (total * SAMPLE_RATE / 1000000L);
        short[] samples = new short[frames * 2];
        // The phase step per frame is pi * f / rate, which is a sine at half the carrier
        // frequency.
        double step = Math.PI * carrierFrequency / SAMPLE_RATE;
        long elapsed = 0;
        int frame = 0;
        for (int i = 0; i < pattern.length; i++) {
            elapsed += pattern[i];
            // End frames come from the running sum rather than from each interval, so rounding
            // errors do not add up over the pattern.
            int end = (int) (elapsed * SAMPLE_RATE / 1000000L);
            for (; frame < end; frame++) {
                // Even indexes are on times, since the pattern starts with on. Off times stay
                // silent.
                short level = i % 2 == 0 ? (short) (Short.MAX_VALUE * Math.sin(step * frame)) : 0;
                samples[2 * frame] = level;
                // The right channel is the inverse of the left, giving the opposite phase.
                samples[2 * frame + 1] = (short) -level;
            }
        }
        // The buffer size is in bytes, two per sample. It is at least one 4-byte stereo frame, so
        // an empty pattern still gets a nonzero size.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(samples.length * 2, 4), AudioTrack.MODE_STATIC);
        try {
            if (track.write(samples, 0, samples.length) < 0) {
                throw new IOException("The IR pattern could not be played");
            }
            // A static track returns from play at once. The sleep of total / 1000 ms, plus one for
            // the rounding, lets the pattern finish before stop.
            track.play();
            Thread.sleep(total / 1000 + 1);
            track.stop();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the failure is reported as IOException.
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while sending", e);
        } finally {
            // Releasing in finally frees the track on every path, including a failed write.
            track.release();
        }
    }
}
