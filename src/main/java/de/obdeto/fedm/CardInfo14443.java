package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

//! Informations of ISO 14443 transponder

public class CardInfo14443 {

    // Constant: ISO14443-4A format
    public static final byte CardInfoISO14443_4A = 0x01;

    // Constant: ISO14443-4B format
    public static final byte CardInfoISO14443_4B = 0x02;

    // Constant: ISO14443-3A format
    public static final byte CardInfoISO14443_3A = 0x03;

    // Constant: Innovatron format
    public static final byte CardInfoInnovatron = 0x04;

    // Constant: ISO14443-4A, format 5
    public static final byte CardInfoISO14443_4A_F5 = 0x05; // Format 5

    // Constant: ISO14443-3A, format 6
    public static final byte CardInfoISO14443_3A_F6 = 0x06; // Format 6

    // Constant: No card info
    public static final byte CardInfoNone = 0x00;

    // Format of the card info data
    @JsonProperty("format")
    private byte m_format;

    // Info data
    @JsonProperty("info")
    private byte[] m_info;

    // Version data
    @JsonProperty("version")
    private byte[] m_version;

    /**
     * Big-endian read of two bytes, e.g. 0x12, 0x34 gives 0x1234; masking with 0xFF stops sign
     * extension of negative bytes.
     */
    private int value16(byte[] data, int index) {
        return ((data[index] & 0xFF) << 8) | (data[index + 1] & 0xFF);
    }

    /**
     * Big-endian read of four bytes into a long, so a leading byte of 0x80 or more stays positive,
     * e.g. 0xFF,0,0,1 gives 0xFF000001.
     */
    private long value32(byte[] data, int index) {
        return (((long)(data[index] & 0xFF)) << 24)         |
               (((long)(data[index + 1] & 0xFF)) << 16)     |
               (((long)(data[index + 2] & 0xFF)) << 8)      |
               ((long)(data[index + 3] & 0xFF));
    }

    // Initialize object
    public CardInfo14443() {
        clear();
    }

    // Clear object data
    public void clear() {
        // Arrays are only replaced by empty ones when already set; after construction they stay
        // null until data is assigned.
        m_format = CardInfoNone;

        if(m_info != null) {
            m_info = new byte[0];
        }

        if(m_version != null) {
            m_version = new byte[0];
        }
    }

    // Format:ISO14443-4A - Value: AtqA
    // Value in info array from byte index 0 to 1
    public int f01_Atqa() {
        // Needs at least two info bytes; fewer throws an index exception.
        byte[] atqa = new byte[2];
        atqa[0] = m_info[0];
        atqa[1] = m_info[1];

        return value16(atqa, 0);
    }

    // Format:ISO14443-4A - Value: ATS index
    // Index of the ATS data in info array
    public int f01_AtsIndex() {
        return 4;
    }

    // Format:ISO14443-4A - Is MIFarePlusSL3 (AES) transponder
    public boolean f01_IsMifarePlusSL3() {
        // Fixed byte sequences compared against the ATS bytes that follow the interface bytes.
        final byte[] AES128   = {(byte) 0xC1,
                                       (byte) 0x05,
                                       (byte) 0x2F,
                                       (byte) 0x2F,
                                       (byte) 0x01,
                                       (byte) 0xBC,
                                       (byte) 0xD6};

        final byte[] AES128_SL3   = {(byte) 0xC1,
                                           (byte) 0x05,
                                           (byte) 0x2F,
                                           (byte) 0x2F,
                                           (byte) 0x00,
                                           (byte) 0x35,
                                           (byte) 0xC7};

        boolean equal128 = true;
        boolean equal128_SL3 = true;
        int atsIndex = f01_AtsIndex();
        int tl = f01_Tl();

        // A TL below 9 means the ATS is too short to hold the compared sequence, so no match is
        // reported.
        if(tl < 9) {
            return false;
        }

        // Starts after the format byte at the ATS index.
        int i = atsIndex;
        ++i;

        // Skip the interface bytes announced in the format byte
        if((m_info[atsIndex] & (byte) 16) != 0) {
            ++i;
        }

        if((m_info[atsIndex] & (byte) 32) != 0) {
            ++i;
        }

        if((m_info[atsIndex] & (byte) 64) != 0) {
            ++i;
        }

        // c is the first byte after the optional interface bytes, e.g. format byte 0x70 sets three
        // flags so c is atsIndex plus 4.
        int c = i;

        // Both sequences are compared in one pass; either full match returns true.
        for(i = 0; i < AES128.length; ++i) {
            if(m_info[c + i] != AES128[i]) {
                equal128 = false;
            }

            if(m_info[c + i] != AES128_SL3[i]) {
                equal128_SL3 = false;
            }
        }

        return (equal128 == true) || (equal128_SL3 == true);
    }

    // Format:ISO14443-4A - Value: Sak
    // Value in info array from byte index 2
    public byte f01_Sak() {
        return m_info[2];
    }

    // Format:ISO14443-4A - Value: TL
    // Value in info array from byte index 3
    public byte f01_Tl() {
        return m_info[3];
    }

    // Format:ISO14443-4B - Value: AtqB
    // Value in info array from byte index 0 to 2
    public long f02_Atqb() {
        // The three ATQB bytes are padded with a leading zero to form a 32-bit big-endian value,
        // e.g. 0x50,0x12,0x34 gives 0x501234.
        byte[] atqb = new byte[4];
        atqb[0] = 0x00;
        atqb[1] = m_info[0];
        atqb[2] = m_info[1];
        atqb[3] = m_info[2];

        return value32(atqb, 0);
    }

    // Format:ISO14443-4B - Value: ProtocolType
    // Lower nibble of the value in info array at byte index 1
    public byte f02_ProtocolType() {
        return (byte)(m_info[1] & 0x0F);
    }

    // Format:CardInfoISO14443_3A - Value: AtqA
    // Same as value in info array from byte index 0 to 1
    public int f03_Atqa() {
        return f01_Atqa();
    }

    // Format:CardInfoISO14443_3A - Value: Sak
    // Same as value in info array from byte index 2
    public byte f03_Sak() {
        return f01_Sak();
    }

    // Format:CardInfoInnovatron - Value: TagAddr
    // Value in info array from byte index 0
    public byte f04_TagAddr() {
        // Masking after the shift drops the sign, so a byte of 0x80 or above still gives a high
        // nibble of 0-15.
        return (byte)((m_info[0] >> 4) & 0x0F);
    }

    // Format:CardInfoInnovatron - Value: ValAddr
    // Value in info array from byte index 0
    public byte f04_ValAddr() {
        return (byte)(m_info[0] & 0x0F);
    }

    // Format:CardInfoISO14443_4A_F5 - Value: HwType
    // Value in version array from byte index 1
    public byte f05_HwType() {
        // Version data may be shorter than expected; missing bytes read as zero instead of
        // throwing.
        if(m_version.length > 1) {
            return m_version[1];
        }

        return 0;
    }

    // Format:CardInfoISO14443_4A_F5 - Value: HwVersion
    // Value in version array from byte index 3
    public byte f05_HwVersion() {
        if(m_version.length > 3) {
            return m_version[3];
        }

        return 0;
    }

    // Format:CardInfoISO14443_4A_F5 - Value: MemSize
    // Value in version array from byte index 5
    public byte f05_MemSize() {
        if(m_version.length > 5) {
            return m_version[5];
        }

        return 0;
    }

    // Format:CardInfoISO14443_4A_F5 - Value: Sak
    // Same as value in info array from byte index 2
    public byte f05_Sak() {
        return f01_Sak();
    }

    // Format:CardInfoISO14443_3A_F6 - Value: HwType
    // Value in version array from byte index 1
    public byte f06_HwType() {
        return f05_HwType();
    }

    // Format:CardInfoISO14443_3A_F6 - Value: Sak
    // Same as value in info array from byte index 2
    public byte f06_Sak() {
        return f03_Sak();
    }

    // String representation of the RFID transponder info
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("CardInfo-Format=");
        sb.append(m_format);
        sb.append(":");

        // Only the fields of the stored format are read; an unknown format appends "Unknown" and
        // touches no array.
        switch(m_format) {
            case CardInfoISO14443_4A:{
                sb.append("ATQA=0x");
                sb.append(Integer.toHexString(f01_Atqa()));
                sb.append(",");

                sb.append("SAK=0x");
                sb.append(Integer.toHexString(f01_Sak()));
                break;
            }

            case CardInfoISO14443_4B:{
                sb.append("ATQB=0x");
                sb.append(Long.toHexString(f02_Atqb()));
                sb.append(",");

                sb.append("ProtType=0x");
                sb.append(Integer.toHexString(f02_ProtocolType()));
                break;
            }

            case CardInfoISO14443_3A:{
                sb.append("ATQA=0x");
                sb.append(Integer.toHexString(f03_Atqa()));
                sb.append(",");

                sb.append("SAK=0x");
                sb.append(Integer.toHexString(f03_Sak()));
                break;
            }

            case CardInfoInnovatron:{
                sb.append("TagAddr=0x");
                sb.append(Integer.toHexString(f04_TagAddr()));
                sb.append(",");

                sb.append("ValAddr=0x");
                sb.append(Integer.toHexString(f04_ValAddr()));
                break;
            }

            case CardInfoISO14443_4A_F5:{
                sb.append("SAK=0x");
                sb.append(Integer.toHexString(f05_Sak()));
                sb.append(",");

                sb.append("HW-Type=0x");
                sb.append(Integer.toHexString(f05_HwType()));
                sb.append(",");

                sb.append("HW-Version=0x");
                sb.append(Integer.toHexString(f05_HwVersion()));
                sb.append(",");

                sb.append("MemSize=0x");
                sb.append(Integer.toHexString(f05_MemSize()));
                break;
            }

            case CardInfoISO14443_3A_F6:{
                sb.append("SAK=0x");
                sb.append(Integer.toHexString(f06_Sak()));
                sb.append(",");

                sb.append("HW-Type=0x");
                sb.append(Integer.toHexString(f06_HwType()));
                break;
            }

            default:{
                sb.append("Unknown");
                break;
            }
        }

        return sb.toString();
    }
}
