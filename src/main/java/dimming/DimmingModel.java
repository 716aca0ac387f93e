/*
 * Holds the dim level that DimmingReader copies from the device register.
 */
package dimming;

import io.cache.Model;

public class DimmingModel implements Model {

    private int dimLevel;

    public void setDimLevel(int dimLevel){
        this.dimLevel=dimLevel;
    }

}
