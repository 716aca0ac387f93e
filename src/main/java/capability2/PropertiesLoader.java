/*
 * Narrows a memory-bank descriptor map to a fixed set of supported bank IDs and hands it to
 * PropertiesReader. It later turns the bytes that reader fetches into values on a DeviceProperties
 * object.
 */
package capability2;

import errors.ReadException;
import firmware.PropertyDescriptor;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import codec.CodecException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertiesLoader {

  private final PropertiesReader reader;

 //Only supported memory banks are read.
  PropertiesLoader(Remote remote, Map propertyMap, List deviceProperties) throws ReadException {

    Map supportedprop = filterSupported(propertyMap);
    reader = new PropertiesReader(remote, supportedprop, deviceProperties);

  }

  /**
   * Builds a new map and leaves the input untouched; banks not in the case list are dropped, so an
   * empty or wholly unsupported input gives an empty map and nothing is read.
   */
  private static Map filterSupported(Map propertyMap) {
    Map supportedprop = new HashMap<>();
    for (Map.Entry entry : (Set<Map.Entry>) propertyMap.entrySet()) {
      switch (((MemoryBankKey) entry.getKey()).getBankId()) {
      case 13824:
      case 25601:
      case 25655:
      case 25656:
      case 37888:
      case 48904:
      case 48905:
      case 49410:
      case 51201:
      case 53042:
        supportedprop.put((MemoryBankKey) entry.getKey(), (PropertyDescriptor) entry.getValue());
        break;
      default:
        break;
      }
    }
    return supportedprop;
  }

  void dispatchProperties(DeviceProperties deviceProperties) throws CodedException, CodecException, IOException {
    // Reading must come first, because readProperties clears and refills the map that getData
    // returns.
    reader.readProperties();
    Map data = reader.getData();
    DevicePropertyParser.populateProperties(data, deviceProperties);
  }
}
