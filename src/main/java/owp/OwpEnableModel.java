package owp;

import io.cache.Model;

import java.util.HashMap;
import java.util.Map;

public class OwpEnableModel implements Model {
    private boolean owpEnabled = false;
    /**
     * Replaced by setFlags, after which it is the map shared by OwpCommand.
     */
    private Map flags = new HashMap();

    public OwpEnableModel() {
        this.flags.put("MCAOC", Boolean.FALSE);
    }

    /**
     * Requires an MCAOC entry; a map without it makes the unboxing throw.
     */
    public boolean isMcaoc() {
        return ((Boolean) this.flags.get("MCAOC")).booleanValue();
    }

    public boolean isOwpEnabled() {
        return this.owpEnabled;
    }

    // The MCAOC flag is the write protection of the multi-channel AOC.
    public boolean getOwpForMcAoc() {
        return isMcaoc();
    }

    protected void setFlags(Map map) {
        this.flags = map;
        this.owpEnabled = isMcaoc();
    }

    public String toString() {
        // Shows only owpEnabled, which setFlags takes from the MCAOC flag.
        return "OwpEnableModel{isOwpEnabled=" + this.owpEnabled + '}';
    }
}
