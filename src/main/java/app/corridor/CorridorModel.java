/*
 * Holds one snapshot of corridor settings, which CorridorValuesReader fills through the setters.
 * Fields are stored without range checks and stay 0, or false for the flag, until they are set.
 * There are no getters, so toString is the only way the values leave the object, and the reader
 * logs it after every read.
 */
package app.corridor;

import io.cache.Model;

public class CorridorModel implements Model {
    private int normalDimLevel;
    private int backgroundDimLevel;
    private int fadeTimeIndex;
    private int prolongTime;
    private int activationTime;
    private int delayTime;
    /**
     * Set only when the reader's command is a CorridorEnabledReader; with a plain
     * CorridorRawReader it keeps what it held before, which is false for a new model.
     */
    private boolean corridorEnabled;

    public void setActivationTime(int activationTime) {
        this.activationTime = activationTime;
    }

    public void setBackgroundDimLevel(int backgroundDimLevel) {
        this.backgroundDimLevel = backgroundDimLevel;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setFadeTimeIndex(int fadeTimeIndex) {
        this.fadeTimeIndex = fadeTimeIndex;
    }

    public void setCorridorEnabled(boolean ifCorridorEnabled) {
        this.corridorEnabled = ifCorridorEnabled;
    }

    public void setNormalDimLevel(int normalDimLevel) {
        this.normalDimLevel = normalDimLevel;
    }

    public void setProlongTime(int prolongTime) {
        this.prolongTime = prolongTime;
    }

    @Override
    public String toString() {
        return "CorridorModel {" +
                "NormalDimLevel =" + normalDimLevel +
                ", BackgroundDimLevel =" + backgroundDimLevel +
                ", FadeTimeIndex =" + fadeTimeIndex +
                ", ProlongTime =" + prolongTime +
                ", ActivationTime =" + activationTime +
                ", DelayTime =" + delayTime +
                ", IsCorridorEnabled =" + corridorEnabled +
                '}';
    }
}
