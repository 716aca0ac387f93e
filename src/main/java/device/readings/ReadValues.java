/*
 * Mutable holder for one reading's enabled flag and level; both are set through setters and start
 * as false and 0.
 */
package device.readings;

import io.cache.Model;

public class ReadValues implements Model {

    private int level = 0;
    private boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
