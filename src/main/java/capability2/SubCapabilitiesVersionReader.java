/*
 * For each requested sub capability, runs its candidate readers from SubCapabilityMap over the
 * Remote and records one result as a SubCapabilityVersion; getVersions returns that list after
 * readVersions.
 */
package capability2;

import infrared.comm.CodedException;
import infrared.comm.Remote;
import logging.FileLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//Reads sub capabilities version and with their execution classes.
public class SubCapabilitiesVersionReader {

  private final Remote connection;
  private DaliMessage currentReader;
  private List versions;

  SubCapabilitiesVersionReader(Remote remote) {
    this.connection = remote;
  }

  public List getVersions() {
    return versions;
  }

  void readVersions(List capabilities) throws CodedException, IOException {

    Map subCapabilityMap = SubCapabilityMap.buildSubCapabilityMap();
    // Replaced on every call, so earlier results are dropped.
    versions = new ArrayList<>();
    for (SubCapability subCapability : (List<SubCapability>) capabilities) {
      Iterator iterator = ((List) subCapabilityMap.get(subCapability)).iterator();

      // Candidates run in list order; the loop stops at the first whose name is non-null and not
      // "0.0", and if none qualifies the last candidate run is still recorded.
      while (iterator.hasNext()) {
        currentReader = (DaliMessage) iterator.next();
        currentReader.execute(connection);
        String version = currentReader.getName();
        if (version == null || version.equals("0.0")) {
          continue;
        }
        break;

      }
      FileLogger.error("SubCapabilitiesVersionReader", "ReadSubCapabilitiesVersions for SubCapability:" + subCapability);
      versions.add(new SubCapabilityVersion(subCapability, currentReader.getAddress(), currentReader.getName()));

    }

  }
}
