package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.BaseNfcActivity;
import ble.feig.FeigReader;
import ble.tertium.TertiumDongle;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric is its host. Creates the Application that the manifest names,
 * launches the launcher activity (or -Dactivity=<class> by explicit intent, with -Dextras=k=v,k=v as
 * string extras), runs the main looper for -Dseconds (default 5) of the app's clock, follows the
 * activities the app starts as Android would, taps the views named by -Dtap=text,text (one after
 * the other, in a showing dialog first, running the looper after each; "@<class>" starts that activity by explicit intent
 * instead), then prints the texts on the front screen and writes a PNG screenshot to
 * target/start/screen.png. With -Dtag=<driver memory image>[@icRef:blocks] (src/test/resources/nfc;
 * optionally laid on another chip) the phone has
 * NFC on and is held to that stand-in driver tag: each NFC screen that comes to the front reads it.
 * With -Ddongles=name[:rssi],... the phone has Bluetooth on and those stand-in reader dongles are in
 * range, each holding the -Dtag driver (then not held to the phone): a name with "ECCO" is a
 * FEIG-type reader, others (BBN...) Tertium-type. The system's permission prompts are answered "allow"; a screen that finishes hands
 * its result back to the one below it, which comes to the front again. The stand-in cloud server (stubs/host/server) runs
 * on this machine for the while, and the app's settings point at it. Run through README's start
 * command, not in CI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNfcV.class)
public class AppStart {
    private DriverTag tag;
    private Activity tagged;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    // Before the Application is created, so that it takes the stand-in's addresses.
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        if (!System.getProperty("tag", "").isEmpty()) {
            // image[@icRef:blocks]: the image on another chip
            String[] image = System.getProperty("tag").split("[@:]");
            tag = DriverTag.load(image[0]);
            if (image.length == 3) {
                tag = tag.onChip(Integer.decode(image[1]), Integer.parseInt(image[2]));
            }
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        }
        if (!System.getProperty("dongles", "").isEmpty()) {
            AppRunner.phoneWithBluetooth();
            int n = 0;
            for (String dongle : System.getProperty("dongles").split(",")) {
                String[] parts = dongle.split(":");
                String address = String.format("00:11:22:33:44:%02X", ++n);
                int rssi = parts.length > 1 ? Integer.parseInt(parts[1]) : -60;
                if (parts[0].contains("ECCO")) {
                    FeigReader.inRange(parts[0], address, n, 398).holding(tag);
                } else {
                    new TertiumDongle(parts[0], address, rssi, tag).switchOn();
                }
                System.out.println("== dongle in range: " + parts[0] + " " + address);
            }
        }
        Intent intent = firstIntent();
        System.out.println("== start: " + intent.getComponent().getClassName());
        Activity front = run(launch(intent));
        for (String text : System.getProperty("tap", "").split(",")) {
            if (text.startsWith("@")) {
                System.out.println("== start: " + text.substring(1));
                front = run(launch(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), text.substring(1)))));
            } else if (!text.isEmpty()) {
                Dialog shown = ShadowDialog.getLatestDialog();
                View view = shown != null && shown.isShowing() ? find(shown.getWindow().getDecorView(), text) : null;
                view = view != null ? view : find(front.getWindow().getDecorView(), text);
                System.out.println("== tap: " + text + (view == null ? " (not on the screen)" : ""));
                // a touch on a text that is not clickable itself reaches its clickable parent (a card, say)
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                    front = run(front);
                }
            }
        }
        if (front.isFinishing()) {
            System.out.println("== " + front.getClass().getSimpleName() + " finished");
        }
        System.out.println("== screen: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        printTexts(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        screenshot(root);
    }

    /** Runs the main looper for -Dseconds of the app's clock, following the screens it starts. */
    private Activity run(Activity front) throws Exception {
        int seconds = Integer.parseInt(System.getProperty("seconds", "5"));
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50); // lets the app's network and worker threads answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== started: " + next.getComponent().getClassName());
                front = launch(next);
            } else if (next != null) {
                System.out.println("== handed to another app: " + next.getAction() + " " + next.getExtras());
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(front).getLastRequestedPermission();
            if (asked != null && !answered.contains(asked)) {
                answered.add(asked);
                System.out.println("== allowed: " + String.join(", ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                front.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            if (front.isFinishing()) {
                front = back(front);
            }
            if (tag != null && System.getProperty("dongles", "").isEmpty() && front instanceof BaseNfcActivity && front != tagged && !front.isFinishing()) {
                System.out.println("== tag: " + System.getProperty("tag"));
                tagged = front;
                ((BaseNfcActivity) front).onTagDiscovered(tag.newTag());
            }
        }
        return front;
    }

    /** The visible view whose text is the given one (a checkbox or button, say). */
    private View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent firstIntent() throws ClassNotFoundException {
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            Intent intent = new Intent().setComponent(
                    new ComponentName(RuntimeEnvironment.getApplication(), name));
            String extras = System.getProperty("extras", "");
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return intent;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return main.setComponent(new ComponentName(found.get(0).activityInfo.packageName,
                found.get(0).activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The screen below a finished one, paused, given the finished one's result and resumed, as Android does. */
    private Activity back(Activity finished) {
        screens.removeIf(c -> c.get() == finished);
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity below = screens.get(i).get();
            if (!below.isFinishing()) {
                System.out.println("== back to: " + below.getClass().getName());
                screens.get(i).pause();
                try {
                    shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started without a request for a result
                }
                screens.get(i).resume();
                return below;
            }
        }
        return finished;
    }

    private void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + "[" + view.getClass().getSimpleName() + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private void screenshot(View root) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }
}
