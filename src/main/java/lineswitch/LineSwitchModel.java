/*
 * Holds line switch settings that LineSwitchReader copies from device registers. Dim levels arrive
 * already divided by 100 from two-byte register values, while fade times and switch-off delay
 * arrive as read. The enabled flag and the second inactive dim level delay and flag stay false or
 * zero unless the reader's command is an extended or full reader.
 */
package lineswitch;

import io.cache.Model;

public class LineSwitchModel implements Model {

    /**
     * Scaled by integer division: a raw value of 5050 is stored as 50. Taken from the extended
     * register when a full reader is used, otherwise from the basic one.
     */
    private int activeDimLevel;
    private int inactiveDimLevel;
    /**
     * Raw two-byte value from register 0x0a, stored unscaled.
     */
    private int switchOffDelayTime;
    /**
     * Raw one-byte value, unscaled, so within 0 to 255.
     */
    private int fadeOnTime;
    private int fadeOffTime;
    private boolean polarityEnabled;
    /**
     * Set only when the reader's command is a LineSwitchExtendedReader or subclass; false
     * otherwise.
     */
    private boolean lineSwitchEnabled;
    private int secondInactiveDimLevel;

    public int getSecondInactiveDimLevel() {
        return secondInactiveDimLevel;
    }

    public int getSecondInactiveDimLevelDelay() {
        return secondInactiveDimLevelDelay;
    }

    public boolean isSecondInactiveDimLevelEnabled() {
        return secondInactiveDimLevelEnabled;
    }

    /**
     * Set only when the reader's command is a LineSwitchFullReader; zero otherwise.
     */
    private int secondInactiveDimLevelDelay;
    private boolean secondInactiveDimLevelEnabled;

    public void setActiveDimLevel(int activeDimLevel) {
        this.activeDimLevel = activeDimLevel;
    }

    public void setFadeOffTime(int fadeOffTime) {
        this.fadeOffTime = fadeOffTime;
    }

    public void setFadeOnTime(int fadeOnTime) {
        this.fadeOnTime = fadeOnTime;
    }

    public void setInactiveDimLevel(int inactiveDimLevel) {
        this.inactiveDimLevel = inactiveDimLevel;
    }

    public void setLineSwitchEnabled(boolean lineSwitchEnabled) {
        this.lineSwitchEnabled = lineSwitchEnabled;
    }

    public void setPolarityEnabled(boolean polarityEnabled) {
        this.polarityEnabled = polarityEnabled;
    }

    public void setSecondInactiveDimLevelDelay(int secondInactiveDimLevelDelay) {
        this.secondInactiveDimLevelDelay = secondInactiveDimLevelDelay;
    }

    public void setSecondInactiveDimLevelEnabled(boolean secondInactiveDimLevelEnabled) {
        this.secondInactiveDimLevelEnabled = secondInactiveDimLevelEnabled;
    }

    public void setSwitchOffDelayTime(int switchOffDelayTime) {
        this.switchOffDelayTime = switchOffDelayTime;
    }

    @Override
    public String toString() {
        return "LineSwitchModel{" +
                "activeDimLevel=" + activeDimLevel +
                ", inactiveDimLevel=" + inactiveDimLevel +
                ", switchOffDelayTime=" + switchOffDelayTime +
                ", fadeOnTime=" + fadeOnTime +
                ", fadeOffTime=" + fadeOffTime +
                ", polarityEnabled=" + polarityEnabled +
                ", lineSwitchEnabled=" + lineSwitchEnabled +
                ", secondInactiveDimLevel=" + getSecondInactiveDimLevel() +
                ", secondInactiveDimLevelDelay=" + getSecondInactiveDimLevelDelay() +
                ", secondInactiveDimLevelEnabled=" + isSecondInactiveDimLevelEnabled() +
                '}';
    }
}
