/*
 * Holds one reader diagnostic result as a set of per-mode status objects, each filled from JSON
 * through its JsonProperty fields and each carrying an optional text report. A numeric diagnostic
 * mode selects one of these objects. setPartialReport stores text into the selected object, and
 * getPartialReport reads it back; an unknown mode is ignored or answered with an empty string.
 * getReport walks READER_DIAGNOSTIC_MODES in order, joins every partial report and caches the
 * result in fullReport, so partial reports must be in place before the first getReport call. Most
 * status objects expose raw values plus boolean getters that each test one bit of a flag field.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReaderDiag {
    /**
     * Cache for getReport, where null means not built yet. Nothing in this class sets it back to
     * null, so once built it is returned as is.
     */
    private String fullReport = null;

    /**
     * Mode codes used as switch case labels, so they must stay compile-time constants (static
     * final primitives with constant initialisers). The rest are declared near the end of the
     * class, which case labels allow because they are constant variables.
     */
    private static final short READER_DIAGNOSTIC_MODE_READER_STATUS = 1;
    private static final short READER_DIAGNOSTIC_MODE_MAX_STATUS = 6;

    /**
     * Routes a text report to the status object picked by mode and returns true. It returns false
     * and stores nothing when mode is not one of the eleven codes. For example, mode 16 sets
     * batteryStatus().report, while mode 2 returns false. The short constants widen to int for the
     * comparison with mode.
     */
    private boolean setPartialReport(int mode, String report) {
        switch (mode) {
            // Each case writes through the accessor, which returns the field's own instance rather
            // than a copy, so the text stays inside this ReaderDiag.
            case READER_DIAGNOSTIC_MODE_READER_STATUS:
                diagStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_EXT_MUX_STATUS:
                extMuxStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_ERROR_AND_DECODER_STATUS:
                errorAndDecoderStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_EXT_MUX_OUT_STATUS:
                extMuxOutStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_MAX_STATUS:
                maxStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_PRH_200_STATUS:
                prh200_Status().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_LR2500B_ANTENNA_TUNING_STATUS:
                lr2500b_AntTuningStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_LRU500i_HW_SWITCHES:
                lru500i_HardwareSwitches().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_BATTERY_STATUS:
                batteryStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_FW_STATUS:
                fwStatus().report = report;
                return true;
            case READER_DIAGNOSTIC_MODE_CGF_CHANGE:
                cfgChange().report = report;
                return true;
            default:
                return false;
        }
    }

    /**
     * Like the other accessors, returns the instance held in the field, so a write to its report
     * field is seen by later getPartialReport calls.
     */
    public BatteryStatus batteryStatus() {
        return m_batteryStatus;
    }

    public CfgChange cfgChange() {
        return m_cfgChange;
    }

    public DiagStatus diagStatus() {
        return m_diagStatus;
    }

    public ErrorAndDecoderStatus errorAndDecoderStatus() {
        return m_errorAndDecoderStatus;
    }

    public ExtMuxOutStatus extMuxOutStatus() {
        return m_extMuxOutStatus;
    }

    public ExtMuxStatus extMuxStatus() {
        return m_extMuxStatus;
    }

    public FwStatus fwStatus() {
        return m_fwStatus;
    }

    /**
     * Returns the stored text of the status object selected by mode. Each toReport turns a null
     * report into an empty string, so the result is never null.
     */
    @Rpc
    public String getPartialReport(int mode) {
        switch (mode) {
            case READER_DIAGNOSTIC_MODE_READER_STATUS:
                return diagStatus().toReport();
            case READER_DIAGNOSTIC_MODE_LRU500i_HW_SWITCHES:
                return lru500i_HardwareSwitches().toReport();
            case READER_DIAGNOSTIC_MODE_BATTERY_STATUS:
                return batteryStatus().toReport();
            case READER_DIAGNOSTIC_MODE_EXT_MUX_STATUS:
                return extMuxStatus().toReport();
            case READER_DIAGNOSTIC_MODE_ERROR_AND_DECODER_STATUS:
                return errorAndDecoderStatus().toReport();
            case READER_DIAGNOSTIC_MODE_EXT_MUX_OUT_STATUS:
                return extMuxOutStatus().toReport();
            case READER_DIAGNOSTIC_MODE_MAX_STATUS:
                return maxStatus().toReport();
            case READER_DIAGNOSTIC_MODE_PRH_200_STATUS:
                return prh200_Status().toReport();
            case READER_DIAGNOSTIC_MODE_FW_STATUS:
                return fwStatus().toReport();
            case READER_DIAGNOSTIC_MODE_CGF_CHANGE:
                return cfgChange().toReport();
            // Codes without a case here give an empty string, which getReport appends as nothing.
            default:
                return "";
        }
    }

    /**
     * On the first call, builds the combined report by appending getPartialReport for each code in
     * READER_DIAGNOSTIC_MODES, in array order and with no separators. Every later call returns the
     * cached string, so reports stored after the first call do not show up in it.
     */
    @Rpc
    public String getReport() {
        if (fullReport == null) {
            // 2048 is only the initial capacity; StringBuilder grows past it when the reports are
            // longer.
            StringBuilder builder = new StringBuilder(2048);
            // Each short element widens to int for the getPartialReport parameter.
            for (short mode : READER_DIAGNOSTIC_MODES)
                builder.append(getPartialReport(mode));
            fullReport = builder.toString();
        }
        return fullReport;
    }

    public LR2500B_AntTuningStatus lr2500b_AntTuningStatus() {
        return m_lr2500b_AntTuningStatus;
    }

    public LRU500i_HardwareSwitches lru500i_HardwareSwitches() {
        return m_lru500i_HardwareSwitches;
    }

    public MaxStatus maxStatus() {
        return m_maxStatus;
    }

    public PRH200_Status prh200_Status() {
        return m_prh200_Status;
    }

    /**
     * Mapped from the JSON key readerType and read only through readerType().
     */
    private @JsonProperty("readerType") long m_readerType;
    public long readerType() {
        return m_readerType;
    }

    /**
     * Two raw flag bytes whose single bits are read by the isFlags getters. The flagsB getters
     * form an Hf_ set and a Uhf_ set that test the same low bits, so one byte answers both sets at
     * once and the caller decides which set applies. Example: flagsB 0x05 makes
     * isFlagsB_Hf_MuxStatus, isFlagsB_Hf_DCAntError, isFlagsB_Uhf_RfPhaseErrorAnt1 and
     * isFlagsB_Uhf_RfPhaseErrorAnt3 all true.
     */
    public static class DiagStatus {
        /**
         * Text written by setPartialReport. Unlike the fields below it has no JsonProperty
         * annotation, and it is package-private so code in this package can assign it directly.
         */
        String report;

        private @JsonProperty("flagsA") byte m_flagsA;
        private @JsonProperty("flagsB") byte m_flagsB;
        private @JsonProperty("isValid") boolean m_isValid;

        public byte flagsA() {
            return m_flagsA;
        }

        public byte flagsB() {
            return m_flagsB;
        }

        /**
         * The flagsA getters are not in bit order: TempWarning tests 0x20, SyncTimeout 0x40 and
         * TempAlarm 0x80.
         */
        public boolean isFlagsA_RfHardware() {
            return (m_flagsA & 0x01) != 0;
        }

        public boolean isFlagsA_RfNoise() {
            return (m_flagsA & 0x02) != 0;
        }

        public boolean isFlagsA_RfPhaseErrorLess() {
            return (m_flagsA & 0x04) != 0;
        }

        public boolean isFlagsA_RfPhaseErrorMore() {
            return (m_flagsA & 0x08) != 0;
        }

        public boolean isFlagsA_RfPowerAmp() {
            return (m_flagsA & 0x10) != 0;
        }

        public boolean isFlagsA_SyncTimeout() {
            return (m_flagsA & 0x40) != 0;
        }

        /**
         * The sign bit still tests correctly: (byte)0x80 is -128, it widens to 0xFFFFFF80, and
         * masking with 0x80 leaves 0x80, which is non-zero.
         */
        public boolean isFlagsA_TempAlarm() {
            return (m_flagsA & 0x80) != 0;
        }

        public boolean isFlagsA_TempWarning() {
            return (m_flagsA & 0x20) != 0;
        }

        public boolean isFlagsB_Hf_DCAntError() {
            return (m_flagsB & 0x04) != 0;
        }

        public boolean isFlagsB_Hf_DatStatus() {
            return (m_flagsB & 0x02) != 0;
        }

        public boolean isFlagsB_Hf_MuxStatus() {
            return (m_flagsB & 0x01) != 0;
        }

        public boolean isFlagsB_Uhf_RfPhaseErrorAnt1() {
            return (m_flagsB & 0x01) != 0;
        }

        public boolean isFlagsB_Uhf_RfPhaseErrorAnt2() {
            return (m_flagsB & 0x02) != 0;
        }

        public boolean isFlagsB_Uhf_RfPhaseErrorAnt3() {
            return (m_flagsB & 0x04) != 0;
        }

        public boolean isFlagsB_Uhf_RfPhaseErrorAnt4() {
            return (m_flagsB & 0x08) != 0;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Substitutes an empty string for a report that was never stored; the other status classes
         * with a toReport use the same rule.
         */
        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * Raw byte array from the JSON key data, plus a validity flag. data() hands out the array
     * itself, so a caller that changes its elements changes this object's state.
     */
    public static class ExtMuxStatus {
        String report;

        private @JsonProperty("data") byte[] m_data;
        private @JsonProperty("isValid") boolean m_isValid;

        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * Decodes two error bytes bit by bit, and several getters share a bit. In intErrorA, 0x02
     * answers both DcOut and HyWEARcompact_TriggerLockStatus, 0x04 answers UsbImax and
     * HyWEARcompact_Barcode, 0x10 answers Led and HyWEARcompact_AccelerationSensor, and 0x20
     * answers Tag and HyWEARcompact_Battery. In intErrorB, 0x01 and 0x04 are likewise shared with
     * the HyWEARcompact getters. The caller chooses which reading fits.
     */
    public static class ErrorAndDecoderStatus {
        String report;

        private @JsonProperty("intErrorA") byte m_intErrorA;
        private @JsonProperty("intErrorB") byte m_intErrorB;
        private @JsonProperty("isValid") boolean m_isValid;

        public byte intErrorA() {
            return m_intErrorA;
        }

        public byte intErrorB() {
            return m_intErrorB;
        }

        public boolean isIntErrorA_DcOut() {
            return (m_intErrorA & 0x02) != 0;
        }

        public boolean isIntErrorA_HyWEARcompact_AccelerationSensor() {
            return (m_intErrorA & 0x10) != 0;
        }

        public boolean isIntErrorA_HyWEARcompact_Barcode() {
            return (m_intErrorA & 0x04) != 0;
        }

        public boolean isIntErrorA_HyWEARcompact_Battery() {
            return (m_intErrorA & 0x20) != 0;
        }

        public boolean isIntErrorA_HyWEARcompact_TriggerLockStatus() {
            return (m_intErrorA & 0x02) != 0;
        }

        public boolean isIntErrorA_HyWEARcompact_WiFiBluetooth() {
            return (m_intErrorA & 0x08) != 0;
        }

        public boolean isIntErrorA_IoExpander() {
            return (m_intErrorA & 0x01) != 0;
        }

        public boolean isIntErrorA_Led() {
            return (m_intErrorA & 0x10) != 0;
        }

        public boolean isIntErrorA_List() {
            return (m_intErrorA & 0x40) != 0;
        }

        public boolean isIntErrorA_Tag() {
            return (m_intErrorA & 0x20) != 0;
        }

        public boolean isIntErrorA_UsbImax() {
            return (m_intErrorA & 0x04) != 0;
        }

        /**
         * 0x80 is the byte's sign bit, and int promotion keeps it testable: (byte)0x80 & 0x80
         * gives 0x80.
         */
        public boolean isIntErrorB_Adc() {
            return (m_intErrorB & 0x80) != 0;
        }

        public boolean isIntErrorB_EepromDevice1() {
            return (m_intErrorB & 0x01) != 0;
        }

        public boolean isIntErrorB_EepromDevice2() {
            return (m_intErrorB & 0x02) != 0;
        }

        public boolean isIntErrorB_HwFilter() {
            return (m_intErrorB & 0x04) != 0;
        }

        public boolean isIntErrorB_HyWEARcompact_Eeprom() {
            return (m_intErrorB & 0x01) != 0;
        }

        public boolean isIntErrorB_HyWEARcompact_RfDecoder() {
            return (m_intErrorB & 0x04) != 0;
        }

        public boolean isIntErrorB_ParaMismatch() {
            return (m_intErrorB & 0x10) != 0;
        }

        public boolean isIntErrorB_PeopleCounter() {
            return (m_intErrorB & 0x20) != 0;
        }

        public boolean isIntErrorB_RealTimeClock() {
            return (m_intErrorB & 0x40) != 0;
        }

        public boolean isIntErrorB_RfDecoder() {
            return (m_intErrorB & 0x08) != 0;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    public static class ExtMuxOutStatus {
        String report;

        private @JsonProperty("data") byte[] m_data;
        private @JsonProperty("isValid") boolean m_isValid;

        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * Error bits live in an int, so the masks reach past eight bits, and isError_TableOverflow
     * tests 0x100. Example: error 0x101 makes isError_Rtc and isError_TableOverflow true and every
     * other error getter false. Bit 0x20 has no getter.
     */
    public static class MaxStatus {
        String report;

        private @JsonProperty("error") int m_error;
        private @JsonProperty("eventCount") long m_eventCount;
        private @JsonProperty("eventTableCapacity") long m_eventTableCapacity;
        private @JsonProperty("isValid") boolean m_isValid;

        public int error() {
            return m_error;
        }

        public long eventCount() {
            return m_eventCount;
        }

        public long eventTableCapacity() {
            return m_eventTableCapacity;
        }

        public boolean isError_AccessTable() {
            return (m_error & 0x10) != 0;
        }

        public boolean isError_HolidayTable() {
            return (m_error & 0x08) != 0;
        }

        public boolean isError_Metadata() {
            return (m_error & 0x02) != 0;
        }

        public boolean isError_ReaderConfig() {
            return (m_error & 0x40) != 0;
        }

        public boolean isError_Rtc() {
            return (m_error & 0x01) != 0;
        }

        public boolean isError_TableOverflow() {
            return (m_error & 0x100) != 0;
        }

        public boolean isError_TableUpdate() {
            return (m_error & 0x80) != 0;
        }

        public boolean isError_TimezoneTable() {
            return (m_error & 0x04) != 0;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * LED state bytes are returned raw; this class does not interpret them.
     */
    public static class PRH200_Status {
        String report;

        private @JsonProperty("isValid") boolean m_isValid;
        private @JsonProperty("ledStateBat") byte m_ledStateBat;
        private @JsonProperty("ledStateCust") byte m_ledStateCust;
        private @JsonProperty("ledStateHf") byte m_ledStateHf;
        private @JsonProperty("ledStateMode") byte m_ledStateMode;
        private @JsonProperty("ledStateWlan") byte m_ledStateWlan;

        public boolean isValid() {
            return m_isValid;
        }

        public byte ledStateBat() {
            return m_ledStateBat;
        }

        public byte ledStateCust() {
            return m_ledStateCust;
        }

        public byte ledStateHf() {
            return m_ledStateHf;
        }

        public byte ledStateMode() {
            return m_ledStateMode;
        }

        public byte ledStateWlan() {
            return m_ledStateWlan;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * Has no toReport method, so getPartialReport has no case for mode 8 and getReport adds
     * nothing for this object.
     */
    public static class LR2500B_AntTuningStatus {
        String report;

        private @JsonProperty("current") int m_current;
        private @JsonProperty("isValid") boolean m_isValid;
        private @JsonProperty("phase_deg") short m_phase_deg;
        private @JsonProperty("phase_mV") int m_phase_mV;
        private @JsonProperty("voltage") int m_voltage;

        public int current() { return m_current; }

        public boolean isValid() { return m_isValid; }

        public short phase_deg() { return m_phase_deg; }

        public int phase_mV() { return m_phase_mV; }

        public int voltage() { return m_voltage; }
    }

    /**
     * dip and settings are returned as raw bytes without bit decoding.
     */
    public static class LRU500i_HardwareSwitches {
        String report;

        private @JsonProperty("dip") byte m_dip;
        private @JsonProperty("isValid") boolean m_isValid;
        private @JsonProperty("settings") byte m_settings;

        public byte dip() {
            return m_dip;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte settings() {
            return m_settings;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * voltage is an int taken from JSON with no scaling or range check in this class.
     */
    public static class BatteryStatus {
        String report;

        private @JsonProperty("isValid") boolean m_isValid;
        private @JsonProperty("voltage") int m_voltage;

        public boolean isValid() {
            return m_isValid;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }

        public int voltage() {
            return m_voltage;
        }
    }

    /**
     * statusText stays null when the JSON lacks it, and unlike toReport, statusText() does not
     * substitute an empty string.
     */
    public static class FwStatus {
        String report;

        private @JsonProperty("isValid") boolean m_isValid;
        private @JsonProperty("statusText") String m_statusText;

        public boolean isValid() {
            return m_isValid;
        }

        public String statusText() {
            return m_statusText;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * status is a raw byte; its bits are not decoded here.
     */
    public static class CfgChange {
        String report;

        private @JsonProperty("isValid") boolean m_isValid;
        private @JsonProperty("status") byte m_status;

        public boolean isValid() {
            return m_isValid;
        }

        public byte status() {
            return m_status;
        }

        public String toReport() {
            return (report != null) ? report : "";
        }
    }

    /**
     * The codes are not contiguous (1, 3 to 9, 16, 32, 33). Adding a mode means updating
     * setPartialReport, getPartialReport and READER_DIAGNOSTIC_MODES together.
     */
    private static final short READER_DIAGNOSTIC_MODE_EXT_MUX_STATUS = 3;
    private static final short READER_DIAGNOSTIC_MODE_ERROR_AND_DECODER_STATUS = 4;
    private static final short READER_DIAGNOSTIC_MODE_EXT_MUX_OUT_STATUS = 5;
    private static final short READER_DIAGNOSTIC_MODE_PRH_200_STATUS = 7;
    private static final short READER_DIAGNOSTIC_MODE_LR2500B_ANTENNA_TUNING_STATUS = 8;
    private static final short READER_DIAGNOSTIC_MODE_LRU500i_HW_SWITCHES = 9;
    private static final short READER_DIAGNOSTIC_MODE_BATTERY_STATUS = 16;
    private static final short READER_DIAGNOSTIC_MODE_FW_STATUS = 32;
    private static final short READER_DIAGNOSTIC_MODE_CGF_CHANGE = 33;

    /**
     * Each status object is created along with this instance, so the accessors return non-null
     * objects unless deserialization maps an explicit JSON null into one of these fields.
     */
    private @JsonProperty("diagStatus") DiagStatus m_diagStatus = new DiagStatus();
    private @JsonProperty("extMuxStatus") ExtMuxStatus m_extMuxStatus = new ExtMuxStatus();
    private @JsonProperty("errorAndDecoderStatus") ErrorAndDecoderStatus m_errorAndDecoderStatus = new ErrorAndDecoderStatus();
    private @JsonProperty("extMuxOutStatus") ExtMuxOutStatus m_extMuxOutStatus = new ExtMuxOutStatus();
    private @JsonProperty("maxStatus") MaxStatus m_maxStatus = new MaxStatus();
    private @JsonProperty("prh200_Status") PRH200_Status m_prh200_Status = new PRH200_Status();
    private @JsonProperty("lr2500b_AntTuningStatus") LR2500B_AntTuningStatus m_lr2500b_AntTuningStatus = new LR2500B_AntTuningStatus();
    private @JsonProperty("lru500i_HardwareSwitches") LRU500i_HardwareSwitches m_lru500i_HardwareSwitches = new LRU500i_HardwareSwitches();
    private @JsonProperty("batteryStatus") BatteryStatus m_batteryStatus = new BatteryStatus();
    private @JsonProperty("fwStatus") FwStatus m_fwStatus = new FwStatus();
    private @JsonProperty("cfgChange") CfgChange m_cfgChange = new CfgChange();

    /**
     * Fixes the order in which getReport joins partial reports, ascending by code. A code left out
     * of this array never appears in the full report.
     */
    private static final short[] READER_DIAGNOSTIC_MODES = new short[]
    {
        READER_DIAGNOSTIC_MODE_READER_STATUS,
        READER_DIAGNOSTIC_MODE_EXT_MUX_STATUS,
        READER_DIAGNOSTIC_MODE_ERROR_AND_DECODER_STATUS,
        READER_DIAGNOSTIC_MODE_EXT_MUX_OUT_STATUS,
        READER_DIAGNOSTIC_MODE_MAX_STATUS,
        READER_DIAGNOSTIC_MODE_PRH_200_STATUS,
        READER_DIAGNOSTIC_MODE_LR2500B_ANTENNA_TUNING_STATUS,
        READER_DIAGNOSTIC_MODE_LRU500i_HW_SWITCHES,
        READER_DIAGNOSTIC_MODE_BATTERY_STATUS,
        READER_DIAGNOSTIC_MODE_FW_STATUS,
        READER_DIAGNOSTIC_MODE_CGF_CHANGE
    };
}
