/*
 * A Key with flags fixed at 1, plus a mutable map that callers fill through getEntries.
 */
package firmware;

import java.util.HashMap;
import java.util.Map;

public class LookupCache extends Key {
    private final Map entries = new HashMap();

    public LookupCache(int index) {
        super(index, 1);
    }

    public Map getEntries() {
        return this.entries;
    }
}
