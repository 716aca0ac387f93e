package com.philips.lighting.multionefieldapp;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.philips.lighting.analytics.AmplitudeAppTracker;
import com.philips.lighting.analytics.BaseAppTracker;
import com.philips.lighting.analytics.TrackerGroup;
import com.philips.lighting.basetheme.BaseThemeApplication;

import app.analytics.AnalyticsEvent;
import app.ble.BleDriver;
import app.scan.DongleInfo;
import com.philips.lighting.multionefieldapp.model.EasyAirDevice;
import app.screen.DeviceOperation;
import app.screen.FeatureGroup;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import core.Device;
import session.AppSession;
import com.philips.lighting.multionefieldapp.model.profile.sno.DCFProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.QRScanProfile;
import java.util.ArrayList;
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

    /**
     * Set in onCreate and null before it runs. Until then getAppContext and isOnline throw a
     * NullPointerException, while trackEvent returns quietly.
     */
    private static MultiOneFieldAppApplication instance;
    private static PreferenceStore preferences;

    private TrackerGroup trackerGroup;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so getInstance and getAppContext already work for anything the
        // steps below trigger.
        instance = this;
        FileLogger.setContext(this);
        // The store must exist before any screen calls setAocWarningAccepted or isAocAccepted;
        // both throw a NullPointerException while it is null.
        preferences = new PreferenceStore(this, PreferenceStore.DEFAULT_NAME);
        // trackerGroup stays null until here, so calling startSession before onCreate finishes
        // throws.
        trackerGroup = createTrackers();
    }

    private TrackerGroup createTrackers() {
        // Read from the JVM system properties, not from app resources. When the property is unset
        // or empty, Amplitude keeps its default server.
        String serverUrl = System.getProperty(ANALYTICS_SERVER_URL_PROPERTY);
        if (serverUrl != null && !serverUrl.isEmpty()) {
            Amplitude.getInstance().setServerUrl(serverUrl);
        }
        AmplitudeAppTracker amplitudeTracker = new AmplitudeAppTracker(this);
        amplitudeTracker.initialize(ANALYTICS_API_KEY, null);
        // The tracker is initialised before it joins the group, and the session starts before any
        // event is logged.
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

    // --- Start-up and dashboard state (set by one screen, read by the next) ---

    /** Preference key of the AOC warning's acceptance, asked once per user. */
    private static final String KEY_AOC_WARNING_ACCEPTED = "Key_aoc_warning_accepted";

    /**
     * These statics pass state from one screen to the next. They live only as long as the process
     * and are never saved, unlike the AOC acceptance, which goes to the preference store.
     */
    private static FeatureGroup featureGroup;
    private static DeviceOperation deviceOperation;
    private static boolean qrScanFlow;
    private static boolean externalReaderEnabled;
    private static BleDriver bleDriver;
    /**
     * final, so the list object is never replaced and callers change its contents in place.
     */
    private static final ArrayList<BleDriver> driverList = new ArrayList<>();
    private static QRScanProfile qrScanProfile;
    private static DCFProfile dcfProfile;

    public static void setFeatureGroup(FeatureGroup group) {
        featureGroup = group;
    }

    public static FeatureGroup getFeatureGroup() {
        return featureGroup;
    }

    public static void setDeviceOperation(DeviceOperation operation) {
        deviceOperation = operation;
    }

    public static DeviceOperation getDeviceOperation() {
        return deviceOperation;
    }

    /** True while the dashboard's QR flow runs (configure from a scanned QR code). */
    public static void setQrScanFlow(boolean flow) {
        qrScanFlow = flow;
    }

    public static boolean isQrFlow() {
        return qrScanFlow;
    }

    /** True while an external (BLE) reader is connected and used instead of the phone's NFC. */
    public static void setBleConnected(boolean connected) {
        // The name differs from the field: isExternalReaderEnabled reads what this sets.
        externalReaderEnabled = connected;
    }

    public static boolean isExternalReaderEnabled() {
        return externalReaderEnabled;
    }

    /** The connected external reader's driver, or null. */
    public static BleDriver getBleDriver() {
        return bleDriver;
    }

    public static void setBleDriver(BleDriver driver) {
        bleDriver = driver;
    }

    /** Every reader driver created while looking for readers; released together. */
    public static ArrayList<BleDriver> getDriverList() {
        return driverList;
    }

    public static void setAocWarningAccepted(boolean accepted) {
        // Stored in the preference store, so the acceptance outlives the process. isAocAccepted
        // gives false until it has been set.
        preferences.putBoolean(KEY_AOC_WARNING_ACCEPTED, accepted);
    }

    public static boolean isAocAccepted() {
        return preferences.getBoolean(KEY_AOC_WARNING_ACCEPTED, false);
    }

    public static QRScanProfile getQrScanProfile() {
        return qrScanProfile;
    }

    public static void setQrScanProfile(QRScanProfile profile) {
        qrScanProfile = profile;
    }

    public static DCFProfile getDcfProfile() {
        return dcfProfile;
    }

    public static void setDcfProfile(DCFProfile profile) {
        dcfProfile = profile;
    }

    // --- The driver read last and what is being configured on it ---

    private static AppSession appSession;
    private static boolean aocWhitelisted;
    private static SnoProfile snoProfile;

    /** The session of the driver read last (read, write, clone or DCF), or null. */
    public static AppSession getAppSession() {
        return appSession;
    }

    public static void setCurrentSession(AppSession session) {
        appSession = session;
    }

    /** True when the driver read last is on the AOC whitelist (its 12NC and name). */
    public static boolean getIsAOCWhitelisted() {
        return aocWhitelisted;
    }

    public static void setIsAOCWhitelisted(boolean whitelisted) {
        aocWhitelisted = whitelisted;
    }

    /** The working profile: the settings read from a driver, or given by a QR code, to write. */
    public static SnoProfile getSnoProfile() {
        return snoProfile;
    }

    public static void setSnoProfile(SnoProfile profile) {
        snoProfile = profile;
    }

    // --- The profile as read, and the configure screens' state ---

    private static SnoProfile backupSnoProfile;
    private static String deviceLabel;
    private static boolean launchEventLogged;
    private static boolean successSoundHandled;
    private static boolean configurationActive;
    private static boolean exitPending;
    private static boolean programming;

    /**
     * A copy of the working profile as it was read from the driver (or given by a QR code), kept
     * unchanged while the working profile is edited; the about screen shows it for a read driver.
     */
    public static SnoProfile getBackupSnoProfile() {
        return backupSnoProfile;
    }

    public static void setBackupSnoProfile(SnoProfile profile) {
        backupSnoProfile = profile;
    }

    /**
     * The about screen of a read driver shows the profile as read; when none was kept, a copy of
     * the working profile stands for it.
     */
    public static void prepareDeviceSummary() {
        // Only fills a missing backup. A backup already kept is left alone, and without a working
        // profile the backup stays null.
        if (backupSnoProfile == null && snoProfile != null) {
            backupSnoProfile = new SnoProfile(snoProfile);
        }
    }

    /** The NFC chip and tag type of the driver read last, as the read screen labels it. */
    public static String getDeviceLabel() {
        return deviceLabel;
    }

    public static void setDeviceLabel(String label) {
        deviceLabel = label;
    }

    public static boolean isLaunchEventLogged() {
        return launchEventLogged;
    }

    public static boolean isSuccessSoundHandled() {
        return successSoundHandled;
    }

    public static void setSuccessSoundHandled(boolean handled) {
        successSoundHandled = handled;
    }

    public static void setConfigurationActive(boolean active) {
        configurationActive = active;
    }

    public static void setExitPending(boolean pending) {
        exitPending = pending;
    }

    public static void setProgramming(boolean active) {
        programming = active;
    }

    /** The device being configured: the working profile with the session of the driver read last; null without a profile. */
    public static Device getDevice() {
        // Builds a new Device on every call, so callers never share one. appSession may still be
        // null here.
        return snoProfile == null ? null : new Device(snoProfile, appSession);
    }

    // --- Scan, result and reader-list screens ---

    private static boolean nfcSessionActive;
    private static boolean autoConnectSkipped;
    private static boolean programmingPending;
    private static boolean flowInProgress;
    /**
     * Starts true, so the help shows until setShowHelpDialog(false) is called.
     */
    private static boolean showHelpDialog = true;
    private static DongleInfo selectedBleDevice;
    private static EasyAirDevice currentDevice;

    /** True while a read or write runs over the phone's NFC. */
    public static void setNfcSessionActive(boolean active) {
        nfcSessionActive = active;
    }

    /** True to skip the scan screen's automatic reader connect once; its next resume clears it. */
    public static boolean isAutoConnectSkipped() {
        return autoConnectSkipped;
    }

    public static void setAutoConnectSkipped(boolean skipped) {
        autoConnectSkipped = skipped;
    }

    /** True while a started write has not reported its result. */
    public static void setProgrammingPending(boolean pending) {
        programmingPending = pending;
    }

    /** True while a read-configure-write flow is under way; leaving the result screen ends it. */
    public static void setFlowInProgress(boolean inProgress) {
        flowInProgress = inProgress;
    }

    /** False once the user has closed the scan screen's "not working?" help. */
    public static void setShowHelpDialog(boolean show) {
        showHelpDialog = show;
    }

    /** Name of the app's preference file, for PreferenceStore. */
    public static String getPreferenceName() {
        return PreferenceStore.DEFAULT_NAME;
    }

    /** The reader dongle picked in the reader list. */
    public static void setSelectedBleDevice(DongleInfo device) {
        selectedBleDevice = device;
    }

    /** The EasyAir device being worked on, or null. */
    public static EasyAirDevice getCurrentDevice() {
        return currentDevice;
    }

    private static boolean autoConfigEnabled;
    private static boolean passwordSet;

    /** True when the app configures a read driver by itself; nothing in the app turns it on. */
    public static boolean isAutoConfigEnabled() {
        return autoConfigEnabled;
    }

    /** True when the driver's password is already known for the write; nothing in the app sets it. */
    public static boolean isPasswordSet() {
        return passwordSet;
    }

    /** Starts a new analytics session. */
    public void startSession() {
        trackerGroup.startSession();
    }

    public static boolean isOnline() {
        // Builds a new NetworkMonitor on each call. It needs instance, so it throws before
        // onCreate.
        return new NetworkMonitor(getAppContext()).isNetworkConnected();
    }

    /**
     * Hands the event's name and attributes (null for an event without any) to every tracker.
     */
    public static void trackEvent(AnalyticsEvent event) {
        // Before onCreate, or when the event is null, the event is dropped without any log entry.
        if (instance == null || event == null) {
            return;
        }
        try {
            instance.trackerGroup.logEvent(event.getName(), event.getAttributes());
        } catch (BaseAppTracker.TrackingException e) {
            // A TrackingException is written to the file log and not rethrown. Any other exception
            // still reaches the caller.
            FileLogger.error(TAG, "Event " + event.getName() + " not tracked: " + e.getMessage());
        }
    }
}
