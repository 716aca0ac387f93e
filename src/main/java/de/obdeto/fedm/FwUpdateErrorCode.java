/*
 * Error codes of the firmware update service: 0 is Ok and failures run downward from CodeBase -400
 * toward CodeLast -499. Unlike the library codes, CodeBase itself is a code (NoReaderModule,
 * -400). Offsets are not declared in order and some are unused, so each constant's own value
 * counts, not its position. The static initializer loads the service library rather than the main
 * library, and toString delegates to it.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class FwUpdateErrorCode {
  public static final int Ok       = 0;

  public static final int CodeBase = -400;
  public static final int CodeLast = -499;

  public static final int NoReaderModule              = CodeBase - 0;
  public static final int ThreadAlreadyRunning        = CodeBase - 1;
  public static final int CreateThread                = CodeBase - 2;
  public static final int NeverShouldHappenError      = CodeBase - 3;
  public static final int NullPointer                 = CodeBase - 4;
  public static final int PayloadLength               = CodeBase - 5;
  public static final int PayloadBuilder              = CodeBase - 6;
  public static final int PayloadParser               = CodeBase - 7;
  public static final int CommandParameter            = CodeBase - 8;
  /**
   * Declared before EmptyUpdateFile but lower: -411 against -410. Offset 9 (-409) is unused.
   */
  public static final int WrongReaderType             = CodeBase - 11;
  public static final int EmptyUpdateFile             = CodeBase - 10;
  public static final int FirmwareRequirement         = CodeBase - 12;
  public static final int UnexpectedReaderInfo        = CodeBase - 13;
  public static final int MultipleBanksUnsupported    = CodeBase - 14;
  public static final int UnsupportedControllerType   = CodeBase - 15;
  public static final int UnsupportedReaderType       = CodeBase - 16;
  public static final int GenericControllerTypes      = CodeBase - 18;

  public static final int UpdateToolVersionMismatch   = CodeBase - 19;
  public static final int MissingControllerImage      = CodeBase - 30;
  public static final int UnexpectedReaderType        = CodeBase - 31;

  public static final int DecodeControllerImage       = CodeBase - 32;
  public static final int ReconnectTimeout            = CodeBase - 33;
  public static final int Upload                      = CodeBase - 34;
  public static final int CorruptImageData            = CodeBase - 35;
  public static final int UnexpectedReaderRevision    = CodeBase - 36;
  /**
   * Offset 17 gives -417, which lies between the codes above; it is not at the end of the range.
   */
  public static final int NoVerifyResultAvailable     = CodeBase - 17;
  
  public static final int UpdateEepromError           = CodeBase - 40;
  public static final int UpdateFwActivationRequired  = CodeBase - 41;
  public static final int GetInputTimeout             = CodeBase - 42;

  public static final int NoPeriphDeviceInfo          = CodeBase - 50;
  public static final int BootLoaderAlreadyRunning    = CodeBase - 51;

  @Rpc
  public static String toString(int code)
  {
    return nativeToString(code);
  }

  private native static String nativeToString(int value);

  private FwUpdateErrorCode()
  {
    // Forbid instantiation.
  }


  static {
    NativeLibraries.loadFedmServiceLibrary();
  }
}
