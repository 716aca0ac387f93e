/*
 * Static argument checks that throw unchecked exceptions: a missing session gives
 * SdkNotInitializedException, and a null or empty string or a null object gives
 * IllegalArgumentException.
 */
package validation;

public abstract class Validation {

    public static void requireSession(Object object) {
        if (object == null) {
            throw new sdk.SdkNotInitializedException("SDK is not initialized. Initialize the IOT SDK " +
                    "using IOTBuilder.create().");
        }
    }

    public static void requireNonEmpty(String value) {
        // Only length is checked, so a string of spaces passes.
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(String.format("%s can't be %s", value, value == null ? "null" : "empty"));
        }
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException(value + "can't be null");
        }
    }
}
