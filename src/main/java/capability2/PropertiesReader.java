/*
 * Reads raw bytes for the requested device properties over a Remote and collects them per
 * DeviceProperty. The constructor runs PropertyFilter once to fix which banks and Config or
 * LookupCache keys are read. readProperties then sends one command per key, and storeValues
 * decodes each successful reply into the map that getData exposes.
 */
package capability2;

import app.nfc.memorybank.ChipResponse;
import codec.ByteConversions;
import errors.ReadException;
import firmware.Config;
import firmware.Key;
import firmware.LookupCache;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import logging.FileLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertiesReader {
  private final Remote connection;
  /**
   * Insertion-ordered, so entries follow reply order; a property stored twice keeps its last
   * value.
   */
  private final Map data;
  private final ParsedProperties properties;

  PropertiesReader(Remote remote, Map propertyMap, List deviceProperties) throws ReadException {

    this.connection = remote;
    data = new LinkedHashMap<>();
    PropertyFilter filter = new PropertyFilter(propertyMap);
    properties = filter.filter(deviceProperties);
  }

  /**
   * A Config stores the whole reply under its one property; a LookupCache reads only bytes[0] and
   * gives each mapped property a one-byte array, 0x01 if its bit is set and 0x00 otherwise, so one
   * reply can yield several entries. Other key types store nothing.
   */
  private void storeValues(byte bytes[], Key key) {
    if (key instanceof Config) {
      DeviceProperty deviceProperty = ((Config) key).getStore();
      data.put(deviceProperty, bytes);
      FileLogger.error("PropertiesReader", "Byte data check and properties found:" + deviceProperty);
    } else if (key instanceof LookupCache) {
      LookupCache cache = (LookupCache) key;
      for (Map.Entry entry : (Set<Map.Entry>) cache.getEntries().entrySet()) {
        int bit = ((Integer) entry.getKey()).intValue();
        data.put((DeviceProperty) entry.getValue(), ByteConversions.isBitSet(bytes[0], bit)? new byte[] {0x01} : new byte[] {0x00});
        FileLogger.error("PropertiesReader", "Bit data check and properties found:" + entry.getValue());

      }
    }
  }

  /**
   * Returns the live map, not a copy, so a later readProperties call clears what a caller still
   * holds.
   */
  public Map getData() {

    return data;
  }

  void readProperties() throws CodedException, IOException {
    data.clear();
    for (MemoryBankKey entry : (Set<MemoryBankKey>) properties.getValues().keySet()) {
      int bankId = entry.getBankId();
      FileLogger.error("Properties Reader", "For MB:" + MemoryBankIds.normalizeBankId(bankId));

      for (Key key : new ArrayList<Key>((Collection) properties.getValues().get(entry))) {
        int offset = key.getOffset();
        int length = key.getLength();
        ChipResponse chipResponse = connection.sendCommand(MemoryBankIds.normalizeBankId(bankId), offset, length);
        // Replies with any other status are skipped without error, leaving that key's properties
        // absent from data.
        if (chipResponse.getStatus() == ChipResponse.ResponseStatus.SUCCESS) {
          storeValues(chipResponse.getData(), key);
        }
      }

    }
  }

}
