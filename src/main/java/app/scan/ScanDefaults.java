/*
 * Supplies the name list startScan uses when it is passed null.
 */
package app.scan;

public abstract class ScanDefaults {
    static final String[] DEFAULT_NAMES =  {""};
}
