/*
 * Forwards each call to every registered Tracker in the order they were added. While the group is
 * disabled, calls are dropped with no error. addTracker ignores null, so the loops never meet a
 * null entry.
 */
package com.philips.lighting.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TrackerGroup implements Serializable {

	private ArrayList trackers = new ArrayList();
	private boolean enbaled = true;

	public void addTracker(Tracker tracker) {
		if (tracker != null) {
			trackers.add(tracker);
		}
	}

	public void setUserId(String userId) {
		if (enbaled) {
			Iterator it = trackers.iterator();
			while (it.hasNext()) {
				((Tracker) it.next()).setUserId(userId);
			}
		}
	}

	public void startSession() {
		if (enbaled) {
			Iterator it = trackers.iterator();
			while (it.hasNext()) {
				((Tracker) it.next()).startSession();
			}
		}
	}

	/**
	 * The first tracker that throws stops the loop, so trackers after it never get that event.
	 */
	public void logEvent(String eventName, Map properties)
			throws BaseAppTracker.TrackingException {
		if (enbaled) {
			Iterator it = trackers.iterator();
			while (it.hasNext()) {
				((Tracker) it.next()).logEvent(eventName, properties);
			}
		}
	}

	/**
	 * Disabling keeps the registered trackers, so enabling again resumes forwarding to the same
	 * list.
	 */
	public void setEnabled(boolean enbale) {
		this.enbaled = enbale;
	}

}
