/*
 * Joins three numbers with dots, each zero-padded to digitCount digits; digitCount 2 with 1, 5, 3
 * gives "01.05.03".
 */
package de.obdeto.fedm;

class FeLibVersion {
  public static String buildString(int digitCount, long a, long b, long c)
  {
    String formatString = "%0" + digitCount + "d";
    return String.format(formatString + "." + formatString + "." + formatString, a, b, c);
  }
}
