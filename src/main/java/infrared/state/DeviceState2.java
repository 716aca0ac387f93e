package infrared.state;

import command.Model;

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

    private int value;
}
