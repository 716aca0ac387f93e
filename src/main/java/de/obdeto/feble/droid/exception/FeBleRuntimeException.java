package de.obdeto.feble.droid.exception;

/**
 * Common runtime exception that is thrown if an runtime error occures.
 */
public class FeBleRuntimeException extends RuntimeException {
    /**
     * Fixed serial version, so instances can be serialized without the runtime computing a
     * version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of the FeBleRuntimeException class
     */
    public FeBleRuntimeException() {
        super();
    }

    /**
     * Creates a new instance of the FeBleRuntimeException class
     *
     * @param message   Error-Message
     * @param throwable Causing exception
     */
    public FeBleRuntimeException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Creates a new instance of the FeBleRuntimeException class
     *
     * @param message Error-Message
     */
    public FeBleRuntimeException(String message) {
        super(message);
    }

    /**
     * Creates a new instance of the FeBleRuntimeException class
     *
     * @param throwable Causing exception
     */
    public FeBleRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
