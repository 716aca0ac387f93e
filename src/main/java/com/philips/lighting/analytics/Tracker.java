/*
 * The contract each analytics backend implements: set the user, start a session and log named
 * events with a property map.
 */
package com.philips.lighting.analytics;

import java.util.Map;

public interface Tracker {
	void setUserId(String userId);

	void startSession();

	void logEvent(String eventName, Map properties)
			throws BaseAppTracker.TrackingException;

}
