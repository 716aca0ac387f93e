/*
 * Builds a new lookup from each DeviceCapability to the ordered list of SubCapability values it
 * stands for. Most entries hold one sub-capability of the same name. A few hold two or three, and
 * a few keys map to a differently named value. Nothing is cached: each call allocates a new
 * HashMap and new lists, so a caller can change its copy without affecting any other caller.
 */
package capability2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract class FeatureRegistry {
    /**
     * Each capability key is put exactly once, so no later put overwrites an earlier list. A
     * capability missing from the map gives null from get.
     */
    public static Map buildFeatureMap() {
        Map map = new HashMap();
        // Each value is an anonymous ArrayList subclass filled by its instance initializer.
        // Because it is created in a static method, it captures no enclosing instance. The AOL key
        // maps to the ALO sub-capability, so the names differ here.
        map.put(DeviceCapability.AOL, new ArrayList() {
            {
                this.add(SubCapability.ALO);
            }
        });
        map.put(DeviceCapability.AOC, new ArrayList() {
            {
                this.add(SubCapability.AOC);
            }
        });
        map.put(DeviceCapability.DaliPowerSupply, new ArrayList() {
            {
                this.add(SubCapability.DaliPowerSupply);
            }
        });
        map.put(DeviceCapability.SRPowerSupply, new ArrayList() {
            {
                this.add(SubCapability.SRPowerSupply);
            }
        });
        // This capability's list holds three sub-capabilities, kept in insertion order:
        // protection, password, then multi-channel.
        map.put(DeviceCapability.OemWriteProtection, new ArrayList() {
            {
                this.add(SubCapability.OemWriteProtection);
                this.add(SubCapability.OemWritePassword);
                this.add(SubCapability.MultiChannelOwp);
            }
        });
        map.put(DeviceCapability.ECOControlApplicationSettings, new ArrayList() {
            {
                this.add(SubCapability.ECOControlApplicationSettings);
            }
        });
        map.put(DeviceCapability.ECOControlSystemSettings, new ArrayList() {
            {
                this.add(SubCapability.ECOControlSystemSettings);
            }
        });
        map.put(DeviceCapability.ECOControlsDiagnosticsSubsetOne, new ArrayList() {
            {
                this.add(SubCapability.ECOControlsDiagnosticsSubsetOne);
            }
        });
        map.put(DeviceCapability.ECOControlsEnergyManagement, new ArrayList() {
            {
                this.add(SubCapability.ECOControlsEnergyManagement);
            }
        });
        map.put(DeviceCapability.FieldTaskTuning, new ArrayList() {
            {
                this.add(SubCapability.FieldTaskTuning);
            }
        });
        map.put(DeviceCapability.ECOPropertiesConnectedDrivers, new ArrayList() {
            {
                this.add(SubCapability.ECOPropertiesConnectedDrivers);
            }
        });
        map.put(DeviceCapability.ECOControlsFCCSettings, new ArrayList() {
            {
                this.add(SubCapability.ECOControlsFCCSettings);
            }
        });
        map.put(DeviceCapability.ECOMaintenanceSettings, new ArrayList() {
            {
                this.add(SubCapability.ECOMaintenanceSettings);
            }
        });
        map.put(DeviceCapability.CommandResetToFactoryValue, new ArrayList() {
            {
                this.add(SubCapability.CommandResetToFactoryValue);
            }
        });
        map.put(DeviceCapability.AdvancedGroupingCapability, new ArrayList() {
            {
                this.add(SubCapability.AdvancedGroupingCapability);
            }
        });
        map.put(DeviceCapability.ZGPSwitchCapability, new ArrayList() {
            {
                this.add(SubCapability.ZGPSwitchCapability);
            }
        });
        map.put(DeviceCapability.ScenesCapability, new ArrayList() {
            {
                this.add(SubCapability.ScenesCapability);
            }
        });
        map.put(DeviceCapability.DaylightDependentOverrideSwitching, new ArrayList() {
            {
                this.add(SubCapability.DaylightDependentOverrideSwitching);
            }
        });
        map.put(DeviceCapability.Dynadim, new ArrayList() {
            {
                this.add(SubCapability.Dynadim);
            }
        });
        map.put(DeviceCapability.AmpDim, new ArrayList() {
            {
                this.add(SubCapability.AmpDim);
            }
        });
        // Another key whose value has a different name: ConstantLightOutput maps to CLO.
        map.put(DeviceCapability.ConstantLightOutput, new ArrayList() {
            {
                this.add(SubCapability.CLO);
            }
        });
        map.put(DeviceCapability.MTP, new ArrayList() {
            {
                this.add(SubCapability.MTP);
            }
        });
        map.put(DeviceCapability.LineSwitch, new ArrayList() {
            {
                this.add(SubCapability.LineSwitch);
            }
        });
        map.put(DeviceCapability.LightSourceOperatingHours, new ArrayList() {
            {
                this.add(SubCapability.LightSourceOperatingHours);
            }
        });
        map.put(DeviceCapability.AdjustableStartupTime, new ArrayList() {
            {
                this.add(SubCapability.AdjustableStartupTime);
            }
        });
        // EldeVelLevel maps to a sub-capability with a different name.
        map.put(DeviceCapability.EldeVelLevel, new ArrayList() {
            {
                this.add(SubCapability.GenericEmergency);
            }
        });
        map.put(DeviceCapability.EndOfLifeIndication, new ArrayList() {
            {
                this.add(SubCapability.EndOfLifeIndication);
            }
        });
        map.put(DeviceCapability.DiagnosticsLed, new ArrayList() {
            {
                this.add(SubCapability.DiagnosticsLed);
            }
        });
        map.put(DeviceCapability.DiagnosticsLedSubset1, new ArrayList() {
            {
                this.add(SubCapability.DiagnosticsLedSubset1);
            }
        });
        map.put(DeviceCapability.DiagnosticsLedSubset4, new ArrayList() {
            {
                this.add(SubCapability.DiagnosticsLedSubset4);
            }
        });
        map.put(DeviceCapability.Corridor, new ArrayList() {
            {
                this.add(SubCapability.Corridor);
            }
        });
        // The settings entry comes first, followed by activation as a second sub-capability.
        map.put(DeviceCapability.DwellTimeSettings, new ArrayList() {
            {
                this.add(SubCapability.DwellTimeSettings);
                this.add(SubCapability.DwellTimeActivation);
            }
        });
        map.put(DeviceCapability.PIRFilterSettingsCapability, new ArrayList() {
            {
                this.add(SubCapability.PIRFilterSettingsCapability);
            }
        });
        map.put(DeviceCapability.Dynadim20Settings, new ArrayList() {
            {
                this.add(SubCapability.Dynadim20Settings);
            }
        });
        map.put(DeviceCapability.ClockSettings, new ArrayList() {
            {
                this.add(SubCapability.ClockSettings);
            }
        });
        map.put(DeviceCapability.SnoControlALO, new ArrayList() {
            {
                this.add(SubCapability.SnoControlALO);
            }
        });
        map.put(DeviceCapability.AstroClockSwitchSettings, new ArrayList() {
            {
                this.add(SubCapability.AstroClockSwitchSettings);
            }
        });
        map.put(DeviceCapability.AloMin, new ArrayList() {
            {
                this.add(SubCapability.AloMin);
            }
        });
        map.put(DeviceCapability.MinimumDimLevel, new ArrayList() {
            {
                this.add(SubCapability.MinimumDimLevel);
            }
        });
        // ALO is listed here as well as under AOL, so two keys lead to the same sub-capability,
        // followed by the PWM config entry.
        map.put(DeviceCapability.NFC_PWM_Config_ALO, new ArrayList() {
            {
                this.add(SubCapability.ALO);
                this.add(SubCapability.NFC_PWM_Config_ALO);
            }
        });
        // Same pattern as the ALO entry: AOC is shared with the AOC key and comes before its PWM
        // config entry.
        map.put(DeviceCapability.NFC_PWM_Config_AOC, new ArrayList() {
            {
                this.add(SubCapability.AOC);
                this.add(SubCapability.NFC_PWM_Config_AOC);
            }
        });
        map.put(DeviceCapability.OEMTraceability, new ArrayList() {
            {
                this.add(SubCapability.OEMTraceability);
            }
        });
        map.put(DeviceCapability.TunableWhiteAoc, new ArrayList() {
            {
                this.add(SubCapability.TunableWhiteAoc);
            }
        });
        map.put(DeviceCapability.AocMultiChannel, new ArrayList() {
            {
                this.add(SubCapability.AocMultiChannel);
            }
        });
        // The result is a mutable HashMap, so iterating over its keys gives no defined order.
        return map;
    }
}
