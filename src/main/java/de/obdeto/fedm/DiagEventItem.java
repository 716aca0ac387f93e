/*
 * Holds one diagnostic event read from a reader: a timestamp, three sectors (error, alert,
 * warning) and a list of per-antenna HF states, each bound to a JSON name through Jackson
 * annotations. Each sector keeps a byte array of flags and a byte array named supports; the "any"
 * checks are computed in Java by OR-ing the flag bytes, while validity, single-flag queries and
 * text reports are delegated to native methods. The constructor creates every section, so clear()
 * can reset the whole item in place and the getters hand out the same live objects before and
 * after a clear.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DiagEventItem {
  /**
   * A three-way flag: not supported by the reader, supported and off, or supported and on. The
   * no-argument constructor builds the "not supported" case and the boolean constructor always
   * marks the flag as supported.
   */
  public static class FlagState {
    public FlagState()
    {
      m_isSupportedByReader = false;
      m_isOn = false;
    }
    public FlagState(boolean isOn)
    {
      m_isSupportedByReader = true;
      m_isOn = isOn;
    }
    public boolean isNotSupportedByReader() { return !m_isSupportedByReader; }
    /**
     * Counts an unsupported flag as off, so for objects built by the constructors isOff() is
     * always the opposite of isOn(). Example: new FlagState() gives isOff true and isOn false.
     */
    public boolean isOff() { return !m_isSupportedByReader || !m_isOn; }
    public boolean isOn() { return m_isOn; }
    public boolean isSupportedByReader() { return m_isSupportedByReader; }

    @JsonProperty("isSupportedByReader")
    private boolean m_isSupportedByReader;
    @JsonProperty("isOn")
    private boolean m_isOn;
  }


  /**
   * State codes of one antenna: 0 means OK, 1 is a general error and 10 to 14 are specific HF
   * faults. An entry counts as valid only while its address is nonzero.
   */
  public static class AntennaState {
    public static final int StateOk         = 0;
    public static final int StateGeneralError  = 1;
    public static final int StateImpLow        = 10;
    public static final int StateImpHigh       = 11;
    public static final int StateImpError      = 12;
    public static final int StatePhaseError    = 13;
    public static final int StatePowerError    = 14;


    /**
     * Only the address is zeroed; m_state keeps its old value, but isValid() turns false, so
     * allHfStatesToReport skips the entry.
     */
    public void clear() { m_address = 0; }
    public long address() { return m_address; }
    public boolean isValid() { return m_address != 0; }
    public int state() { return m_state; }
    private native String nativeToReport();
    public String toReport() { return nativeToReport(); }

    @JsonProperty("address")
    private long m_address;
    @JsonProperty("state")
    private int m_state;
  }


  public static class SectorAlert {
    /**
     * Replaces the arrays with empty ones rather than null, so after a clear alerts() and
     * supports() return arrays of length 0 and isAnyAlert() returns false.
     */
    public void clear()
    {
      m_alerts = new byte[0];
      m_supports = new byte[0];
    }
    public boolean isValid() { return nativeIsValid(); }
    private native boolean nativeIsValid();
    public FlagState temperature() { return nativeTemperature(); }
    private native FlagState nativeTemperature();
    public FlagState batteryLow() { return nativeBatteryLow(); }
    private native FlagState nativeBatteryLow();
    public FlagState batteryVeryLow() { return nativeBatteryVeryLow(); }
    private native FlagState nativeBatteryVeryLow();
    public FlagState batteryEmpty() { return nativeBatteryEmpty(); }
    private native FlagState nativeBatteryEmpty();
    public byte [] alerts() { return m_alerts; }
    public byte [] supports() { return m_supports; }
    /**
     * Looks only at the alert bytes, not at supports; a null or empty array gives false.
     */
    public boolean isAnyAlert() {
      if (m_alerts == null) return false;
      // OR-ing every byte is nonzero exactly when at least one bit is set anywhere. Example:
      // {0x00, 0x04} ORs to 0x04, so the result is true; {0x00, 0x00} gives false.
      byte isAnyAlert = 0;
      for (int i = 0; i < m_alerts.length; i++) isAnyAlert |= m_alerts[i];
      return isAnyAlert != 0;
    }
    private native String nativeToReport();
    public String toReport() { return nativeToReport(); }

    @JsonProperty("alerts")
    private byte [] m_alerts;
    @JsonProperty("supports")
    private byte [] m_supports;
  }

  /**
   * Same layout as SectorAlert: isAnyWarning ORs the warning bytes (null or empty gives false),
   * and each named HF or temperature flag is answered by its own native query.
   */
  public static class SectorWarning {
    public void clear()
    {
      m_warnings = new byte[0];
      m_supports = new byte[0];
    }
    public byte [] warnings() { return m_warnings; }
    public byte [] supports() { return m_supports; }
    public boolean isAnyWarning() {
      if (m_warnings == null) return false;
      byte isAnyWarning = 0;
      for (int i = 0; i < m_warnings.length; i++) isAnyWarning |= m_warnings[i];
      return isAnyWarning != 0;
    }
    public boolean isValid() { return nativeIsValid(); }
    private native boolean nativeIsValid();
    public FlagState temperature() { return nativeTemperature(); }
    private native FlagState nativeTemperature();
    public FlagState hfHardware() { return nativeHfHardware(); }
    private native FlagState nativeHfHardware();
    public FlagState hfDat() { return nativeHfDat(); }
    private native FlagState nativeHfDat();
    public FlagState hfPower() { return nativeHfPower(); }
    private native FlagState nativeHfPower();
    public FlagState hfImpedance() { return nativeHfImpedance(); }
    private native FlagState nativeHfImpedance();
    public FlagState hfNoise() { return nativeHfNoise(); }
    private native FlagState nativeHfNoise();
    public FlagState hfSync() { return nativeHfSync(); }
    private native FlagState nativeHfSync();
    public FlagState hfMux() { return nativeHfMux(); }
    private native FlagState nativeHfMux();
    private native String nativeToReport();
    public String toReport() { return nativeToReport(); }

    @JsonProperty("warnings")
    private byte [] m_warnings;
    @JsonProperty("supports")
    private byte [] m_supports;
  }

  /**
   * Same pattern as the other sectors, with isAnyError OR-ing the error bytes and one native
   * FlagState query per hardware component.
   */
  public static class SectorError {
    public void clear()
    {
      m_errors = new byte[0];
      m_supports = new byte[0];
    }
    public boolean isValid() { return nativeIsValid(); }
    private native boolean nativeIsValid();
    public byte [] errors() { return m_errors; }
    public byte [] supports() { return m_supports; }
    public boolean isAnyError() {
      if (m_errors == null) return false;
      byte isAnyError = 0;
      for (int i = 0; i < m_errors.length; i++) isAnyError |= m_errors[i];
      return isAnyError != 0;
    }
    public FlagState hardware() { return nativeHardware(); }
    private native FlagState nativeHardware();
    public FlagState eeprom1() { return nativeEeprom1(); }
    public native FlagState nativeEeprom1();
    public FlagState eeprom2() { return nativeEeprom2(); }
    private native FlagState nativeEeprom2();
    public FlagState ioExp() { return nativeIoExp(); }
    private native FlagState nativeIoExp();
    public FlagState rtc() { return nativeRtc(); }
    private native FlagState nativeRtc();
    public FlagState dac() { return nativeDac(); }
    private native FlagState nativeDac();
    public FlagState adc() { return nativeAdc(); }
    private native FlagState nativeAdc();
    public FlagState usbIMax() { return nativeUsbIMax(); }
    private native FlagState nativeUsbIMax();
    public FlagState dcOut() { return nativeDcOut(); }
    private native FlagState nativeDcOut();
    public FlagState rfDecoder() { return nativeRfDecoder(); }
    private native FlagState nativeRfDecoder();
    public FlagState init() { return nativeInit(); }
    private native FlagState nativeInit();
    public FlagState filter() { return nativeFilter(); }
    private native FlagState nativeFilter();
    public FlagState pcC() { return nativePcC(); }
    private native FlagState nativePcC();
    public FlagState ledC() { return nativeLedC(); }
    private native FlagState nativeLedC();
    private native String nativeToReport();
    public String toReport() { return nativeToReport(); }

    @JsonProperty("errors")
    private byte [] m_errors;
    @JsonProperty("supports")
    private byte [] m_supports;
  }

  @JsonProperty("dateTime")
  private DateTime m_dateTime;
  @JsonProperty("error")
  private SectorError m_error;
  @JsonProperty("alert")
  private SectorAlert m_alert;
  @JsonProperty("warning")
  private SectorWarning m_warning;
  @JsonProperty("hfState")
  private List<AntennaState> m_hfState;

  /**
   * Every section is created here, so clear() and the section getters work on a fresh item without
   * null checks.
   */
  public DiagEventItem()
  {
    m_dateTime = new DateTime();
    m_error = new SectorError();
    m_alert = new SectorAlert();
    m_warning = new SectorWarning();
    m_hfState = new ArrayList<AntennaState>();
  }

  public SectorAlert alert() { return m_alert; }
  /**
   * Starts with the header line and appends the native report of each antenna whose address is
   * nonzero, in list order. With no valid entries the result is only "HF-STATE:\n".
   */
  public String allHfStatesToReport()
  {
    StringBuilder report = new StringBuilder("HF-STATE:\n");
    for (AntennaState state : hfState()) {
      if (state.isValid()) report.append(state.toReport());
    }
    return report.toString();
  }

  /**
   * Resets each section in place instead of replacing it, so objects obtained earlier from
   * alert(), error(), warning(), dateTime() or hfState() see the cleared contents.
   */
  public void clear()
  {
    m_dateTime.clear();
    m_error.clear();
    m_alert.clear();
    m_warning.clear();
    m_hfState.clear();
  }
  public DateTime dateTime() { return m_dateTime; }
  public SectorError error() { return m_error; }
  public List<AntennaState> hfState() { return m_hfState; }
  private native String nativeToReport();
  public String toReport() { return nativeToReport(); }
  public SectorWarning  warning() { return m_warning; }
}
