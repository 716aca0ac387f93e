/*
 * Caches one client per normalized instance name and creates it on first request.
 * getDefaultInstance passes null, so the default name is whatever normalization yields for null.
 */
package analytics.amplitude;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry {
    static final Map instances;

    public static AmplitudeClient getDefaultInstance() {
        return getInstance(null);
    }

    /**
     * Synchronized so that concurrent callers asking for the same name get one shared client.
     */
    public static synchronized AmplitudeClient getInstance(String instanceName) {
        String normalizedInstanceName = InstanceNames.normalizeInstanceName(instanceName);
        Map registry = instances;

        // Names that normalize to the same key share a client.
        AmplitudeClient client = (AmplitudeClient) registry.get(normalizedInstanceName);
        if (client == null) {
            client = new AmplitudeClient(normalizedInstanceName);
            registry.put(normalizedInstanceName, client);
        }

        return client;
    }

    static {
        instances = new HashMap();
    }
}
