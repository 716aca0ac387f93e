package com.philips.lighting.multionefieldapp;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.philips.lighting.analytics.AmplitudeAppTracker;
import com.philips.lighting.analytics.BaseAppTracker;
import com.philips.lighting.analytics.TrackerGroup;
import com.philips.lighting.basetheme.BaseThemeApplication;

import app.analytics.AnalyticsEvent;
import logging.FileLogger;
import network.NetworkMonitor;
import preferences.PreferenceStore;

/**
 * The app's Application: holds the app context, the app's preference store and the analytics
 * trackers, which it creates at start. Events built by AnalyticsEvents.kt go to the trackers
 * through trackEvent.
 */
public class MultiOneFieldAppApplication extends BaseThemeApplication {
    private static final String TAG = "MultiOneFieldAppApplication";

    /** Java system property naming the analytics endpoint; when set, uploads go there. */
    public static final String ANALYTICS_SERVER_URL_PROPERTY = "analytics.server.url";

    // Placeholder: the tree carries no analytics key.
    private static final String ANALYTICS_API_KEY = "KEY";

    private static MultiOneFieldAppApplication instance;
    private static PreferenceStore preferences;

    private TrackerGroup trackerGroup;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileLogger.setContext(this);
        preferences = new PreferenceStore(this, PreferenceStore.DEFAULT_NAME);
        trackerGroup = createTrackers();
    }

    private TrackerGroup createTrackers() {
        String serverUrl = System.getProperty(ANALYTICS_SERVER_URL_PROPERTY);
        if (serverUrl != null && !serverUrl.isEmpty()) {
            Amplitude.getInstance().setServerUrl(serverUrl);
        }
        AmplitudeAppTracker amplitudeTracker = new AmplitudeAppTracker(this);
        amplitudeTracker.initialize(ANALYTICS_API_KEY, null);
        TrackerGroup group = new TrackerGroup();
        group.addTracker(amplitudeTracker);
        group.startSession();
        return group;
    }

    public static MultiOneFieldAppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The store is created in onCreate, before any activity, so it is there for every caller.
     */
    public static PreferenceStore getPreferences() {
        return preferences;
    }

    public static boolean isOnline() {
        return new NetworkMonitor(getAppContext()).isNetworkConnected();
    }

    /**
     * Hands the event's name and attributes (null for an event without any) to every tracker.
     */
    public static void trackEvent(AnalyticsEvent event) {
        if (instance == null || event == null) {
            return;
        }
        try {
            instance.trackerGroup.logEvent(event.getName(), event.getAttributes());
        } catch (BaseAppTracker.TrackingException e) {
            FileLogger.error(TAG, "Event " + event.getName() + " not tracked: " + e.getMessage());
        }
    }
}
