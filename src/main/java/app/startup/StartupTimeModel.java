/*
 * Holds the startup time shown by toString; it stays 0 until setStartupTime is called.
 */
package app.startup;

import io.cache.Model;

public class StartupTimeModel implements Model {
    private int startupTime;

    public void setStartupTime(int startupTime) {
        this.startupTime = startupTime;
    }

    @Override
    public String toString() {
        return "StartUpTimeModel{" +
                "startupTime=" + startupTime +
                '}';
    }
}
