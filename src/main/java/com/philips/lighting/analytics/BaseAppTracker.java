/*
 * Holds the Application that concrete trackers hand to analytics libraries, and rejects null when
 * constructed. Also defines the unchecked and checked exceptions that trackers raise.
 */
package com.philips.lighting.analytics;

import android.app.Application;

public abstract class BaseAppTracker {

	private Application application;

	/**
	 * The constructor is package-private, so only classes in this package can extend this type. A
	 * null application fails at once with an unchecked exception.
	 */
	BaseAppTracker(Application application) {
		if (application == null)
			throw new ApplicationMissingException(
					"Application context should not be empty.");
		this.application = application;
	}

	static class ApplicationMissingException extends RuntimeException {
		ApplicationMissingException(String detail) {
			super(detail);
		}
	}

	public static class TrackingException extends Exception {

		TrackingException(String message) {
			super(message);
		}
	}

	public Application getApplication() {
		return application;
	}

}
