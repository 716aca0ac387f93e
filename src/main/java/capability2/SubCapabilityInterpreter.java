/*
 * Turns sub capability versions read from a driver into the handlers that act on them, by matching
 * each against the feature entries FeatureRegistry2 builds for the Remote. interpret rejects a
 * null list, collectFeatures walks the versions in order, and findMatchingFeature picks the first
 * registry entry that fits.
 */
package capability2;

import com.google.common.base.Preconditions;
import infrared.comm.Remote;
import logging.FileLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings ({ "rawtypes", "unchecked" })
public abstract class SubCapabilityInterpreter {

  //Collects the handlers of the registered features that match the given sub capability versions.
  private static void collectFeatures(List subCapabilityVersions, List executor, Remote connection) {
    // Entries are built once per interpret call and reused for every version.
    List entry = FeatureRegistry2.buildEntries(connection);
    for (Iterator componentVersions = subCapabilityVersions.iterator(); componentVersions.hasNext();) {
      SubCapabilityVersion componentVersion = (SubCapabilityVersion) componentVersions.next();
      FileLogger.error("SubCapabilityInterpreter", "Features found in driver :" + componentVersion.getSubCapability().name() + ", version number:" + componentVersion.getVersion());
      FeatureRegistry2.FeatureEntry feature = findMatchingFeature(componentVersion, entry);
      // Versions with no matching entry add nothing, so the result can be shorter than the input.
      if (feature != null) {
        executor.add(feature.getHandler());
      }

    }

  }

  
  //sub capability<-->version name <-->version id
  static List interpret(List componentVersions1, Remote connection) {

    Preconditions.checkArgument(componentVersions1 != null);

    ArrayList executor = new ArrayList<>();
    collectFeatures(componentVersions1, executor, connection);
    return executor;
  }

  private static FeatureRegistry2.FeatureEntry findMatchingFeature(SubCapabilityVersion version, List features) {
    for (Iterator featureIterator = features.iterator(); featureIterator.hasNext();) {
      FeatureRegistry2.FeatureEntry feature = (FeatureRegistry2.FeatureEntry) featureIterator.next();
      FeatureRegistry2.Tier tier = feature.getVersion().getTier();
      // A match needs the same enum constant, an equal version number, and either the DEFAULT tier
      // or a tier level equal to the version's address; a version at address 2 skips a non-default
      // entry of level 1.
      if (feature.getFeature() == version.getSubCapability() && feature.getVersion().getNumber().equals(version.getVersion()) && (tier.equals(FeatureRegistry2.Tier.DEFAULT) || tier.getLevel() == version.getAddress())) {
        return feature;
      }

    }

    return null;
  }

}
