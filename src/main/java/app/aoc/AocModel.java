package app.aoc;

import io.cache.Model;

/**
 * Plain holder for the AOC enable flag and per-channel levels; channelCount is meant to match the
 * length of channels.
 */
public class AocModel implements Model {

    //
    // Members
    //

    /**
     * If true, Aoc's are enabled
     */
    public boolean enabled;

    /**
     * Aoc channel values of this luminaire
     */
    private int[] channels;

    /**
     * Total number of channels
     */
    private int channelCount;

    //
    // Interface
    //

    /**
     * @return <code>true</code> if AOCMC is enabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * @return AOC channel levels
     */
    public int[] getChannels() {
        // Returns the stored array itself, so changes by the caller change the model.
        return channels;
    }

    /**
     * @return number of AOC channels
     */
    public int getChannelCount() {
        return channelCount;
    }

    /**
     * @param isEnabled <code>true</code> if AOCMC is enabled.
     */
    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    /**
     * @param chan AOC channel levels; the channel count follows their number
     */
    public void setChannels(int[] chan) {
        this.channels = chan;
        this.channelCount = chan != null ? chan.length : 0;
    }

    /**
     * @param cnt number of AOC channels to be set
     */
    public void setChannelCount(int cnt) {
        this.channelCount = cnt;
    }

    /**
     * Assists in debugging.
     *
     * @return a brief summary of about this channel and the model
     */
    @Override
    public String toString() {
        // Only the enable flag and the channel count are printed, not the channel levels.
        return "AOCMCModel" + "{" +
                "aocmcMode=" + enabled +
                "aocMcChannels="+ channelCount+
                "}";
    }
}
