package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

//! Response of tag-transponders from the multi-inventory request

public class BrmItem {

    // Datablocks of the transponder

    public static class SectorDataBlocks {

        // Number of datablocks of the transponder
        @JsonProperty("blockCount")
        private long m_blockCount;
        // Amount of bytes per datablock
        @JsonProperty("blockSize")
        private long m_blockSize;
        // Datablocks
        @JsonProperty("blocks")
        private byte[] m_blocks;

        public long blockCount() {
            return m_blockCount;
        }

        public long blockSize() {
            return m_blockSize;
        }

        public byte[] blocks() {
            return m_blocks;
        }

        /**
         * Valid only when at least one datablock byte was delivered; a null or empty array counts
         * as no datablocks.
         */
        public boolean isValid() {
            return ((m_blocks != null) && (m_blocks.length > 0));
        }
    }

    public static class SectorAntennas {

        // Antennas that have seen the tag-transponder
        @JsonProperty("antennas")
        private long m_antennas;
        // RSSI value average of this tag-transponder
        @JsonProperty("rssiAvg")
        private int m_rssiAvg;
        // RSSI value maximum of this tag-transponder
        @JsonProperty("rssiMax")
        private int m_rssiMax;
        // Tag count; a value above zero marks a tag statistic
        @JsonProperty("tagCount")
        private long m_tagCount;

        public long antennas() {
            return m_antennas;
        }

        /**
         * A tag statistic needs both a valid antenna entry and a tag count above zero, so a
         * non-zero count with no antenna bits is not reported as a statistic.
         */
        public boolean isTagStatistic() {
            return (isValid() && (m_tagCount > 0));
        }

        /**
         * The antennas value is a bit set; zero means no antenna has seen the tag, which marks the
         * whole sector as absent.
         */
        public boolean isValid() {
            return (m_antennas != 0);
        }

        public int rssiAvg() {
            return m_rssiAvg;
        }

        public int rssiMax() {
            return m_rssiMax;
        }

        public long tagCount() {
            return m_tagCount;
        }
    }

    public static class SectorDirection {

        // Detection disabled
        public static final int DetectionDisabled = 0;

        // Tag detection result direction 1
        public static final int Direction1 = 1;

        // Tag detection result direction 2
        public static final int Direction2 = 2;

        // Direction
        @JsonProperty("direction")
        private int m_direction = -1;

        public int direction() {
            return m_direction;
        }

        /**
         * Zero is both the "detection disabled" value and the default of an unset field, so an
         * item without direction data reads as disabled.
         */
        public boolean isDetectionDisabled() {
            return (m_direction == DetectionDisabled);
        }

        public boolean isDirection1() {
            return (m_direction == Direction1);
        }

        public boolean isDirection2() {
            return (m_direction == Direction2);
        }

        /**
         * Any non-negative value counts as valid, including values above Direction2; only negative
         * values mark the sector as absent.
         */
        public boolean isValid() {
            return (m_direction >= DetectionDisabled);
        }
    }

    public static class SectorInput {

        // Inputs
        @JsonProperty("input")
        private long m_input;
        // State of the inputs; negative if not valid
        @JsonProperty("state")
        private int m_state = -1;

        public long input() {
            return m_input;
        }

        /**
         * Validity rests only on the state sign; the input value itself is not checked.
         */
        public boolean isValid() {
            return (m_state >= 0);
        }

        public int state() {
            return m_state;
        }
    }

    public static class SectorMac {

        // MAC address
        @JsonProperty("macAddress")
        private byte[] m_macAddress;

        /**
         * Compares the first three address bytes with a fixed prefix; the array must hold at least
         * three bytes.
         */
        public boolean isFeigMacAddress() {
            return (m_macAddress[0] == 0x00) &&
                   (m_macAddress[1] == 0x1C) &&
                   (m_macAddress[2] == (byte) 0x9B);
        }

        /**
         * Reads six bytes, so the array must hold at least six; an all-zero address counts as
         * absent.
         */
        public boolean isValid() {
            if(m_macAddress == null) {
                return false;
            }

            // Valid if any of the 6 address bytes is non-zero
            for(int i = 0; i < 6; ++i) {
                if(m_macAddress[i] != (byte) 0x00) {
                    return true;
                }
            }

            return false;
        }

        public byte[] macAddress() {
            return m_macAddress;
        }

        public String macAddressToString() {
            return MacAddress.toString(m_macAddress);
        }
    }

    public static class SectorScannerId {

        // The scannerId is a scanner ID
        public static final int TypeScannerId = 0;

        // The scannerId is a device ID
        public static final int TypeDeviceId = 1;

        // Scanner ID
        @JsonProperty("scannerId")
        private String m_scannerId;
        // The type of the scanner ID
        @JsonProperty("type")
        private int m_type = -1;

        /**
         * Any type at or above TypeScannerId counts as valid; negative types mark the sector as
         * absent.
         */
        public boolean isValid() {
            return (m_type >= TypeScannerId);
        }

        public String scannerId() {
            return m_scannerId;
        }

        public int type() {
            return m_type;
        }
    }

    // Info of antennas that have seen the transponder
    @JsonProperty("antennas")
    private SectorAntennas m_antennas = new SectorAntennas();

    // Tag-transponder info
    @JsonProperty("tag")
    private TagItem m_tag = new TagItem();

    // Date and time information
    @JsonProperty("dateTime")
    private DateTime m_dateTime = new DateTime();

    // Datablocks of the transponder
    @JsonProperty("dataBlocks")
    private SectorDataBlocks m_dataBlocks = new SectorDataBlocks();

    // Direction
    @JsonProperty("direction")
    private SectorDirection m_direction = new SectorDirection();

    // State of the inputs
    @JsonProperty("input")
    private SectorInput m_input = new SectorInput();

    // MAC address
    @JsonProperty("mac")
    private SectorMac m_mac = new SectorMac();

    // Scanner Id
    @JsonProperty("scannerId")
    private SectorScannerId m_scannerId = new SectorScannerId();

    public SectorAntennas antennas() {
        return m_antennas;
    }

    public SectorDataBlocks dataBlocks() {
        return m_dataBlocks;
    }

    public DateTime dateTime() {
        return m_dateTime;
    }

    public SectorDirection direction() {
        return m_direction;
    }

    public SectorInput input() {
        return m_input;
    }

    public SectorMac mac() {
        return m_mac;
    }

    public BrmItem() {}

    // RSSI values of the tag-transponder
    public List<RssiItem> rssiValues() {
        return m_tag.rssiValues();
    }

    public SectorScannerId scannerId() {
        return m_scannerId;
    }

    public TagItem tag() {
        return m_tag;
    }
}
