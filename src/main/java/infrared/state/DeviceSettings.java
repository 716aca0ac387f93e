/*
 * Holds one process-wide settings object with a level that starts at 100 and a position that
 * starts at -1. getInstance is synchronized, so concurrent first calls still create a single
 * instance. The setters store any value without range checks.
 */
package infrared.state;

import io.cache.Model;

public class DeviceSettings implements Model {

    private static DeviceSettings instance;
    private int level = 100;
    private int position = -1;

    private DeviceSettings() {}

    public static synchronized DeviceSettings getInstance() {
        if(instance == null)
            instance = new DeviceSettings();
        return instance;
    }

    public int getLevel() {
        return level;
    }

    public int getPosition() {
        return position;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
