/*
 * Lists the sub capabilities a driver may report; SubCapabilityMap gives them candidate readers,
 * and SubCapabilityInterpreter matches them by identity against FeatureRegistry2 entries. Unknown,
 * ECOPropertiesConnectedDrivers and PWMPulseWidth_DutyCycle have no entry in SubCapabilityMap.
 */
package capability2;

public enum SubCapability {
  
  Unknown,
  DaliPowerSupply,
  SRPowerSupply,
  ALO,
  AOC,
  OemWriteProtection,
  OemWritePassword,
  ECOControlSystemSettings,
  ECOControlApplicationSettings,
  FieldTaskTuning, 
  ECOControlsEnergyManagement,
  ECOControlsDiagnosticsSubsetOne,
  ControlsDriverProperties,
  ECOControlsFCCSettings,
  ECOMaintenanceSettings,
  CommandResetToFactoryValue,
  AdvancedGroupingCapability,
  ZGPSwitchCapability,
  ScenesCapability,
  DaylightDependentOverrideSwitching,
  ECOPropertiesConnectedDrivers,
  DwellTimeSettings,
  DwellTimeActivation ,
  PIRFilterSettingsCapability,
  ClockSettings,
  Dynadim20Settings,
  SnoControlALO,
  AstroClockSwitchSettings,
  Dynadim,
  AmpDim,
  CLO,
  MTP,
  LineSwitch,
  LightSourceOperatingHours,
  AdjustableStartupTime,
  GenericEmergency,
  EndOfLifeIndication,
  DiagnosticsLed,
  DiagnosticsLedSubset1,
  DiagnosticsLedSubset4,
  Corridor,
  AloMin,
  MinimumDimLevel,
  NFC_PWM_Config_ALO,
  NFC_PWM_Config_AOC,
  PWMPulseWidth_DutyCycle,
  OEMTraceability,
  TunableWhiteAoc,
  AocMultiChannel,
  MultiChannelOwp;

 


}
