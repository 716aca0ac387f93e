package gui;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import com.philips.lighting.fieldsdk.communication.ble.feig.BleServiceFeig;
import com.philips.lighting.fieldsdk.communication.ble.tertium.BleServicePassive;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper, not a test: starts the app as Android does (the manifest's launcher activity, or
 * an activity by explicit intent), runs the main looper on the app's clock while the network and
 * database threads run in real time, and opens every activity the app starts.
 */
public final class AppRunner {
    /**
     * The activity most recently opened or returned to; null before the first open.
     */
    private Activity front;
    /**
     * Class names in opening order, repeats kept, so timesOpened can count reopenings.
     */
    private final List<String> opened = new ArrayList<>();
    /**
     * Controllers are kept per activity so returnTo can pause and resume the caller.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Starts the manifest's launcher activity. */
    public Activity startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first matching launcher activity is used; an empty result throws here. The component
        // is made explicit because open loads the class by name.
        main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        return open(main);
    }

    /** On a phone with NFC switched on and the terms accepted: from the launcher to the dashboard. */
    public Activity startAtTheDashboardWithNfc() {
        phoneWithNfc(true);
        return startAtTheDashboard();
    }

    /** A phone with NFC, switched on or off. */
    public static void phoneWithNfc(boolean on) {
        // Hardware and the feature are set before the default adapter is fetched, so that adapter
        // exists to be switched on or off.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(on);
    }

    /** A phone with BLE and Bluetooth on, location on, the reader services bindable as Android binds them. */
    public static void phoneWithBluetooth() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Binding each service hands back the binder of an instance Robolectric has created.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(new Intent(context, BleServicePassive.class), new ComponentName(context, BleServicePassive.class),
                Robolectric.setupService(BleServicePassive.class).onBind(null));
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(new Intent(context, BleServiceFeig.class), new ComponentName(context, BleServiceFeig.class),
                Robolectric.setupService(BleServiceFeig.class).onBind(null));
    }

    /** With the terms accepted: from the launcher to the dashboard. */
    public Activity startAtTheDashboard() {
        // Has to be set before launch so the start does not stop at the terms.
        MultiOneFieldAppApplication.getPreferences().setLegalAccepted(true);
        startFromLauncher();
        return runUntilFront(DashboardActivity.class, 20);
    }

    /** Opens the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            // Only explicit intents can be opened; a missing component fails here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            opened.add(type.getName());
            // setup() takes the activity through create, start and resume before it becomes front.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            front = controller.get();
            controllers.put(front, controller);
            return front;
        } catch (ClassNotFoundException e) {
            // A component that names no class fails the test.
            throw new AssertionError(e);
        }
    }

    /** How often an activity of this class was opened. */
    public int timesOpened(Class<? extends Activity> type) {
        int times = 0;
        for (String name : opened) {
            times += name.equals(type.getName()) ? 1 : 0;
        }
        return times;
    }

    /**
     * Brings the caller of a finished activity back, as Android does: the caller is paused, gets
     * the result for its request and is resumed.
     */
    public Activity returnTo(Activity caller, Intent request, Activity finished) {
        ActivityController<? extends Activity> controller = controllers.get(caller);
        controller.pause();
        // The result code and intent the finished activity set are passed on for this request.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controller.resume();
        // Lets work posted during resume run before the caller is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        front = caller;
        return caller;
    }

    public Activity front() {
        return front;
    }

    /** The next activity the app started (already opened by run), or null. */
    public static Intent nextStarted() {
        // Each started intent is returned once; the next call gives the following one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the app for up to maxSeconds of real time (each round 100 ms of the app's clock),
     * opening the activities it starts, until done holds for the front activity.
     */
    public Activity runUntil(Predicate<Activity> done, int maxSeconds) {
        // Multiplies in long. The limit is real time, not the app's clock.
        long end = System.currentTimeMillis() + maxSeconds * 1000L;
        // done is checked first, so nothing runs when it already holds.
        while (!done.test(front) && System.currentTimeMillis() < end) {
            // The app's clock moves 100 ms per round, however long the round really takes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = nextStarted();
            // Intents with no component are left unopened.
            if (next != null && next.getComponent() != null) {
                open(next);
            }
            try {
                // A short real pause so network and database threads can progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops with the current front.
                Thread.currentThread().interrupt();
                return front;
            }
        }
        return front;
    }

    /** Runs until an activity of the given class is in front. */
    public Activity runUntilFront(Class<? extends Activity> type, int maxSeconds) {
        return runUntil(a -> type.isInstance(a), maxSeconds);
    }
}
