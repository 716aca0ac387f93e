package errors;

import firmware.PropertyDescriptor;

/**
 * Unchecked exception for a memory bank the app can't read as expected, such as an unsupported
 * bank version. It carries a free-text detail and the descriptor of the property concerned, which
 * the error handling reports to analytics.
 */
public class ReadException extends RuntimeException {

    private final String details;
    private final PropertyDescriptor descriptor;

    /**
     * The details also become the exception message, so getMessage and getDetails return the same
     * text.
     */
    public ReadException(String details, PropertyDescriptor descriptor) {
        super(details);
        this.details = details;
        this.descriptor = descriptor;
    }

    public String getDetails() {
        return details;
    }

    public PropertyDescriptor getDescriptor() {
        return descriptor;
    }
}
