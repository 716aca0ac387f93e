package app.dimming;

import io.cache.Model;

/**
 * Holds a single on/off flag; it defaults to false until read.
 */
public class DimmingModel implements Model {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // The screens call the flag by what it switches: the DALI power supply.
    public boolean isDaliPowerSupplyEnabled() { return isEnabled(); }
    public void setDaliPowerSupplyEnabled(Boolean enabled) { setEnabled(enabled); }

}
