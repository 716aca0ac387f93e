/*
 * Plain holder for the enabled flag, the dimming flag and the level, which EldeVelReadAction fills
 * from the device. It has no getters; toString formats all three values, and the read action logs
 * that output.
 */
package app.eldevel;

import io.cache.Model;

public class EldeVelModel implements Model{

    private boolean isEldeVelEnabled;
    private boolean isEldeVelDimmingEnabled;
    private int eldeVelLevel;

    public void setLevel(int level){
        this.eldeVelLevel = level;
    }

    public void setDimmingEnabled(boolean enabled){
        this.isEldeVelDimmingEnabled = enabled;
    }

    public void setEnabled(boolean enabled){
        this.isEldeVelEnabled = enabled;
    }


    @Override
    public String toString() {
        return "EldeVelModel{" +"isEldeVelEnabled=" + isEldeVelEnabled +", isEldeVelDimmingEnabled=" + isEldeVelDimmingEnabled +", eldeVelLevel=" +eldeVelLevel + '}';
    }

}
