/*
 * Sends tracking calls to the shared Amplitude client, using the Application held by
 * BaseAppTracker. initialize gives that client the key and turns opt-out off, and startSession
 * turns on foreground session tracking. logEvent turns the property map into a JSONObject,
 * converting Collection values to JSON arrays through Gson, and wraps JSON errors in
 * TrackingException.
 */
package com.philips.lighting.analytics;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes calls to the Amplitude client singleton; the apiKey field is never set or read.
 */
public class AmplitudeAppTracker extends BaseAppTracker implements Tracker {
	private String apiKey = null;

	public AmplitudeAppTracker(Application application) {
		super(application);
	}

	@Override
	public void setUserId(String userId) {
		com.amplitude.api.Amplitude.getInstance().setUserId(userId);
	}

	@Override
	public void startSession() {
		com.amplitude.api.Amplitude.getInstance().enableForegroundTracking(getApplication()).trackSessionEvents(true);
	}

	@Override
	public void logEvent(String eventName, Map properties)
			throws TrackingException {

		com.amplitude.api.Amplitude.getInstance().logEvent(eventName,
				buildProperties(properties));
	}

	public void initialize(String apiKey, AnalyticsEvent action) {
		com.amplitude.api.Amplitude.getInstance().initialize(getApplication(), apiKey);
		// Turning opt-out off right after initializing means events are sent even if opt-out was
		// set earlier on the shared instance.
		com.amplitude.api.Amplitude.getInstance().setOptOut(false);
	}

	private JSONObject buildProperties(Map properties) throws TrackingException {
		// An event without attributes is logged without properties.
		if (properties == null || properties.isEmpty()) {
			return null;
		}
		JSONObject propertiesToLog = new JSONObject();
		// The map is raw, so each key is cast to String. A non-String key throws
		// ClassCastException, which the JSONException handler does not catch.
		Iterator it = properties.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			try {
				// Collections become JSON arrays; every other value goes into the JSONObject as
				// is.
				if (pairs.getValue() instanceof Collection) {
					// For example, a List of "a" and "b" becomes Gson's ["a","b"]. It is then
					// parsed again from text into an org.json JSONArray, so the stored value is an
					// org.json type.
					JsonArray jsonArray = toJsonArray((Collection) pairs
							.getValue());
					propertiesToLog.put((String) pairs.getKey(), new org.json.JSONArray(jsonArray.toString()));
				} else {
					// A null value removes the key rather than storing JSON null, and a NaN or
					// infinite number makes put throw JSONException.
					propertiesToLog.put((String) pairs.getKey(),
							pairs.getValue());
				}
			} catch (JSONException e) {
				// Only the message is carried over, so the cause and its stack trace are lost.
				throw new TrackingException(e.getMessage());
			}
		}
		return propertiesToLog;

	}

	/**
	 * A new Gson serializes the collection as a List, so a Set or any other Collection also comes
	 * out as one JSON array, with each element written by its runtime type.
	 */
	private JsonArray toJsonArray(Collection collection) {
		Gson gson = new Gson();
		JsonElement element = gson.toJsonTree(collection,
				new TypeToken<List<?>>() {
				}.getType());

		JsonArray jsonArray = element.getAsJsonArray();
		return jsonArray;
	}
}
