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

    protected void setFlags(Map map) {
        this.flags = map;
    }

    public String toString() {
        // Shows only owpEnabled, which nothing shown ever sets, so the flags are not printed.
        return "OwpEnableModel{isOwpEnabled=" + this.owpEnabled + '}';
    }
}
