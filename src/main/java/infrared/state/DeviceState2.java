package infrared.state;

import io.cache.Model;

/**
 * Holds the single value read from the device.
 */
public class DeviceState2 implements Model {

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    // The value is the PWM pulse width; the program controller sets it as a position.
    public int getPulseWidth() { return getValue(); }
    public void setPosition(int position) { setValue(position); }

    private int value;
}
