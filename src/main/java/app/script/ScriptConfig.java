/*
 * Plain in-memory holder for the five device options, all false when created.
 * ScriptConfigSync.read fills it from the device and writeConfig copies it back, so values set
 * here reach the device only when writeConfig is called.
 */
package app.script;

import io.cache.Model;

public class ScriptConfig implements Model {

    private boolean option6;
    private boolean option5;
    private boolean option4;
    private boolean option7;
    private boolean option8;


    public ScriptConfig() {
    }

    public boolean isOption6() {
        return option6;
    }

    public boolean isOption5() {
        return option5;
    }
    public boolean isOption4() {
        return option4;
    }
    public boolean isOption7() {
        return option7;
    }
    public boolean isOption8() {
        return option8;
    }

    public void setOption6(boolean option6) {
        this.option6 = option6;
    }

    public void setOption5(boolean option5) {
        this.option5 = option5;
    }

    public void setOption4(boolean option4) {
        this.option4 = option4;
    }

    public void setOption7(boolean option7) {
        this.option7 = option7;
    }

    public void setOption8(boolean option8) {
        this.option8 = option8;
    }

    // Option 4 (bank 35, address 4) switches the DALI power supply, the byte DimmingDevice reads.
    public boolean isDaliPowerSupplyEnabled() { return isOption4(); }
    /**
     * The Boolean argument is unboxed, so passing null throws NullPointerException.
     */
    public void setDaliPowerSupplyEnabled(Boolean enabled) { setOption4(enabled); }
}
