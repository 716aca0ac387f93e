/*
 * Builds a layout for each memory-bank descriptor and narrows those layouts to the device
 * properties a caller asks for. The constructor keeps only banks whose layout factory result is
 * non-null. filter rebuilds each bank's key list from new LookupCache and Config objects holding
 * only requested properties, and stores the result back into filterProperties.
 */
package capability2;

import errors.ReadException;
import firmware.Config;
import firmware.Key;
import firmware.LookupCache;
import firmware.PropertyDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//Generates the Lookup cache and Config layouts per memory bank and filters them by the requested device properties.
public class PropertyFilter {

  private Map filterProperties;

  PropertyFilter(Map propertyToFilter) throws ReadException {
    filterProperties = new HashMap<>();

    for (Map.Entry entry : (Set<Map.Entry>) propertyToFilter.entrySet()) {

      List layout = MemoryBankLayoutFactory.createLayout((MemoryBankKey) entry.getKey(), (PropertyDescriptor) entry.getValue());
      if (layout != null) {
        filterProperties.put((MemoryBankKey) entry.getKey(), layout);
      }
    }
  }

  
  //Filters the properties from driver.
  ParsedProperties filter(List deviceProperties) {

    ParsedProperties parsedProperties = new ParsedProperties();
    // A null request skips filtering and returns every layout unchanged; an empty list instead
    // matches nothing and yields no banks.
    if (deviceProperties != null) {
      Map copy = new HashMap<>();
      for (Map.Entry entry : (Set<Map.Entry>) filterProperties.entrySet()) {
        List properties = new ArrayList<>();
        boolean isFound = false;
        for (Key key : (List<Key>) entry.getValue()) {

          LookupCache split = key instanceof LookupCache? (LookupCache) key : null;

          if (split != null) {
            // A fresh cache at the same offset keeps only requested bit entries: {0:
            // ProhibitOffLevel, 1: NumberOfDynaDim} with only NumberOfDynaDim requested becomes
            // {1: NumberOfDynaDim}, and it is added only if some entry survived.
            LookupCache cache = new LookupCache(split.getOffset());
            boolean storeProperty = false;
            for (Map.Entry item : (Set<Map.Entry>) split.getEntries().entrySet()) {
              if (deviceProperties.contains(item.getValue())) {
                cache.getEntries().put((Integer) item.getKey(), (DeviceProperty) item.getValue());
                isFound = true;
                storeProperty = true;
              }
            }
            if (storeProperty) {

              properties.add(cache);
            }
          }

          Config config = key instanceof Config? (Config) key : null;
          if (config != null) {
            DeviceProperty deviceProperty = config.getStore();
            if (deviceProperties.contains(deviceProperty)) {
              config = new Config(deviceProperty, config.getOffset(), config.getLength());
              properties.add(config);
              isFound = true;
            }
          }

        }
        // Banks with no requested property are left out, so no command is sent for them.
        if (isFound) {
          copy.put((MemoryBankKey) entry.getKey(), properties);
        }
      }
      // The filtered map replaces the held layouts, so a second call can only narrow further.
      filterProperties = copy;
    }
    parsedProperties.setValues(filterProperties);
    return parsedProperties;
  }



}
