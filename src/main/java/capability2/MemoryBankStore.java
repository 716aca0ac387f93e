/*
 * Holds two maps keyed by memory bank: a capability cache that is created once and only handed
 * out, and a capability map that setCapabilityMap can replace.
 */
package capability2;

import java.util.HashMap;
import java.util.Map;

public class MemoryBankStore {
    private final Map capabilityCache = new HashMap();
    private Map capabilityMap = new HashMap();

    public Map getCapabilityCache() {
        return capabilityCache;
    }

    public Map getCapabilityMap() {
        return capabilityMap;
    }

    public void setCapabilityMap(Map capabilityMap) {
        this.capabilityMap = capabilityMap;
    }
}
