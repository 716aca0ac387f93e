package capability2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Expands the capabilities found on the driver into the sub-capabilities they enable
 * (FeatureRegistry), in the order found and each once. Capabilities that enable nothing, and
 * sub-capabilities without a version reader in SubCapabilityMap, add nothing.
 */
public abstract class CapabilityGroups {

    public static List expandCapabilityGroups(List capabilities) {
        // Both maps are built afresh on every call.
        Map featureMap = FeatureRegistry.buildFeatureMap();
        Map versionReaders = SubCapabilityMap.buildSubCapabilityMap();
        // LinkedHashSet keeps the first-found order and drops the repeat when two capabilities
        // enable the same sub-capability.
        Set subCapabilities = new LinkedHashSet();
        for (Iterator iterator = capabilities.iterator(); iterator.hasNext(); ) {
            List enabled = (List) featureMap.get(iterator.next());
            // A capability absent from the feature map enables nothing.
            if (enabled == null) {
                continue;
            }
            for (Iterator subIterator = enabled.iterator(); subIterator.hasNext(); ) {
                Object subCapability = subIterator.next();
                // Only sub-capabilities whose version can be read are kept.
                if (versionReaders.containsKey(subCapability)) {
                    subCapabilities.add(subCapability);
                }
            }
        }
        // An empty input, or one where nothing is enabled, gives an empty list, never null.
        return new ArrayList(subCapabilities);
    }
}
