package aocmain;

import io.cache.Model;

/**
 * The AOC setting of a driver: whether AOC is on and its output current. The screens and the
 * profile call the current its "percentage"; it is in mA.
 */
public class AocMainModel implements Model {

    /**
     * True only when the mode byte is exactly 1; any other mode reads as false.
     */
    private boolean enabled;
    /**
     * Output current in mA despite the name: 350 means 350 mA, not 350 %.
     */
    private int percentage;
    private boolean inverted;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    /** True when the driver's PWM output is inverted. */
    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    public String toString() {
        return "AocMainModel{enabled=" + enabled + ", current=" + percentage + ", inverted=" + inverted + '}';
    }
}
