/*
 * Its message includes the unsupported version number passed in.
 */
package infrared.comm;

public class UnsupportedHeaderException extends Exception {
    public UnsupportedHeaderException(int version) {
        super("Unsupported Header Version: " + version);
    }
}
