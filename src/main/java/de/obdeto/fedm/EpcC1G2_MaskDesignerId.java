/*
 * Maps integer mask designer codes to names: the constants are plain ints (10 and 17 to 22 are not
 * listed) and toString asks the native library for the text. The static initializer loads the
 * native library when the class is first initialized, so nativeToString is available before any
 * call.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class EpcC1G2_MaskDesignerId {
  public static final int Impinj = 1;
  public static final int Ti = 2;
  public static final int Alien = 3;
  public static final int Intelleflex = 4;
  public static final int Microchip = 5;
  public static final int Nxp = 6;
  public static final int Stm = 7;
  public static final int Ep_micro = 8;
  public static final int Motorola = 9;
  public static final int Em = 11;
  public static final int Renesas = 12;
  public static final int Mstar = 13;
  public static final int Tyco = 14;
  public static final int Quanray = 15;
  public static final int Fujitsu = 16;
  public static final int Tego = 23;

  public static String toString(int code)
  {
    return nativeToString(code);
  }

  private native static String nativeToString(int value);

  private EpcC1G2_MaskDesignerId()
  {
    // Forbid instantiation.
  }


  static {
    NativeLibraries.loadFedmLibrary();
  }
}
