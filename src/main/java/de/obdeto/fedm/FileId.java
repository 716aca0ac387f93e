/*
 * File ids for the reader's file system, grouped by numeric ranges. 0 is Invalid, ids 1 to 8 count
 * up from it, ProfileList is 255, the wireless entries take 256 to 260, the TLS key and
 * certificate entries 512 to 517 and the pre-shared keys 528 and 529. Names and default local file
 * names are supplied by the native library, which the static initializer loads before the first
 * call.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class FileId {
  public static final int Invalid = 0;

  public static final int ConfigMetaData  = Invalid + 1;
  public static final int ConfigMetaDataError  = Invalid + 2;
  public static final int ConfigData  = Invalid + 3;
  public static final int ConfigDataError  = Invalid + 4;
  public static final int ConfigActionOnEpc  = Invalid + 5;
  public static final int DiagnosticLogging  = Invalid + 6;
  public static final int KeyCodeTable  = Invalid + 7;
  public static final int FwLicenseInformation  = Invalid + 8;
  
  /**
   * This block starts at 256, just above ProfileList at 255.
   */
  public static final int WlanWpaPsk  = 256;
  public static final int WlanClientCert  = 257;
  public static final int WlanPrivKey  = 258;
  public static final int WlanPubKey  = 259;
  public static final int WlanCaCert  = 260;
  
  public static final int TlsSrvPrivKey  = 512;
  public static final int TlsSrvCertChain  = 513;
  public static final int TlsCliCaCertChain  = 514;
  public static final int TlsCertInfo  = 515;
  public static final int TlsCliPrivKey  = 516;
  public static final int TlsCliCertChain  = 517;
  
  public static final int TlsPsk  = 528;
  public static final int TlsPsk2  = 529;
  
  public static final int ProfileList  = 255;

  public static String toString(int code)
  {
    return nativeToString(code);
  }

  /**
   * All three arguments go unchanged to the native library, which builds the name.
   */
  public static String defaultLocalFilename(int fileId, String remoteFilename, int readerInterfaceType)
  {
    return nativeDefaultLocalFilename(fileId, remoteFilename, readerInterfaceType);
  }

  private native static String nativeToString(int value);
  private native static String nativeDefaultLocalFilename(int fileId, String remoteFilename, int readerInterfaceType);

  private FileId()
  {
    // Forbid instantiation.
  }


  static {
    NativeLibraries.loadFedmLibrary();
  }
}
