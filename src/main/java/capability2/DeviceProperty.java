/*
 * Names each device value that can be read from memory banks: a Config layout stores into one
 * constant, LookupCache entries map bits to constants, PropertyFilter keeps the constants a caller
 * requests, and PropertiesReader keys its raw byte results by them.
 */
package capability2;

public enum DeviceProperty {

  Unknown, 
  FirmwareMajorVersion, 
  FirmwareMinorVersion, 
  FirmwarePatchVersion, 
  DeviceType, 
  DeviceFamilyType, 
  DeviceFamilySubtype, 
  FirmwareRevisionNumber, 
  Product12NCNumber, 
  DeviceName, 
  MinimumNominalCurrent, 
  MaximumNominalCurrent, 
  MaximumLedVoltage, 
  MacAddress, 
  DeviceUuid, 
  DeviceUuidSignature, 
  SecurityVersion, 
  PhysicalMinimumDimLevel, 
  NumberOfDynaDim, 
  ProhibitOffLevel, 
  NumberOfConvertionPoints, 
  NominalCurrent1, 
  PWMPulseWidth1, 
  NominalCurrent2, 
  PWMPulseWidth2, 
  NominalCurrent3, 
  PWMPulseWidth3, 
  NominalCurrent4, 
  PWMPulseWidth4,
  MinimumNominalTotalCurrent,
  MaximumNominalTotalCurrent,
  /**
   * Each channel's minimum and maximum are separate constants, so each bound is requested and
   * stored on its own.
   */
  MinimumNominalCurrentChannel1,
  MaximumNominalCurrentChannel1,
  MinimumNominalCurrentChannel2,
  MaximumNominalCurrentChannel2,
  MinimumNominalCurrentChannel3,
  MaximumNominalCurrentChannel3,
  MinimumNominalCurrentChannel4,
  MaximumNominalCurrentChannel4,
  MinimumNominalCurrentChannel5,
  MaximumNominalCurrentChannel5,
  MinimumNominalCurrentChannel6,
  MaximumNominalCurrentChannel6;
  
 
}
