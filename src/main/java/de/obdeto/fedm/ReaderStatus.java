/*
 * Collects reader status codes as plain int constants and turns any code into text through the
 * native library. Statuses are compared with == against these constants, not handled as enum
 * values. The class cannot be instantiated. toString passes its argument straight to native code,
 * so codes with no constant here, such as 0x0d, are still accepted.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class ReaderStatus
{    
    /**
     * The constants are not declared in numeric order; for example, the SAM group 0x31 to 0x36
     * comes after 0x44, and the user-login group 0x4C to 0x4F comes after 0x97.
     */
    public static final int Ok = 0x00;
    public static final int NoTag = 0x01;
    public static final int TagDataFalse = 0x02;
    public static final int TagWriteError = 0x03;
    public static final int TagAddrError = 0x04;
    public static final int TagWrongTag = 0x05;
    public static final int TagReadError = 0x06;
    public static final int TagNoSelect = 0x07;
    public static final int TagAuthentError = 0x08;
    public static final int TagRangeError = 0x09;
    public static final int TagChange = 0x0a;
    public static final int TagCollision = 0x0b;
    public static final int TagWeakCollision = 0x0c;
    public static final int GeneralError = 0x0e;
    public static final int Busy = 0x0f;
    public static final int EepromError = 0x10;
    public static final int EepromRangeError = 0x11;
    public static final int EepromLoginRequest = 0x13;
    public static final int EepromLoginError = 0x14;
    public static final int EepromReadProtection = 0x15;
    public static final int EepromWriteProtection = 0x16;
    public static final int FirmwareActivationRequired = 0x17;
    public static final int FirmwareWrong = 0x18;
    public static final int CryptoProcessingErr = 0x19;
    public static final int ExtDeviceErr = 0x20;
    public static final int DataFileNotOpen = 0x40;
    public static final int DataFileIsOpen = 0x41;
    public static final int DataFileIOError = 0x42;
    public static final int DataFileLengthError = 0x43;
    public static final int DataFileCertError = 0x44;
    public static final int SamNo = 0x31;
    public static final int SamNotActive = 0x32;
    public static final int SamIsActive = 0x33;
    public static final int SamProtNoSupport = 0x34;
    public static final int SamComError = 0x35;
    public static final int SamTimeout = 0x36;
    public static final int UnknownCmd = 0x80;
    public static final int ProtLengthErr = 0x81;
    public static final int CmdNotAvailable = 0x82;
    public static final int RfCommErr = 0x83;
    public static final int RfWarning = 0x84;
    public static final int SynchError = 0x85;
    public static final int UnsupportedCmdOption = 0x86;
    public static final int DataTableOverrun = 0x90;
    public static final int DataTableNoData = 0x92;
    public static final int DataTableOverflow = 0x93;
    public static final int MoreData = 0x94;
    public static final int IsoError = 0x95;
    public static final int IsoError14443 = 0x96;
    public static final int CryptoProcessErr = 0x97;
    public static final int UserLoginBlocked = 0x4C;
    public static final int UserLoginRequired = 0x4D;
    public static final int UserLoginError = 0x4E;
    public static final int UserLogoutError = 0x4F;
    public static final int HwWarning = 0xf1;
    public static final int InitWarning = 0xf2;
    public static final int InternalProcessCancelled = 0xf8;

    /**
     * The native library must be loaded before nativeToString is first called, and initializing
     * the class does that.
     */
    static
    {
        NativeLibraries.loadFedmLibrary();
    }

    /**
     * The private constructor keeps this a holder of constants and static methods only.
     */
    private ReaderStatus()
    {

    }

    private static native String nativeToString(int readerStatus);

    /**
     * This is a static overload taking an int, not an override of Object.toString.
     */
    public static String toString(int readerStatus)
    {
        return nativeToString(readerStatus);
    }
}
