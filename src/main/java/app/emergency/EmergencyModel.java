/*
 * Holds the enabled and dimming flags that EmergencyReadAction sets; it exposes setters only.
 */
package app.emergency;

import io.cache.Model;

public class EmergencyModel implements Model{

    private boolean enabled;
    private boolean dimmingEnabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDimmingEnabled(boolean dimmingEnabled){
        this.dimmingEnabled = dimmingEnabled;
    }

}
