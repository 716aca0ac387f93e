/*
 * Maps each of the two regions to an API URL and a region-config URL. getConfigUrl falls back to
 * the US config URL for any region missing from the map.
 */
package analytics.amplitude;

import java.util.HashMap;
import java.util.Map;

public enum Region {
    US,
    EU;

    private static Map apiUrls = new HashMap() {
        {
            this.put(US, "https://api2.amplitude.com/");
            this.put(EU, "https://api.eu.amplitude.com/");
        }
    };
    private static Map configUrls = new HashMap() {
        {
            this.put(US, "https://regionconfig.amplitude.com/");
            this.put(EU, "https://regionconfig.eu.amplitude.com/");
        }
    };

    protected static String getConfigUrl(Region region) {
        if (configUrls.containsKey(region)) {
            return (String) configUrls.get(region);
        }
        // Reached for null, since containsKey(null) is false on this map.
        return "https://regionconfig.amplitude.com/";
    }
}
