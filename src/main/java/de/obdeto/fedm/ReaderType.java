/*
 * Defines reader-type identifiers as long constants and offers static lookups that are all
 * answered by the native library. fromString maps a name to a type value and toString maps it
 * back. The is*Reader predicates classify a type value, for example as HF or UHF.
 * ReaderModule.readerType and setReaderType exchange the same long values. The class cannot be
 * instantiated, and the static initializer makes sure the native methods are linked before the
 * first lookup.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class ReaderType
{    
    /**
     * HyWEAR_Compact and HyWEAR_Compact_Family hold the same value 0x8c, so a type equal to it
     * matches both names. Several variants also share their low byte with a _Family constant, for
     * example LRU500i_BD 0x15F and LRU500i_Family 0x5f.
     */
    public static final long HyWEAR_Compact = 0x8c;
    public static final long HyWEAR_Compact_xT = 0x18C;
    public static final long HyWEAR_Compact_sR = 0x28C;
    public static final long HyWEAR_Compact_Family = 0x8c;
    public static final long ECCO_Smart_HF_BLE = 0x18E;
    public static final long ECCO_Smart_2D_HF_BLE = 0x28E;
    public static final long ECCO_Plus = 0x8d;
    public static final long ECCO_Smart_Family = 0x8e;
    public static final long CPR50_XX = 0x54;
    public static final long CPR40_XX = 0x53;
    public static final long CPR40_XX_U = 0x52;
    public static final long CPR44_XX = 0x55;
    public static final long CPR30_XX = 0x56;
    public static final long CPR46_XX = 0x59;
    public static final long CPR60_XX = 0x71;
    public static final long CPR74 = 0x72;
    public static final long CPR71 = 0x73;
    public static final long CPR30pro = 0x74;
    public static final long CPR70 = 0x75;
    public static final long CPR47_XX = 0x6f;
    public static final long LR5400 = 0x12F;
    public static final long LR5400_Family = 0x2f;
    public static final long LR1002 = 0x2d;
    public static final long LR2500_A = 0x2c;
    public static final long LR2500_B = 0x2b;
    public static final long LRU1002 = 0x5b;
    public static final long LRU3000 = 0x5e;
    public static final long LRU500i_PoE = 0x25f;
    public static final long LRU500i_BD = 0x15F;
    public static final long LRU500i_Family = 0x5f;
    public static final long MAXU500i = 0x35f;
    public static final long MAXU1002 = 0x65;
    public static final long MAX50_XX = 0x64;
    public static final long LRU4000 = 0x160;
    public static final long LRU4000_Family = 0x60;
    public static final long PRHD102 = 0x3e;
    public static final long PRH102 = 0x3f;
    public static final long PRH101 = 0x3c;
    public static final long PRH101_U = 0x3d;
    public static final long PRH200 = 0x40;
    public static final long PRH200_BW = 0x41;
    public static final long MRU400 = 0x260;
    public static final long MRU102 = 0x36;
    public static final long MU02 = 0x32;
    public static final long MU95 = 0x33;
    public static final long MU92 = 0x34;
    public static final long MR103 = 0x4f;
    public static final long MR102 = 0x4d;
    public static final long MR101 = 0x4c;
    public static final long MR101_U = 0x4e;
    public static final long ANT_HFMUX_M5 = 0x10;
    public static final long M02_M8 = 0x21;
    public static final long M03_M8 = 0x22;
    public static final long ANTU_500_270_GA = 0x82;
    public static final long ANTU_500_270_DM = 0x83;


    /**
     * The library load has to happen before any static native method below is called.
     */
    static
    {
        NativeLibraries.loadFedmLibrary();
    }

    /**
     * The private constructor keeps this a holder of constants and static methods only.
     */
    private ReaderType()
    {

    }

    @Rpc
    public static long fromString(String readerTypeName)
    {
        return nativeFromString(readerTypeName);
    }

    @Rpc
    public static boolean isCprReader(long readerType)
    {
        return nativeIsCprReader(readerType);
    }

    @Rpc
    public static boolean isEPCC1G2Reader(long readerType)
    {
        return nativeIsEPCC1G2Reader(readerType);
    }

    @Rpc
    public static boolean isHfReader(long readerType)
    {
        return nativeIsHfReader(readerType);
    }

    @Rpc
    public static boolean isISO14443Reader(long readerType)
    {
        return nativeIsISO14443Reader(readerType);
    }

    @Rpc
    public static boolean isISO15693Reader(long readerType)
    {
        return nativeIsISO15693Reader(readerType);
    }

    @Rpc
    public static boolean isISO180003m3Reader(long readerType)
    {
        return nativeIsISO180003m3Reader(readerType);
    }

    @Rpc
    public static boolean isUhfReader(long readerType)
    {
        return nativeIsUhfReader(readerType);
    }

    private static native long nativeFromString(String readerTypeName);

    private static native boolean nativeIsCprReader(long readerType);

    private static native boolean nativeIsEPCC1G2Reader(long readerType);

    private static native boolean nativeIsHfReader(long readerType);

    private static native boolean nativeIsISO14443Reader(long readerType);

    private static native boolean nativeIsISO15693Reader(long readerType);

    private static native boolean nativeIsISO180003m3Reader(long readerType);

    private static native boolean nativeIsUhfReader(long readerType);

    private static native String nativeToString(long readerType);

    @Rpc
    public static String toString(long readerType)
    {
        return nativeToString(readerType);
    }
}
