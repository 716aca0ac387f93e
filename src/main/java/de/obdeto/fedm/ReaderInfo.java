/*
 * Holds a reader's capabilities as a tree of section objects, one per reader-information mode.
 * Jackson fills each section from the JSON keys named in its @JsonProperty annotations, and plain
 * accessors read the values back. Most sections carry an isValid flag and a free-text report,
 * which toReport returns, or an empty string when none has been stored. setPartialReport and
 * getPartialReport use one shared mapping from a numeric info mode to a section, including the
 * aliases 81–83, 85–87 and 129, so a report stored under a mode is read back under that same mode.
 * getReport joins every section's report in READER_INFO_MODES order, builds that text once and
 * returns it on later calls.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This represents the capabilities of the physical reader.
 */
public class ReaderInfo {
    /**
     * This represents the RFC firmware.
     */
    public static class RfcFw {
        /**
         * The RF controller section returns its deserialized bytes unchanged. The protocol checks
         * below all derive from readerType(), which combines readerAssembly as the high byte with
         * swType as the low byte, so changing either field changes every check at once.
         */
        public ConfigId configId() {
            return m_configId;
        }

        public byte devVer() {
            return m_devVer;
        }

        public byte frameSupport() {
            return m_frameSupport;
        }

        public byte hwType() {
            return m_hwType;
        }

        /**
         * Each is...Reader method hands the same combined type to a static ReaderType test.
         * Whether a reader counts as HF, UHF or a given ISO type is decided there, not in this
         * class.
         */
        public boolean isEPCC1G2Reader() {
            return ReaderType.isEPCC1G2Reader(readerType());
        }

        public boolean isHfReader() {
            return ReaderType.isHfReader(readerType());
        }

        public boolean isISO14443Reader() {
            return ReaderType.isISO14443Reader(readerType());
        }

        public boolean isISO15693Reader() {
            return ReaderType.isISO15693Reader(readerType());
        }

        public boolean isISO180003m3Reader() {
            return ReaderType.isISO180003m3Reader(readerType());
        }

        public boolean isUhfReader() {
            return ReaderType.isUhfReader(readerType());
        }

        /**
         * Set from the JSON key isValid. No accessor here checks it, so the other getters return
         * their stored values whether or not it is true.
         */
        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }

        public byte readerAssembly() {
            return m_readerAssembly;
        }

        public byte readerRevision() {
            return m_readerRevision;
        }

        /**
         * Uses ReaderInfo.buildReaderType. For example, readerAssembly 0x12 and swType (byte)0x80
         * give 0x1280, because swType is masked to 0xFF before the OR. The int result is widened
         * to long for callers.
         */
        public long readerType() {
            return ReaderInfo.buildReaderType(m_readerAssembly, m_swType);
        }

        public long rxBufferSize() {
            return m_rxBufferSize;
        }

        public byte swType() {
            return m_swType;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0000 by ReaderInfo.setPartialReport and read back by
            // getPartialReport for the same mode. A null report becomes an empty string, so
            // getReport can append every section without null checks.
            return (report != null) ? report : "";
        }

        public int trType() {
            return m_trType;
        }

        public long txBufferSize() {
            return m_txBufferSize;
        }

        public int uhfTrType() {
            return m_uhfTrType;
        }

        /**
         * Passes major, minor and development version to FeLibVersion.buildString. The leading
         * argument 2 is the same in every versionToString in this class.
         */
        public String versionToString() {
            return FeLibVersion.buildString(2, m_majVer, m_minVer, m_devVer);
        }

        /**
         * Each field is bound to the JSON key in its annotation, which drops the m_ prefix. A Java
         * field can be renamed freely, but changing an annotation value stops existing JSON from
         * filling that field.
         */
        @JsonProperty("readerAssembly")
        private byte m_readerAssembly;
        @JsonProperty("swType")
        private byte m_swType;
        @JsonProperty("hwType")
        private byte m_hwType;
        @JsonProperty("devVer")
        private byte m_devVer;
        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        @JsonProperty("trType")
        private int m_trType;
        @JsonProperty("uhfTrType")
        private int m_uhfTrType;
        @JsonProperty("rxBufferSize")
        private long m_rxBufferSize;
        @JsonProperty("txBufferSize")
        private long m_txBufferSize;
        @JsonProperty("frameSupport")
        private byte m_frameSupport;
        @JsonProperty("readerRevision")
        private byte m_readerRevision;
        /**
         * The configuration ID of the RFC hardware.
         */
        @JsonProperty("configId")
        private ConfigId m_configId = new ConfigId();
        /**
         * Package-private and unannotated, so other code in de.obdeto.fedm can assign it directly.
         * Within ReaderInfo only setPartialReport writes it.
         */
        String report;
    }

    /**
     * This represents the access controller firmware.
     */
    public static class AccFw {
        /**
         * The access controller section keeps two version triples: one for the controller firmware
         * and one for an embedded application. versionToString(boolean) chooses which triple to
         * format.
         */
        public byte devVer() {
            return m_devVer;
        }

        public byte embAppDevVer() {
            return m_embAppDevVer;
        }

        public byte embAppMajVer() {
            return m_embAppMajVer;
        }

        public byte embAppMinVer() {
            return m_embAppMinVer;
        }

        public byte hwType() {
            return m_hwType;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0001. Null is turned into an empty string, as in every other
            // section.
            return (report != null) ? report : "";
        }

        /**
         * With embedded true the embAppMajVer/embAppMinVer/embAppDevVer triple is formatted,
         * otherwise majVer/minVer/devVer. Both branches use the same buildString call shape, so
         * the two strings differ only in their numbers.
         */
        public String versionToString(boolean embedded) {
            if (embedded) {
                return FeLibVersion.buildString(2, m_embAppMajVer, m_embAppMinVer, m_embAppDevVer);
            }
            return FeLibVersion.buildString(2, m_majVer, m_minVer, m_devVer);
        }

        @JsonProperty("hwType")
        private byte m_hwType;
        @JsonProperty("devVer")
        private byte m_devVer;
        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("embAppMajVer")
        private byte m_embAppMajVer;
        @JsonProperty("embAppMinVer")
        private byte m_embAppMinVer;
        @JsonProperty("embAppDevVer")
        private byte m_embAppDevVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the USB controller firmware.
     */
    public static class UsbFw {
        /**
         * The USB controller section holds one version triple, a hardware type and a validity
         * flag, all copied straight from JSON.
         */
        public byte devVer() {
            return m_devVer;
        }

        public byte hwType() {
            return m_hwType;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0002 and otherwise empty.
            return (report != null) ? report : "";
        }

        /**
         * Formats majVer, minVer and devVer in the same layout as the RF controller section.
         */
        public String versionToString() {
            return FeLibVersion.buildString(2, m_majVer, m_minVer, m_devVer);
        }

        @JsonProperty("hwType")
        private byte m_hwType;
        @JsonProperty("devVer")
        private byte m_devVer;
        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the RF Decoder firmware
     */
    public static class RfDecoder {
        /**
         * Returns the stored array itself, not a copy, so a caller that writes into it changes
         * this section. The field has no initializer, so it stays null when the JSON has no data
         * key.
         */
        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0003.
            return (report != null) ? report : "";
        }

        @JsonProperty("data")
        private byte[] m_data;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the FW Function list.
     */
    public static class FwFunction {
        /**
         * Same shape as RfDecoder: a raw byte array returned as the same reference it is stored
         * under, and null when the JSON omits it. No decoding of the function list happens here.
         */
        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }


        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0004.
            return (report != null) ? report : "";
        }

        @JsonProperty("data")
        private byte[] m_data;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Boot FW
     */
    public static class BootFw {
        /**
         * The boot firmware section has only a version triple and a validity flag. It has no
         * hardware-type field, unlike the controller sections.
         */
        public byte devVer() {
            return m_devVer;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }


        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0005.
            return (report != null) ? report : "";
        }

        /**
         * Uses the same major/minor/development ordering as RfcFw and UsbFw.
         */
        public String versionToString() {
            return FeLibVersion.buildString(2, m_majVer, m_minVer, m_devVer);
        }

        @JsonProperty("devVer")
        private byte m_devVer;
        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Keyboard FW
     */
    public static class KeyboardFw {
        /**
         * hwVer is held as a long here, whereas CprioFw keeps its hwVer as a byte.
         */
        public long hwVer() {
            return m_hwVer;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }

        public int status() {
            return m_status;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0006.
            return (report != null) ? report : "";
        }

        /**
         * The third version part here is the long hwVer, passed unchanged, where most other
         * sections pass a development version byte.
         */
        public String versionToString() {
            return FeLibVersion.buildString(2, m_majVer, m_minVer, m_hwVer);
        }

        @JsonProperty("hwVer")
        private long m_hwVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("status")
        private int m_status;
        String report;
    }

    /**
     * This represents the CPRIO FW.
     */
    public static class CprioFw {
        /**
         * The CPRIO section carries both a version (major, minor, hardware) and the I/O counts of
         * the unit.
         */
        public byte hwVer() {
            return m_hwVer;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }

        /**
         * These counts are signed bytes. A count above 127 reads back as a negative value unless
         * the caller masks it with 0xFF.
         */
        public byte noOfInputs() {
            return m_noOfInputs;
        }

        public byte noOfOutputs() {
            return m_noOfOutputs;
        }

        public byte noOfRelays() {
            return m_noOfRelays;
        }

        public byte noOfSignalers() {
            return m_noOfSignalers;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0007.
            return (report != null) ? report : "";
        }

        public String versionToString() {
            // Passes the byte hwVer as the third version part, matching KeyboardFw's layout but
            // with a byte instead of a long.
            return FeLibVersion.buildString(2, m_majVer, m_minVer, m_hwVer);
        }

        @JsonProperty("hwVer")
        private byte m_hwVer;
        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("noOfInputs")
        private byte m_noOfInputs;
        @JsonProperty("noOfOutputs")
        private byte m_noOfOutputs;
        @JsonProperty("noOfRelays")
        private byte m_noOfRelays;
        @JsonProperty("noOfSignalers")
        private byte m_noOfSignalers;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the CPR tag drivers FW.
     */
    public static class CprTrDriver {
        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Returns the stored array reference, which is null until JSON supplies
         * supportedTagDriver. The meaning of each byte is not interpreted in this class.
         */
        public byte[] supportedTagDriver() {
            return m_supportedTagDriver;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0008.
            return (report != null) ? report : "";
        }

        @JsonProperty("supportedTagDriver")
        private byte[] m_supportedTagDriver;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the WIFI FW.
     */
    public static class WifiFw {
        /**
         * WifiFw, Bluetooth and BarcodeFw share one shape: an undecoded data array returned as the
         * same reference it is stored under, a validity flag and a report.
         */
        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0009.
            return (report != null) ? report : "";
        }

        @JsonProperty("data")
        private byte[] m_data;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the BT FW.
     */
    public static class Bluetooth {
        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x000A.
            return (report != null) ? report : "";
        }

        @JsonProperty("data")
        private byte[] m_data;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the BARCODE FW.
     */
    public static class BarcodeFw {
        public byte[] data() {
            return m_data;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x000B.
            return (report != null) ? report : "";
        }

        @JsonProperty("data")
        private byte[] m_data;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the HwInfo.
     */
    public static class HwInfo {
        /**
         * aHw, dHw and hwInfo are ints and the other four values are bytes. All are copied from
         * JSON without any bit decoding in this class.
         */
        public int aHw() {
            return m_aHw;
        }

        public int dHw() {
            return m_dHw;
        }

        public byte frequency() {
            return m_frequency;
        }

        public int hwInfo() {
            return m_hwInfo;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte portTypes() {
            return m_portTypes;
        }

        public byte reserved() {
            return m_reserved;
        }

        public byte rfcInfo() {
            return m_rfcInfo;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0010, the RF controller hardware-info mode.
            return (report != null) ? report : "";
        }

        @JsonProperty("rfcInfo")
        private byte m_rfcInfo;
        @JsonProperty("portTypes")
        private byte m_portTypes;
        @JsonProperty("frequency")
        private byte m_frequency;
        @JsonProperty("reserved")
        private byte m_reserved;
        @JsonProperty("aHw")
        private int m_aHw;
        @JsonProperty("dHw")
        private int m_dHw;
        @JsonProperty("hwInfo")
        private int m_hwInfo;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the SamInfo.
     */
    public static class SamInfo {
        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Returns the stored slot array reference, which is null when the JSON omits slotInfo.
         */
        public byte[] slotInfo() {
            return m_slotInfo;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0011.
            return (report != null) ? report : "";
        }

        @JsonProperty("slotInfo")
        private byte[] m_slotInfo;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the CpuInfo.
     */
    public static class CpuInfo {
        /**
         * Get CPU type identifier.
         */
        public int cpuTypeId() {
            return m_cpuTypeId;
        }

        /**
         * flashSize is a long and cpuTypeId an int, while manufacturerId and revision are single
         * bytes, each stored as received.
         */
        public long flashSize() {
            return m_flashSize;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte manufacturerId() {
            return m_manufacturerId;
        }

        public byte revision() {
            return m_revision;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0012.
            return (report != null) ? report : "";
        }

        @JsonProperty("manufacturerId")
        private byte m_manufacturerId;
        @JsonProperty("revision")
        private byte m_revision;
        @JsonProperty("cpuTypeId")
        private int m_cpuTypeId;
        @JsonProperty("flashSize")
        private long m_flashSize;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the RfStack FW.
     */
    public static class RfStackFw {
        /**
         * The RF stack section holds two major/minor pairs, one for the RF stack and one for the
         * ISO 7816 stack. Neither pair has a development part, and no versionToString is provided.
         */
        public boolean isValid() {
            return m_isValid;
        }

        public byte iso7816StackMajVer() {
            return m_iso7816StackMajVer;
        }

        public byte iso7816StackMinVer() {
            return m_iso7816StackMinVer;
        }

        public byte rfStackMajVer() {
            return m_rfStackMajVer;
        }

        public byte rfStackMinVer() {
            return m_rfStackMinVer;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0015.
            return (report != null) ? report : "";
        }

        @JsonProperty("rfStackMajVer")
        private byte m_rfStackMajVer;
        @JsonProperty("rfStackMinVer")
        private byte m_rfStackMinVer;
        @JsonProperty("iso7816StackMajVer")
        private byte m_iso7816StackMajVer;
        @JsonProperty("iso7816StackMinVer")
        private byte m_iso7816StackMinVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the IDT FW.
     */
    public static class IdtFw {
        /**
         * The IDT firmware section has only a major and minor version plus a validity flag.
         */
        public boolean isValid() {
            return m_isValid;
        }

        public byte majVer() {
            return m_majVer;
        }

        public byte minVer() {
            return m_minVer;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0016.
            return (report != null) ? report : "";
        }

        @JsonProperty("majVer")
        private byte m_majVer;
        @JsonProperty("minVer")
        private byte m_minVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Ureg Info.
     */
    public static class UregInfo {
        /**
         * Returns the stored channel array reference, which is null when the JSON omits
         * expertChannels.
         */
        public byte[] expertChannels() {
            return m_expertChannels;
        }

        public int expertMode() {
            return m_expertMode;
        }

        /**
         * UregInfo has no isValid flag, so this lock flag and the other fields are the whole
         * section state.
         */
        public boolean isRegionLocked() {
            return m_isRegionLocked;
        }

        /**
         * UhfRegion has no initializer, so this returns null until the JSON provides a region.
         */
        public UhfRegion region() {
            return m_region;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0018.
            return (report != null) ? report : "";
        }

        @JsonProperty("region")
        private UhfRegion m_region;
        /**
         * The JSON key is regionLocked, without the is prefix that the field and accessor use.
         * Keep this key when renaming so that stored JSON still binds.
         */
        @JsonProperty("regionLocked")
        private boolean m_isRegionLocked;
        @JsonProperty("expertMode")
        private int m_expertMode;
        @JsonProperty("expertChannels")
        private byte[] m_expertChannels;
        String report;
    }

    /**
     * This represents the OS FW.
     */
    public static class OsFw {
        /**
         * The OS firmware section keeps separate major/minor/development triples for the OS and
         * for the application, and offers no versionToString.
         */
        public byte devFwAppVer() {
            return m_devFwAppVer;
        }

        public byte devFwOsVer() {
            return m_devFwOsVer;
        }

        public boolean isValid() {
            return m_isValid;
        }

        public byte majFwAppVer() {
            return m_majFwAppVer;
        }

        public byte majFwOsVer() {
            return m_majFwOsVer;
        }

        public byte minFwAppVer() {
            return m_minFwAppVer;
        }

        public byte minFwOsVer() {
            return m_minFwOsVer;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0020.
            return (report != null) ? report : "";
        }

        @JsonProperty("majFwOsVer")
        private byte m_majFwOsVer;
        @JsonProperty("minFwOsVer")
        private byte m_minFwOsVer;
        @JsonProperty("devFwOsVer")
        private byte m_devFwOsVer;
        @JsonProperty("majFwAppVer")
        private byte m_majFwAppVer;
        @JsonProperty("minFwAppVer")
        private byte m_minFwAppVer;
        @JsonProperty("devFwAppVer")
        private byte m_devFwAppVer;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Cfg Info.
     */
    public static class CfgInfo {
        /**
         * Check whether the accessing to the specified page is permitted.
         *
         * @param page Configuration page.
         * @return true, if the accessing is permitted, false otherwise.
         */
        public boolean isPagePermitted(int page) {
            // Permissions form a bitmap with eight pages per byte, most significant bit first.
            // Page 10 gives index 1 and bit 2, so mask 0x80 >> 2 = 0x20 is tested against
            // permissions[1]. Page 0 tests bit 7 of permissions[0].
            boolean permitted = false;
            int index = page / 8;
            int bit = page % 8;
            // A page whose byte lies beyond the array is reported as not permitted rather than
            // throwing. The bound comes from the array length, not from noOfCfgPages.
            if (index < m_permissions.length) {
                // The cast makes 0x80 the byte -128, but both operands are sign-extended to int
                // before the &, so bit 7 is still tested correctly. For example, permissions byte
                // 0x80 & mask -128 gives a nonzero result.
                byte mask = (byte) (0x80 >> bit);
                permitted = (m_permissions[index] & mask) != 0;
            }
            return permitted;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Stored as received. isPagePermitted does not consult this count.
         */
        public long noOfCfgPages() {
            return m_noOfCfgPages;
        }

        /**
         * Returns the bitmap reference itself, so writing into the returned array changes what
         * isPagePermitted reports.
         */
        public byte[] permissions() {
            return m_permissions;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0040 in the read-permission instance and 0x0041 in the
            // write-permission instance.
            return (report != null) ? report : "";
        }

        /**
         * The same CfgInfo type serves both ReaderInfo.rdCfgInfo and ReaderInfo.wrCfgInfo, each
         * with its own bitmap and page count.
         */
        @JsonProperty("noOfCfgPages")
        private long m_noOfCfgPages;
        @JsonProperty("permissions")
        private byte[] m_permissions;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Lan Param info.
     */
    public static class LanParam {
        /**
         * LanParam describes both the LAN and the WLAN settings. ethFlags and ethInfo are bit
         * fields that the is... methods below test one bit at a time.
         */
        public byte ethFlags() {
            return m_ethFlags;
        }

        public byte ethInfo() {
            return m_ethInfo;
        }

        public IpV4Address gatewayV4() {
            return m_gatewayV4;
        }

        public IpV6Address gatewayV6() {
            return m_gatewayV6;
        }

        public IpV4Address ipAddressV4() {
            return m_ipAddressV4;
        }

        public IpV6Address ipAddressV6() {
            return m_ipAddressV6;
        }

        /**
         * Auto-negotiation is reported when bit 0 of ethInfo is clear, the inverse sense of the
         * other ethInfo tests. ethInfo 0x06 therefore makes isAutoNegotiation, isFullDuplexMode
         * and isSpeed100Mbit all true.
         */
        public boolean isAutoNegotiation() {
            return (m_ethInfo & 1) == 0;
        }

        public boolean isFullDuplexMode() {
            return (m_ethInfo & 2) != 0;
        }

        public boolean isGatewayValid() {
            return m_isGatewayValid;
        }

        public boolean isIpAddressValid() {
            return m_isIpAddressValid;
        }

        /**
         * The ethFlags values tested are 1 for isIpV6Supported, 2 for isIpV4Supported, 4 for
         * isIpV6Disabled, 8 for isIpV4Disabled, 16 for isIpV6Dhcp and 32 for isIpV4Dhcp. For
         * example, ethFlags 0x22 makes only isIpV4Supported and isIpV4Dhcp true.
         */
        public boolean isIpV4Dhcp() {
            return (m_ethFlags & 32) != 0;
        }

        public boolean isIpV4Disabled() {
            return (m_ethFlags & 8) != 0;
        }

        public boolean isIpV4Supported() {
            return (m_ethFlags & 2) != 0;
        }

        public boolean isIpV6Dhcp() {
            return (m_ethFlags & 16) != 0;
        }

        public boolean isIpV6Disabled() {
            return (m_ethFlags & 4) != 0;
        }

        public boolean isIpV6Supported() {
            return (m_ethFlags & 1) != 0;
        }

        public boolean isMacValid() {
            return m_isMacValid;
        }

        public boolean isNetMaskValid() {
            return m_isNetMaskValid;
        }

        public boolean isSpeed100Mbit() {
            return (m_ethInfo & 4) != 0;
        }

        /**
         * A stored flag, not derived from whether this object sits in ReaderInfo.lanInfo or
         * ReaderInfo.wlanInfo.
         */
        public boolean isWifi() {
            return m_isWifi;
        }

        public MacAddress mac() {
            return m_mac;
        }

        public IpV4Address netMaskV4() {
            return m_netMaskV4;
        }

        public IpV6Address netMaskV6() {
            return m_netMaskV6;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled by any of info modes 0x0050–0x0053 for the LAN instance, or 0x0054–0x0057 for
            // the WLAN instance.
            return (report != null) ? report : "";
        }

        /**
         * Each valid flag is deserialized independently of the matching address object. The
         * address exists whether or not its flag is set, so check the flag before trusting the
         * address.
         */
        @JsonProperty("isMacValid")
        private boolean m_isMacValid;
        @JsonProperty("isIpAddressValid")
        private boolean m_isIpAddressValid;
        @JsonProperty("isNetMaskValid")
        private boolean m_isNetMaskValid;
        @JsonProperty("isGatewayValid")
        private boolean m_isGatewayValid;
        @JsonProperty("isWifi")
        private boolean m_isWifi;
        @JsonProperty("ethFlags")
        private byte m_ethFlags;
        @JsonProperty("ethInfo")
        private byte m_ethInfo;
        /**
         * The address objects start as default instances, so their accessors return objects even
         * when the JSON omits those keys.
         */
        @JsonProperty("mac")
        private MacAddress m_mac = new MacAddress();
        @JsonProperty("ipAddressV4")
        private IpV4Address m_ipAddressV4 = new IpV4Address();
        @JsonProperty("ipAddressV6")
        private IpV6Address m_ipAddressV6 = new IpV6Address();
        @JsonProperty("netMaskV4")
        private IpV4Address m_netMaskV4 = new IpV4Address();
        @JsonProperty("netMaskV6")
        private IpV6Address m_netMaskV6 = new IpV6Address();
        @JsonProperty("gatewayV4")
        private IpV4Address m_gatewayV4 = new IpV4Address();
        @JsonProperty("gatewayV6")
        private IpV6Address m_gatewayV6 = new IpV6Address();
        String report;
    }

    /**
     * This represents the Bluetooth Connection info.
     */
    public static class BluetoothConnection {
        /**
         * flags is returned raw, and no bit of it is decoded here.
         */
        public byte flags() {
            return m_flags;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Returns the stored MAC byte array reference, which is null until JSON supplies mac.
         * LanParam uses a MacAddress object for its MAC instead.
         */
        public byte[] mac() {
            return m_mac;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            return (report != null) ? report : "";
        }

        @JsonProperty("flags")
        private byte m_flags;
        @JsonProperty("mac")
        private byte[] m_mac;
        @JsonProperty("isValid")
        private boolean m_isValid;
        /**
         * Unlike the other sections, this report is private. ReaderInfo can still assign it in
         * setPartialReport, because an enclosing class may access private members of its nested
         * classes.
         */
        private String report;
    }

    /**
     * This represents the IO capabilities.
     */
    public static class IOCap {
        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Same I/O count fields as CprioFw, as signed bytes that read negative above 127 unless
         * masked.
         */
        public byte noOfInputs() {
            return m_noOfInputs;
        }

        public byte noOfOutputs() {
            return m_noOfOutputs;
        }

        public byte noOfRelays() {
            return m_noOfRelays;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0060.
            return (report != null) ? report : "";
        }

        @JsonProperty("noOfInputs")
        private byte m_noOfInputs;
        @JsonProperty("noOfOutputs")
        private byte m_noOfOutputs;
        @JsonProperty("noOfRelays")
        private byte m_noOfRelays;
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Periph Dev.
     */
    public static class PeriphDev {
        /**
         * Returns the live list, so adding to it changes this section. It starts as an empty
         * ArrayList rather than null.
         */
        public List<PeriphAddr> addresses() {
            return m_addresses;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0061.
            return (report != null) ? report : "";
        }

        @JsonProperty("addresses")
        private List<PeriphAddr> m_addresses = new ArrayList<PeriphAddr>();
        @JsonProperty("isValid")
        private boolean m_isValid;
        String report;
    }

    /**
     * This represents the Device Info.
     */
    public static class DeviceInfo {
        /**
         * Get the device ID as a 32-bit value.
         */
        public long deviceId() {
            return m_deviceId;
        }

        public byte features() {
            return m_features;
        }

        public boolean isValid() {
            return m_isValid;
        }

        /**
         * Separate from isValid: it covers only scannerId, which stays null when the JSON omits
         * it.
         */
        public boolean isValidScannerId() {
            return m_isValidScannerId;
        }

        public long licenseCustom() {
            return m_licenseCustom;
        }

        public int licenseFct() {
            return m_licenseFct;
        }

        public int licenseFw() {
            return m_licenseFw;
        }

        public int licenseTrType() {
            return m_licenseTrType;
        }

        public int licenseUhfFct() {
            return m_licenseUhfFct;
        }

        public int licenseUhfTrType() {
            return m_licenseUhfTrType;
        }

        /**
         * productionMode and features are raw bytes. No bit of them is interpreted in this class.
         */
        public byte productionMode() {
            return m_productionMode;
        }

        /**
         * The scanner ID.
         */
        public String scannerId() {
            return m_scannerId;
        }

        /**
         * @return The report or an empty string.
         */
        public String toReport() {
            // Filled for info mode 0x0080 or its alias 129.
            return (report != null) ? report : "";
        }

        @JsonProperty("productionMode")
        private byte m_productionMode;
        @JsonProperty("features")
        private byte m_features;
        /**
         * A long can hold every unsigned 32-bit value as a positive number. ReaderInfo.deviceId
         * returns this only when isValid is true.
         */
        @JsonProperty("deviceId")
        private long m_deviceId;
        @JsonProperty("licenseFw")
        private int m_licenseFw;
        @JsonProperty("licenseFct")
        private int m_licenseFct;
        @JsonProperty("licenseTrType")
        private int m_licenseTrType;
        @JsonProperty("licenseCustom")
        private long m_licenseCustom;
        @JsonProperty("licenseUhfFct")
        private int m_licenseUhfFct;
        @JsonProperty("licenseUhfTrType")
        private int m_licenseUhfTrType;
        /**
         * The scanner ID.
         */
        @JsonProperty("scannerId")
        private String m_scannerId;
        @JsonProperty("isValid")
        private boolean m_isValid;
        @JsonProperty("isValidScannerId")
        private boolean m_isValidScannerId;
        String report;
    }

    /**
     * This represents the Periph Addr.
     */
    public static class PeriphAddr {
        /**
         * Port-type and device-type codes are separate numbering schemes. Equal values such as
         * PortTypeRs4xx and TypeExternalIO, both 2, mean different things.
         */
        public static final byte PortTypeNone = 0;
        public static final byte PortTypeRs232 = 1;
        public static final byte PortTypeRs4xx = 2;
        public static final byte TypeExternalIO = 2;
        public static final byte TypeHfPeopleCounter = 1;
        public static final byte TypeLed = 3;
        public static final byte TypeNone = 0;
        public static final byte TypeUhfPeopleCounter = 4;

        public byte busAddr() {
            return m_busAddr;
        }

        public byte portType() {
            // Maps the stored device type to a port-type code. Types 1, 2 and 3 give PortTypeRs4xx
            // (2) and type 4 gives PortTypeRs232 (1). Any other value, including TypeNone, falls
            // out of the switch to PortTypeNone (0).
            switch (m_type) {
                case TypeHfPeopleCounter: {
                    return PortTypeRs4xx;
                }
                case TypeExternalIO: {
                    return PortTypeRs4xx;
                }
                case TypeLed: {
                    return PortTypeRs4xx;
                }
                case TypeUhfPeopleCounter: {
                    return PortTypeRs232;
                }
            }
            return PortTypeNone;
        }

        public byte type() {
            return m_type;
        }

        /**
         * PeriphAddr entries have neither an isValid flag nor a report. They live only inside
         * PeriphDev's address list.
         */
        @JsonProperty("busAddr")
        private byte m_busAddr;
        @JsonProperty("type")
        private byte m_type;
    }

    /**
     * Info mode codes. setPartialReport, getPartialReport and READER_INFO_MODES all refer to these
     * names, so adding a section means adding it in all three places.
     */
    private static final short READER_INFO_MODE_AC_CONRTOLLER = 0x0001;
    private static final short READER_INFO_MODE_BARCODE_INFO = 0x000B;
    private static final short READER_INFO_MODE_BLUETOOTH_CONNECTION = 0x0058;
    private static final short READER_INFO_MODE_BLUETOOTH_INFO = 0x000A;
    private static final short READER_INFO_MODE_BOOTLOADER = 0x0005;
    private static final short READER_INFO_MODE_CFG_READ_INFO = 0x0040;
    private static final short READER_INFO_MODE_CFG_WRITE_INFO = 0x0041;
    private static final short READER_INFO_MODE_CPR_TAG_DRIVER = 0x0008;
    private static final short READER_INFO_MODE_CPRIO_UNIT = 0x0007;
    private static final short READER_INFO_MODE_CPU_INFO = 0x0012;
    private static final short READER_INFO_MODE_DEVICE_INFO = 0x0080;
    private static final short READER_INFO_MODE_EXT_PERIPH_INFO = 0x0061;
    private static final short READER_INFO_MODE_FW_FUNCTIONS = 0x0004;
    private static final short READER_INFO_MODE_HF_DECODER_PFGA_INFO = 0x0003;
    private static final short READER_INFO_MODE_IDT_FW_VER = 0x0016;
    private static final short READER_INFO_MODE_IO_CAPABILITIES = 0x0060;
    private static final short READER_INFO_MODE_KEYBOARD = 0x0006;
    private static final short READER_INFO_MODE_LAN_ADDR_INFO = 0x0050;
    private static final short READER_INFO_MODE_OS_FW_VER = 0x0020;
    private static final short READER_INFO_MODE_RF_CONTROLLER = 0x0000;
    private static final short READER_INFO_MODE_RF_CONTROLLER_HW_INFO = 0x0010;
    private static final short READER_INFO_MODE_RF_STACK_FW_VER = 0x0015;
    private static final short READER_INFO_MODE_SAM_INFO = 0x0011;
    private static final short READER_INFO_MODE_UREG_INFO = 0x0018;
    private static final short READER_INFO_MODE_USB_CONTROLLER = 0x0002;
    private static final short READER_INFO_MODE_WIFI_INFO = 0x0009;
    private static final short READER_INFO_MODE_WLAN_ADDR_INFO = 0x0054;

    /**
     * This order decides the order in which getReport joins the section reports. Each of the 27
     * sections appears exactly once, and the alias codes 81–83, 85–87 and 129 are not listed, so
     * no section's text is repeated.
     */
    private static final short[] READER_INFO_MODES = {
            READER_INFO_MODE_RF_CONTROLLER,
            READER_INFO_MODE_AC_CONRTOLLER,
            READER_INFO_MODE_USB_CONTROLLER,
            READER_INFO_MODE_HF_DECODER_PFGA_INFO,
            READER_INFO_MODE_FW_FUNCTIONS,
            READER_INFO_MODE_BOOTLOADER,
            READER_INFO_MODE_KEYBOARD,
            READER_INFO_MODE_CPRIO_UNIT,
            READER_INFO_MODE_CPR_TAG_DRIVER,
            READER_INFO_MODE_WIFI_INFO,
            READER_INFO_MODE_BLUETOOTH_INFO,
            READER_INFO_MODE_BARCODE_INFO,
            READER_INFO_MODE_RF_CONTROLLER_HW_INFO,
            READER_INFO_MODE_SAM_INFO,
            READER_INFO_MODE_CPU_INFO,
            READER_INFO_MODE_RF_STACK_FW_VER,
            READER_INFO_MODE_IDT_FW_VER,
            READER_INFO_MODE_UREG_INFO,
            READER_INFO_MODE_OS_FW_VER,
            READER_INFO_MODE_CFG_READ_INFO,
            READER_INFO_MODE_CFG_WRITE_INFO,
            READER_INFO_MODE_LAN_ADDR_INFO,
            READER_INFO_MODE_WLAN_ADDR_INFO,
            READER_INFO_MODE_BLUETOOTH_CONNECTION,
            READER_INFO_MODE_IO_CAPABILITIES,
            READER_INFO_MODE_EXT_PERIPH_INFO,
            READER_INFO_MODE_DEVICE_INFO
    };

    /**
     * Creates a 16-bit reader type by combining the high byte with the low byte.
     */
    static int buildReaderType(byte high, byte low) {
        // low is masked to 0xFF so its sign bit cannot spread into bits 8 and above. For example,
        // high 0x03 and low (byte)0xFE give 0x300 | 0xFE = 0x3FE.
        return (high << 8) | (low & 0xFF);
    }

    /**
     * Stores report in the section that infoMode addresses and returns true. For an unknown mode
     * it stores nothing and returns false. Its cases must stay in step with getPartialReport so
     * that text stored under a mode can be read back under the same mode.
     */
    private boolean setPartialReport(int infoMode, String report) {
        boolean ok = true;
        switch (infoMode) {
            case READER_INFO_MODE_RF_CONTROLLER:
                rfcFw().report = report;
                break;
            case READER_INFO_MODE_AC_CONRTOLLER:
                accFw().report = report;
                break;
            case READER_INFO_MODE_USB_CONTROLLER:
                usbFw().report = report;
                break;
            case READER_INFO_MODE_HF_DECODER_PFGA_INFO:
                rfDecoder().report = report;
                break;
            case READER_INFO_MODE_FW_FUNCTIONS:
                fwFunction().report = report;
                break;
            case READER_INFO_MODE_BOOTLOADER:
                bootFw().report = report;
                break;
            case READER_INFO_MODE_KEYBOARD:
                keyboardFw().report = report;
                break;
            case READER_INFO_MODE_CPRIO_UNIT:
                cprioFw().report = report;
                break;
            case READER_INFO_MODE_CPR_TAG_DRIVER:
                cprTrDriver().report = report;
                break;
            case READER_INFO_MODE_WIFI_INFO:
                wifiFw().report = report;
                break;
            case READER_INFO_MODE_BLUETOOTH_INFO:
                bluetooth().report = report;
                break;
            case READER_INFO_MODE_BARCODE_INFO:
                barcodeFw().report = report;
                break;
            case READER_INFO_MODE_RF_CONTROLLER_HW_INFO:
                hwInfo().report = report;
                break;
            case READER_INFO_MODE_SAM_INFO:
                samInfo().report = report;
                break;
            case READER_INFO_MODE_CPU_INFO:
                cpuInfo().report = report;
                break;
            case READER_INFO_MODE_RF_STACK_FW_VER:
                rfStackFw().report = report;
                break;
            case READER_INFO_MODE_IDT_FW_VER:
                idtFw().report = report;
                break;
            case READER_INFO_MODE_UREG_INFO:
                uregInfo().report = report;
                break;
            case READER_INFO_MODE_OS_FW_VER:
                osFw().report = report;
                break;
            case READER_INFO_MODE_CFG_READ_INFO:
                rdCfgInfo().report = report;
                break;
            case READER_INFO_MODE_CFG_WRITE_INFO:
                wrCfgInfo().report = report;
                break;
            case READER_INFO_MODE_LAN_ADDR_INFO:
            // Modes 80–83 (0x50–0x53) all address the same LAN object, so a later store under any
            // of them replaces an earlier one.
            case 81:
            case 82:
            case 83:
                lanInfo().report = report;
                break;
            case READER_INFO_MODE_WLAN_ADDR_INFO:
            // Modes 84–87 (0x54–0x57) likewise share the single WLAN object.
            case 85:
            case 86:
            case 87:
                wlanInfo().report = report;
                break;
            case READER_INFO_MODE_BLUETOOTH_CONNECTION:
                bluetoothConnection().report = report;
                break;
            case READER_INFO_MODE_IO_CAPABILITIES:
                ioCap().report = report;
                break;
            case READER_INFO_MODE_EXT_PERIPH_INFO:
                periphDev().report = report;
                break;
            case READER_INFO_MODE_DEVICE_INFO:
            // Modes 128 (0x80) and 129 both store into the device section.
            case 129:
                deviceInfo().report = report;
                break;
            // An unmatched mode leaves every section untouched. The false result is the only sign
            // that nothing was stored.
            default:
                ok = false;
                break;
        }
        return ok;
    }

    /**
     * @return The access controller information.
     */
    public AccFw accFw() {
        return m_accFw;
    }

    /**
     * @return The information that describe the barcode firmware.
     */
    public BarcodeFw barcodeFw() {
        return m_barcodeFw;
    }

    /**
     * @return The information that describe the Bluetooth firmware.
     */
    public Bluetooth bluetooth() {
        return m_bluetooth;
    }

    /**
     * @return Description of the Bluetooth connection.
     */
    public BluetoothConnection bluetoothConnection() {
        return m_bluetoothConnection;
    }

    /**
     * @return Boot information.
     */
    public BootFw bootFw() {
        return m_bootFw;
    }

    /**
     * @return Get information that describes the CPR tag driver.
     */
    public CprTrDriver cprTrDriver() {
        return m_cprTrDriver;
    }

    /**
     * @return Get the CPRIO firmware information.
     */
    public CprioFw cprioFw() {
        return m_cprioFw;
    }

    /**
     * @return Get information that describe the CPU.
     */
    public CpuInfo cpuInfo() {
        return m_cpuInfo;
    }

    /**
     * @return The device ID as a 32-bit value.
     */
    @Rpc
    public long deviceId() {
        // Returns 0 unless the device section is flagged valid, regardless of what its deviceId
        // field holds.
        long id = 0;
        DeviceInfo di = deviceInfo();
        if (di.isValid()) {
            id = di.deviceId();
        }
        return id;
    }

    /**
     * @return Convert the device ID to a hexadecimal string.
     */
    @Rpc
    public String deviceIdToHexString() {
        // Formats at least eight upper-case hex digits with leading zeros. An ID of 0x1A2B becomes
        // 00001A2B, and the invalid-section fallback of 0 becomes 00000000.
        return String.format("%08X", deviceId());
    }

    /**
     * @return The device information.  Use deviceId() or deviceIdToHexString() to
     * extract the device ID.
     */
    public DeviceInfo deviceInfo() {
        return m_deviceInfo;
    }

    /**
     * @return Information that describes the advanced functions of the firmware.
     */
    public FwFunction fwFunction() {
        return m_fwFunction;
    }

    /**
     * Generates the partial reader information depending on the mode given.
     *
     * @param infoMode Get status to a specific info mode.
     * @return The report associated with the given info mode.
     */
    @Rpc
    public String getPartialReport(int infoMode) {
        // Reads the report of the section that infoMode addresses. An unknown mode returns an
        // empty string instead of failing, and a known section with no stored report also gives an
        // empty string through toReport.
        String part;
        switch (infoMode) {
            case READER_INFO_MODE_RF_CONTROLLER:
                part = rfcFw().toReport();
                break;
            case READER_INFO_MODE_AC_CONRTOLLER:
                part = accFw().toReport();
                break;
            case READER_INFO_MODE_USB_CONTROLLER:
                part = usbFw().toReport();
                break;
            case READER_INFO_MODE_HF_DECODER_PFGA_INFO:
                part = rfDecoder().toReport();
                break;
            case READER_INFO_MODE_FW_FUNCTIONS:
                part = fwFunction().toReport();
                break;
            case READER_INFO_MODE_BOOTLOADER:
                part = bootFw().toReport();
                break;
            case READER_INFO_MODE_KEYBOARD:
                part = keyboardFw().toReport();
                break;
            case READER_INFO_MODE_CPRIO_UNIT:
                part = cprioFw().toReport();
                break;
            case READER_INFO_MODE_CPR_TAG_DRIVER:
                part = cprTrDriver().toReport();
                break;
            case READER_INFO_MODE_WIFI_INFO:
                part = wifiFw().toReport();
                break;
            case READER_INFO_MODE_BLUETOOTH_INFO:
                part = bluetooth().toReport();
                break;
            case READER_INFO_MODE_BARCODE_INFO:
                part = barcodeFw().toReport();
                break;
            case READER_INFO_MODE_RF_CONTROLLER_HW_INFO:
                part = hwInfo().toReport();
                break;
            case READER_INFO_MODE_SAM_INFO:
                part = samInfo().toReport();
                break;
            case READER_INFO_MODE_CPU_INFO:
                part = cpuInfo().toReport();
                break;
            case READER_INFO_MODE_RF_STACK_FW_VER:
                part = rfStackFw().toReport();
                break;
            case READER_INFO_MODE_IDT_FW_VER:
                part = idtFw().toReport();
                break;
            case READER_INFO_MODE_UREG_INFO:
                part = uregInfo().toReport();
                break;
            case READER_INFO_MODE_OS_FW_VER:
                part = osFw().toReport();
                break;
            case READER_INFO_MODE_CFG_READ_INFO:
                part = rdCfgInfo().toReport();
                break;
            case READER_INFO_MODE_CFG_WRITE_INFO:
                part = wrCfgInfo().toReport();
                break;
            case READER_INFO_MODE_LAN_ADDR_INFO:
            // Aliases 81–83 read the same LAN report as mode 0x50, matching setPartialReport.
            case 81:
            case 82:
            case 83:
                part = lanInfo().toReport();
                break;
            case READER_INFO_MODE_WLAN_ADDR_INFO:
            // Aliases 85–87 read the same WLAN report as mode 0x54.
            case 85:
            case 86:
            case 87:
                part = wlanInfo().toReport();
                break;
            case READER_INFO_MODE_BLUETOOTH_CONNECTION:
                part = bluetoothConnection().toReport();
                break;
            case READER_INFO_MODE_IO_CAPABILITIES:
                part = ioCap().toReport();
                break;
            case READER_INFO_MODE_EXT_PERIPH_INFO:
                part = periphDev().toReport();
                break;
            case READER_INFO_MODE_DEVICE_INFO:
            // Mode 129 reads the same device report as 0x80.
            case 129:
                part = deviceInfo().toReport();
                break;
            default:
                part = "";
                break;
        }
        return part;
    }

    /**
     * @return The report information all together.
     */
    @Rpc
    public String getReport() {
        // The joined text is built on the first call and the same string is returned on every
        // later call.
        if (fullReport == null) {
            // 2048 is only an initial capacity, and the builder grows past it if the reports are
            // longer.
            StringBuilder sb = new StringBuilder(2048);
            // Parts are appended with no separator. A section without a report contributes
            // nothing, because toReport gives an empty string.
            for (short mode : READER_INFO_MODES) {
                sb.append(getPartialReport(mode));
            }
            fullReport = sb.toString();
        }
        return fullReport;
    }

    /**
     * @return The hardware information of the RF controller.
     */
    public HwInfo hwInfo() {
        return m_hwInfo;
    }

    /**
     * @return The IDT firmware information.
     */
    public IdtFw idtFw() {
        return m_idtFw;
    }

    /**
     * @return Information that describe the IO capabilities (amount of IO ports).
     */
    public IOCap ioCap() {
        return m_ioCap;
    }

    /**
     * @return Keyboard microcontroller hardware and firmware info.
     */
    public KeyboardFw keyboardFw() {
        return m_keyboardFw;
    }

    /**
     * @return Description of the LAN settings.
     */
    public LanParam lanInfo() {
        return m_lanInfo;
    }

    /**
     * @return Get information that describe the OS firmware.
     */
    public OsFw osFw() {
        return m_osFw;
    }

    /**
     * @return The peripheral device description.
     */
    public PeriphDev periphDev() {
        return m_periphDev;
    }

    /**
     * @return Information that describes which configuration pages may be read.
     */
    public CfgInfo rdCfgInfo() {
        return m_rdCfgInfo;
    }

    /**
     * @return The reader type.
     */
    @Rpc
    public long readerType() {
        // The reader type comes only from the RF controller section, combining its readerAssembly
        // and swType bytes.
        return rfcFw().readerType();
    }

    /**
     * @return The reader type as a human-readable string.
     */
    @Rpc
    public String readerTypeToString() {
        // Passes the combined type to ReaderType.toString. The text itself is produced there.
        return ReaderType.toString(readerType());
    }

    /**
     * @return The RF decoder information.
     */
    public RfDecoder rfDecoder() {
        return m_rfDecoder;
    }

    /**
     * @return The RF stack firmware information.
     */
    public RfStackFw rfStackFw() {
        return m_rfStackFw;
    }

    /**
     * @return The radio controller information (RFC).
     */
    public RfcFw rfcFw() {
        return m_rfcFw;
    }

    /**
     * @return Get information that describe the SAM (security access module).
     */
    public SamInfo samInfo() {
        return m_samInfo;
    }

    /**
     * @return The UHF region settings information.
     */
    public UregInfo uregInfo() {
        return m_uregInfo;
    }

    /**
     * @return The USB controller firmware information.
     */
    public UsbFw usbFw() {
        return m_usbFw;
    }

    /**
     * @return The WIFI FW information.
     */
    public WifiFw wifiFw() {
        return m_wifiFw;
    }

    /**
     * @return Description of the WLAN settings.
     */
    public LanParam wlanInfo() {
        return m_wlanInfo;
    }

    /**
     * @return Information that describes which configuration pages may be written.
     */
    public CfgInfo wrCfgInfo() {
        return m_wrCfgInfo;
    }

    /**
     * Every section is created eagerly, so the accessors on a fresh ReaderInfo return objects
     * holding default values (zero, false, null arrays) rather than null.
     */
    @JsonProperty("rfcFw")
    private RfcFw m_rfcFw = new RfcFw();
    @JsonProperty("accFw")
    private AccFw m_accFw = new AccFw();
    @JsonProperty("usbFw")
    private UsbFw m_usbFw = new UsbFw();
    @JsonProperty("rfDecoder")
    private RfDecoder m_rfDecoder = new RfDecoder();
    @JsonProperty("fwFunction")
    private FwFunction m_fwFunction = new FwFunction();
    @JsonProperty("bootFw")
    private BootFw m_bootFw = new BootFw();
    @JsonProperty("keyboardFw")
    private KeyboardFw m_keyboardFw = new KeyboardFw();
    @JsonProperty("cprioFw")
    private CprioFw m_cprioFw = new CprioFw();
    @JsonProperty("cprTrDriver")
    private CprTrDriver m_cprTrDriver = new CprTrDriver();
    @JsonProperty("wifiFw")
    private WifiFw m_wifiFw = new WifiFw();
    @JsonProperty("bluetooth")
    private Bluetooth m_bluetooth = new Bluetooth();
    @JsonProperty("barcodeFw")
    private BarcodeFw m_barcodeFw = new BarcodeFw();
    @JsonProperty("hwInfo")
    private HwInfo m_hwInfo = new HwInfo();
    @JsonProperty("samInfo")
    private SamInfo m_samInfo = new SamInfo();
    @JsonProperty("cpuInfo")
    private CpuInfo m_cpuInfo = new CpuInfo();
    @JsonProperty("rfStackFw")
    private RfStackFw m_rfStackFw = new RfStackFw();
    @JsonProperty("idtFw")
    private IdtFw m_idtFw = new IdtFw();
    @JsonProperty("uregInfo")
    private UregInfo m_uregInfo = new UregInfo();
    @JsonProperty("osFw")
    private OsFw m_osFw = new OsFw();
    /**
     * rdCfgInfo and wrCfgInfo are distinct CfgInfo instances bound to different JSON keys, so read
     * and write permissions never share a bitmap.
     */
    @JsonProperty("rdCfgInfo")
    private CfgInfo m_rdCfgInfo = new CfgInfo();
    @JsonProperty("wrCfgInfo")
    private CfgInfo m_wrCfgInfo = new CfgInfo();
    /**
     * lanInfo and wlanInfo are separate LanParam instances, and info modes 0x50–0x53 and 0x54–0x57
     * address them respectively.
     */
    @JsonProperty("lanInfo")
    private LanParam m_lanInfo = new LanParam();
    @JsonProperty("wlanInfo")
    private LanParam m_wlanInfo = new LanParam();
    @JsonProperty("bluetoothConnection")
    private BluetoothConnection m_bluetoothConnection = new BluetoothConnection();
    @JsonProperty("ioCap")
    private IOCap m_ioCap = new IOCap();
    @JsonProperty("periphDev")
    private PeriphDev m_periphDev = new PeriphDev();
    @JsonProperty("deviceInfo")
    private DeviceInfo m_deviceInfo = new DeviceInfo();
    /**
     * Cache for getReport. It is null until the first getReport call and is not annotated, so
     * Jackson does not bind it from the reader JSON by name.
     */
    private String fullReport = null;
}
