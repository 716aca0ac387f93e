package capability2;

import java.util.HashMap;
import java.util.Map;

/**
 * The property layouts left to read: each MemoryBankKey maps to its list of firmware.Key fields
 * (Config or LookupCache), as PropertyFilter built them.
 */
public class ParsedProperties {
    private Map values = new HashMap();

    public Map getValues() {
        return this.values;
    }

    public void setValues(Map values) {
        // The given map is stored as it is, without a copy.
        this.values = values;
    }
}
