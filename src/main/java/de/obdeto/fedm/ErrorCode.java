/*
 * Status codes of the reader library: 0 is Ok and errors are negative, counted down from CodeBase
 * -100 in groups by topic (reader and payload, configuration, commands, files). Codes from the
 * Java wrapper start at WrpCodeBase. toString asks the native library for the text of a code, and
 * the static initializer loads that library before the first call. The class cannot be
 * instantiated.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class ErrorCode {
  public static final int Ok       = 0;

  public static final int CodeBase = -100;

  /**
   * Each group is an offset below CodeBase. Example: ConfigRead = -100 - 11 = -111.
   */
  public static final int UnknownReaderType          = CodeBase - 1;
  public static final int PayloadLength              = CodeBase - 2;
  public static final int PayloadBuilder             = CodeBase - 3;
  public static final int PayloadParser              = CodeBase - 4;
  public static final int UnsupportedAddressMode     = CodeBase - 5;
  public static final int ConnectReaderBusy          = CodeBase - 6;

  public static final int ConfigSizeMismatch         = CodeBase - 10;
  public static final int ConfigRead                 = CodeBase - 11;
  public static final int ConfigWrite                = CodeBase - 12;
  public static final int ConfigParameter            = CodeBase - 13;
  public static final int ConfigMemNotAvailable      = CodeBase - 14;

  public static final int CommandParameter           = CodeBase - 20;
  public static final int CommandParameterWrongReader= CodeBase - 21;
  public static final int FunctionNotSupported       = CodeBase - 22;
  public static final int OutOfMemory                = CodeBase - 23;
  public static final int NoData                     = CodeBase - 24;
  public static final int ResponseProcessing         = CodeBase - 25;
  public static final int TagCommandFailed           = CodeBase - 26;

  public static final int FileRead                   = CodeBase - 30;
  public static final int FileWrite                  = CodeBase - 31;
  public static final int FileDelete                 = CodeBase - 32;
  public static final int FileId                     = CodeBase - 33;

  /**
   * WrpCodeBase is -100 - 80 = -180; the wrapper codes take -181 to -190.
   */
  public static final int WrpCodeBase                = CodeBase - 80;

  /**
   * Declared out of numeric order: this one is -182 and WrpInsufficientBufferLength on the next
   * line is -181.
   */
  public static final int WrpInvalidReaderHandle     = WrpCodeBase - 2;
  public static final int WrpInsufficientBufferLength= WrpCodeBase - 1;
  public static final int WrpCannotCreateTagHandler  = WrpCodeBase - 3;
  public static final int WrpCorruptedData           = WrpCodeBase - 4;
  public static final int WrpInvalidHexStr           = WrpCodeBase - 5;
  public static final int WrpInvalidPointer          = WrpCodeBase - 6;
  public static final int WrpIndexOutOfRange         = WrpCodeBase - 7;
  public static final int WrpJavaNullParameter       = WrpCodeBase - 8;
  public static final int WrpJavaInternalError       = WrpCodeBase - 9;
  public static final int WrpMemoryAllocationError   = WrpCodeBase - 10;

  /**
   * -299 lies below every code defined here; the lowest is WrpMemoryAllocationError at -190.
   */
  public static final int CodeLast           = -299;

  public static String toString(int code)
  {
    return nativeToString(code);
  }

  private native static String nativeToString(int value);

  private ErrorCode()
  {
    // Forbid instantiation.
  }


  static {
    NativeLibraries.loadFedmLibrary();
  }
}
