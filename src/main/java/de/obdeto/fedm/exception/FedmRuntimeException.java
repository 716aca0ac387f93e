/*
 * Unchecked exception for this library; its four constructors pass straight to RuntimeException,
 * so callers need not declare it.
 */
package de.obdeto.fedm.exception;

public class FedmRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FedmRuntimeException() {
		super();
	}

	public FedmRuntimeException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public FedmRuntimeException(final String message) {
		super(message);
	}

	public FedmRuntimeException(final Throwable cause) {
		super(cause);
	}

}
