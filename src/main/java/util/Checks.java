package util;

/**
 * Argument checks used by the bindings' setVariable: each fails with a NullPointerException when it
 * is given no object.
 */
public abstract class Checks {

    /**
     * Same null test as check; only the exception message differs, so either can be used.
     */
    public static void validateIsInstance(Object value) {
        if (value == null) {
            throw new NullPointerException("expected an instance, got null");
        }
    }

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException("value must not be null");
        }
    }
}
