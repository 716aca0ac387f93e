/*
 * Builds a new map from sub capability to an ordered list of Version objects that
 * SubCapabilitiesVersionReader runs as DaliMessage readers, stopping at the first that gives a
 * usable name. The map and every list use double-brace initialization, so they are anonymous
 * subclasses of HashMap and ArrayList. Each list holds one Version built from two integers, so
 * each capability has exactly one candidate. Nothing is cached, so each call returns fresh
 * objects.
 */
package capability2;

import firmware.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//A map of <SubCapability, List<DaliMessage>> is generated.
//Acts as abstraction for the later version readers.
public abstract class SubCapabilityMap {

  public static Map buildSubCapabilityMap() {
    // Put order does not matter for reading, since the reader looks capabilities up by key and
    // follows the caller's list order.
    Map map = new HashMap() {
      {
        // Each list's instance initializer adds its elements, so the list is complete as soon as
        // it is constructed.
        put(SubCapability.ALO, new ArrayList() {

          {
            // Further Version objects here would act as fallbacks, tried in order only while
            // earlier ones yield a null name or "0.0".
            add(new Version(200, 8));

          }
        });

        put(SubCapability.AOC, new ArrayList() {

          {
            // AOC shares first argument 207 with MTP and DiagnosticsLed; only the second argument
            // tells them apart.
            add(new Version(207, 7));

          }
        });

        put(SubCapability.DaliPowerSupply, new ArrayList() {
          {
            // DaliPowerSupply and SRPowerSupply get equal arguments, so both capabilities run
            // identical readers.
            add(new Version(35, 0));

          }
        });

        put(SubCapability.SRPowerSupply, new ArrayList() {
          {
            add(new Version(35, 0));

          }
        });

        put(SubCapability.OemWriteProtection, new ArrayList() {
          {
            // Every entry with second argument 0 has a first argument outside 100, 191, 193, 200
            // and 207, and every entry with one of those first arguments has a nonzero second.
            add(new Version(43, 0));

          }
        });

        put(SubCapability.OemWritePassword, new ArrayList() {
          {
            add(new Version(44, 0));

          }
        });

        put(SubCapability.ECOControlApplicationSettings, new ArrayList() {
          {
            add(new Version(82, 0));

          }
        });

        put(SubCapability.ECOControlSystemSettings, new ArrayList() {
          {
            add(new Version(81, 0));
          }
        });

        put(SubCapability.FieldTaskTuning, new ArrayList() {
          {
            add(new Version(85, 0));
          }
        });

        put(SubCapability.ECOControlApplicationSettings, new ArrayList() {
          {
            add(new Version(82, 0));
          }
        });

        put(SubCapability.ECOControlsDiagnosticsSubsetOne, new ArrayList() {
          {
            add(new Version(88, 0));
          }
        });

        put(SubCapability.ECOControlsEnergyManagement, new ArrayList() {
          {
            add(new Version(89, 0));
          }
        });

        put(SubCapability.ControlsDriverProperties, new ArrayList() {
          {
            add(new Version(91, 0));
          }
        });

        put(SubCapability.ECOControlsFCCSettings, new ArrayList() {
          {
            add(new Version(143, 0));
          }
        });

        put(SubCapability.ECOMaintenanceSettings, new ArrayList() {
          {
            add(new Version(92, 0));
          }
        });

        put(SubCapability.CommandResetToFactoryValue, new ArrayList() {
          {
            add(new Version(93, 0));
          }
        });

        put(SubCapability.AdvancedGroupingCapability, new ArrayList() {
          {
            add(new Version(97, 0));
          }
        });

        put(SubCapability.ZGPSwitchCapability, new ArrayList() {
          {
            add(new Version(94, 0));
          }
        });

        put(SubCapability.ScenesCapability, new ArrayList() {
          {
            add(new Version(98, 0));
          }
        });

        put(SubCapability.DaylightDependentOverrideSwitching, new ArrayList() {
          {
            add(new Version(99, 0));
          }
        });

        put(SubCapability.DwellTimeSettings, new ArrayList() {
          {
            add(new Version(144, 0));
          }
        });

        put(SubCapability.DwellTimeActivation, new ArrayList() {
          {
            add(new Version(145, 0));
          }
        });

        put(SubCapability.PIRFilterSettingsCapability, new ArrayList() {
          {
            // PIRFilterSettingsCapability, Dynadim20Settings, ClockSettings, SnoControlALO and
            // AstroClockSwitchSettings share first argument 191 and differ in the second.
            add(new Version(191, 5));
          }
        });

        put(SubCapability.Dynadim20Settings, new ArrayList() {
          {
            add(new Version(191, 11));
          }
        });

        put(SubCapability.ClockSettings, new ArrayList() {
          {
            add(new Version(191, 10));
          }
        });

        put(SubCapability.SnoControlALO, new ArrayList() {
          {
            add(new Version(191, 12));
          }
        });

        put(SubCapability.AstroClockSwitchSettings, new ArrayList() {
          {
            add(new Version(191, 13));
          }
        });

        put(SubCapability.Dynadim, new ArrayList() {
          {
            // Dynadim, AmpDim, CLO, LineSwitch, AdjustableStartupTime, EndOfLifeIndication and
            // Corridor share first argument 100 with distinct second arguments.
            add(new Version(100, 3));
          }
        });

        put(SubCapability.AmpDim, new ArrayList() {
          {
            add(new Version(100, 8));
          }
        });

        put(SubCapability.CLO, new ArrayList() {
          {
            add(new Version(100, 4));
          }
        });

        put(SubCapability.MTP, new ArrayList() {
          {
            add(new Version(207, 6));
          }
        });

        put(SubCapability.LineSwitch, new ArrayList() {
          {
            add(new Version(100, 5));
          }
        });

        put(SubCapability.LightSourceOperatingHours, new ArrayList() {
          {
            // LightSourceOperatingHours and GenericEmergency share first argument 200 with ALO.
            add(new Version(200, 4));
          }
        });

        put(SubCapability.AdjustableStartupTime, new ArrayList() {
          {
            add(new Version(100, 19));
          }
        });

        put(SubCapability.GenericEmergency, new ArrayList() {
          {
            add(new Version(200, 10));
          }
        });

        put(SubCapability.EndOfLifeIndication, new ArrayList() {
          {
            add(new Version(100, 18));
          }
        });

        put(SubCapability.DiagnosticsLed, new ArrayList() {
          {
            add(new Version(207, 13));
          }
        });

        put(SubCapability.DiagnosticsLedSubset1, new ArrayList() {
          {
            add(new Version(38, 0));
          }
        });

        put(SubCapability.DiagnosticsLedSubset4, new ArrayList() {
          {
            add(new Version(41, 0));
          }
        });

        put(SubCapability.Corridor, new ArrayList() {
          {
            add(new Version(100, 6));
          }
        });

        put(SubCapability.AloMin, new ArrayList() {
          {
            add(new Version(37, 0));
          }
        });

        put(SubCapability.MinimumDimLevel, new ArrayList() {
          {
            add(new Version(11, 0));
          }
        });

        put(SubCapability.NFC_PWM_Config_ALO, new ArrayList() {
          {
            // NFC_PWM_Config_ALO and NFC_PWM_Config_AOC get equal arguments, like the two
            // power-supply entries.
            add(new Version(149, 0));
          }
        });

        put(SubCapability.NFC_PWM_Config_AOC, new ArrayList() {
          {
            add(new Version(149, 0));
          }
        });

        put(SubCapability.OEMTraceability, new ArrayList() {
          {
            add(new Version(1, 0));
          }
        });

        put(SubCapability.TunableWhiteAoc, new ArrayList() {
          {
            add(new Version(121, 0));
          }
        });

        put(SubCapability.AocMultiChannel, new ArrayList() {
          {
            // AocMultiChannel and MultiChannelOwp share first argument 193.
            add(new Version(193, 3));
          }
        });

        put(SubCapability.MultiChannelOwp, new ArrayList() {
          {
            add(new Version(193, 6));
          }
        });
      }

    };

    // Returned as built; since each call makes a new map, a caller's changes do not reach later
    // calls.
    return map;
  }

}
