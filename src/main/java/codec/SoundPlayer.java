package codec;

import android.content.Context;
import android.media.MediaPlayer;

import com.philips.lighting.multionefieldapp.R;

import logging.FileLogger;

/**
 * Plays the app's result sounds (res/raw) through android.media. The enabled flag marks a success
 * sound still owed to the user: a read sets it, and the configure screen plays it once and clears it.
 */
public final class SoundPlayer {
    private static final String TAG = "SoundPlayer";

    /**
     * The flag is static, so it holds across screens for as long as the process lives.
     */
    private static boolean enabled;

    /** The outcomes that have a sound, each with its raw resource. */
    public enum Result {
        SUCCESS(R.raw.sound_success);

        private final int soundRes;

        Result(int soundRes) {
            this.soundRes = soundRes;
        }
    }

    private SoundPlayer() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        // The parameter hides the field, hence the class-qualified assignment.
        SoundPlayer.enabled = enabled;
    }

    /**
     * Starts the result's sound and returns at once; the player is released when the sound ends.
     * A sound the device cannot play is only logged.
     */
    public static void playSound(Context context, Result result) {
        MediaPlayer player = MediaPlayer.create(context, result.soundRes);
        // MediaPlayer.create gives null when the resource cannot be prepared.
        if (player == null) {
            FileLogger.warn(TAG, "Cannot play sound " + result);
            return;
        }
        // No reference is kept after this call, so a started sound cannot be stopped. It is freed
        // only when it ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
