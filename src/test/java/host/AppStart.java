package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.philips.lighting.multionefieldapp.gui.activities.ScanQRActivity;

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
import org.robolectric.shadows.ShadowToast;

import app.ui.BaseNfcActivity;
import ble.feig.FeigReader;
import ble.tertium.TertiumDongle;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import server.StandInServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric is its host. Creates the Application that the manifest names,
 * launches the launcher activity (or -Dactivity=<class> by explicit intent, with -Dextras=k=v,k=v as
 * string extras), runs the main looper for -Dseconds (default 5) of the app's clock, follows the
 * activities the app starts as Android would, and does what -Dtap lists, one after the other,
 * running the looper after each (in a showing dialog first, then on the front screen):
 * "text" taps the clickable view with that text (else a label's clickable parent, a view by its id's
 * name, a link inside a longer text, or the toolbar's options-menu item with that title); "field=value"
 * types into the field with that hint or id name, sets the time picker of that class or id (HH:MM), or
 * chooses a spinner's item; "name#n" is the n-th of several; "back" presses the system back button;
 * "swipe=text" draws the list row with that text to the left; "tag=image" takes the phone
 * off the driver and holds it to another; "@class" starts that activity by explicit intent. Then it
 * prints the texts on the front screen (fields, boxes, switches and spinners with their id names and states)
 * and writes a PNG screenshot to target/start/screen.png, and prints what the stand-in server received
 * (cloud calls, analytics events, flushed as when the app is left).
 * With -Dtag=<driver memory image>[@icRef:blocks] (src/test/resources/nfc; optionally laid on another
 * chip) the phone has NFC on and is held to that stand-in driver tag: each NFC screen that comes to the
 * front reads it; -Dnfc=off gives the phone NFC switched off. With -Ddongles=name[:rssi],... the phone has Bluetooth on and those stand-in reader
 * dongles are in range, each holding the -Dtag driver (then not held to the phone): a name with "ECCO"
 * is a FEIG-type reader (with "2D", one with a 2D barcode scanner), others (BBN...) Tertium-type.
 * -Dpick=file,... answers the system's document picker with those files in turn (a path, or a resource
 * such as dcf/plain_alo60.json), as a content Uri; -Dqr=text answers the barcode scanner with the text
 * its camera read, or is held to a connected 2D reader's scanner when the QR screen shows. The system's permission
 * prompts are answered "allow"; a screen that finishes hands its result back to the one below it,
 * which comes to the front again. The stand-in cloud server (stubs/host/server) runs on this machine
 * for the while, and the app's settings point at it. Run through README's start command, not in CI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNfcV.class)
public class AppStart {
    /**
     * The driver the phone is held to, or the dongles hold; null without -Dtag. held is its spec,
     * kept for printing.
     */
    private DriverTag tag;
    private String held;
    /**
     * The last toast and snackbar printed, so that each one is printed only once.
     */
    private Toast toast;
    private View snackbar;
    /**
     * The NFC screen that was already given the tag, so each screen reads it once.
     */
    private Activity tagged;
    /**
     * The last FEIG-type reader in -Ddongles, or null if there is none.
     */
    private FeigReader feig;
    /**
     * The QR screen whose reader scan was already pressed, so the scan happens once per screen.
     */
    private Activity scanned;
    /**
     * Every launched screen, in launch order. back() walks this list as the back stack.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the same request, so answered requests are
     * remembered here.
     */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /**
     * Empty entries are dropped, so an unset -Dpick gives an empty queue.
     */
    private final LinkedList<String> picks = Arrays.stream(System.getProperty("pick", "").split(","))
            .filter(file -> !file.isEmpty()).collect(Collectors.toCollection(LinkedList::new));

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
        // The tag is loaded before the dongles, because each dongle is given the tag.
        if (!System.getProperty("tag", "").isEmpty()) {
            tag = load(held = System.getProperty("tag"));
            AppRunner.phoneWithNfc(true);
        }
        // Checked after -Dtag, so -Dnfc=off overrides the NFC-on state that a tag sets.
        if ("off".equals(System.getProperty("nfc"))) {
            AppRunner.phoneWithNfc(false);
        }
        if (!System.getProperty("dongles", "").isEmpty()) {
            AppRunner.phoneWithBluetooth();
            int n = 0;
            for (String dongle : System.getProperty("dongles").split(",")) {
                String[] parts = dongle.split(":");
                // One address per dongle in list order: 00:11:22:33:44:01, then :02, and so on.
                String address = String.format("00:11:22:33:44:%02X", ++n);
                // -60 when no ":rssi" is given. For example, "BBN1:-70" gives -70. A value that is
                // not an integer throws NumberFormatException.
                int rssi = parts.length > 1 ? Integer.parseInt(parts[1]) : -60;
                // Only the last FEIG-type dongle stays in feig, and only that one gets QR scans in
                // run(). A FEIG reader is given n but not the rssi.
                if (parts[0].contains("ECCO")) {
                    // with "2D" in its name, a reader (type 654) with a 2D barcode scanner
                    feig = FeigReader.inRange(parts[0], address, n, parts[0].contains("2D") ? 654 : 398).holding(tag);
                } else {
                    new TertiumDongle(parts[0], address, rssi, tag).switchOn();
                }
                System.out.println("== dongle in range: " + parts[0] + " " + address);
            }
        }
        Intent intent = firstIntent();
        System.out.println("== start: " + intent.getComponent().getClassName());
        Activity front = run(launch(intent));
        // An empty -Dtap splits to a single "" that no branch acts on. Prefix steps are tested
        // before field=value, because "tag=" and "swipe=" also contain '='.
        for (String text : System.getProperty("tap", "").split(",")) {
            if (text.startsWith("@")) {
                System.out.println("== start: " + text.substring(1));
                front = run(launch(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), text.substring(1)))));
            } else if (text.startsWith("tag=")) {
                // the phone taken off one driver and held to another: the NFC screen in front reads it
                System.out.println("== tag: " + text.substring(4) + " held instead");
                tag = load(held = text.substring(4));
                // Cleared so that the screen in front reads the new tag, even if it has already
                // read one.
                tagged = null;
                front = run(front);
            } else if (text.equals("back")) {
                System.out.println("== back");
                // After the back press, run() follows a finish through back(), which brings the
                // screen below to the front.
                front.onBackPressed();
                front = run(front);
            } else if (text.startsWith("swipe=")) {
                // a finger on the list row that shows that text, drawn to the left
                View row = inFront(front, v -> v instanceof TextView && text.substring(6).contentEquals(((TextView) v).getText()), 1);
                // Climbs from the text to the RecyclerView's direct child, which is the row. The
                // result is null if the text is not in a list.
                while (row != null && !(row.getParent() instanceof RecyclerView)) {
                    row = row.getParent() instanceof View ? (View) row.getParent() : null;
                }
                System.out.println("== swipe left: " + text.substring(6) + (row == null ? " (no list row shows it)" : ""));
                if (row != null) {
                    swipeLeft((RecyclerView) row.getParent(), row);
                    front = run(front);
                }
            } else if (text.contains("=")) {
                String field = text.substring(0, text.indexOf('='));
                String value = text.substring(text.indexOf('=') + 1);
                // "Name#2" matches Name; nth() gives the 2.
                String name = field.replaceAll("#\\d+$", "");
                // only views that take a value: a field, a time picker, a spinner; name#n is the n-th of them
                View view = inFront(front, v -> (v instanceof EditText || v instanceof TimePicker || v instanceof Spinner)
                        && (name.equals(hint(v)) || name.equals(idName(v)) || name.equals(v.getClass().getSimpleName())), nth(field));
                System.out.println("== type: " + field + " = " + value + (view == null ? " (not on the screen)" : ""));
                if (view instanceof Spinner) {
                    // the item with that text, chosen as a tap in the spinner's dropdown chooses it
                    Spinner spinner = (Spinner) view;
                    // There is no break, so the last item with that text wins. With no match, the
                    // selection stays as it was.
                    for (int i = 0; i < spinner.getCount(); i++) {
                        if (value.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                            spinner.setSelection(i);
                        }
                    }
                } else if (view instanceof TimePicker) {
                    // The value must be HH:MM. Without ':', time[1] throws.
                    String[] time = value.split(":");
                    ((TimePicker) view).setHour(Integer.parseInt(time[0]));
                    ((TimePicker) view).setMinute(Integer.parseInt(time[1]));
                } else if (view instanceof TextView) {
                    // Focused first, as typing into it would, before the text is set.
                    view.requestFocus();
                    ((TextView) view).setText(value);
                }
                front = run(front);
            } else if (!text.isEmpty()) {
                // the clickable view with that text before a plain label, then a view by its id's name (text#n: the n-th)
                String name = text.replaceAll("#\\d+$", "");
                int n = nth(text);
                // Search order: a clickable text, then any text, then an id's name. A plain label
                // counts only when no clickable view shows the text.
                View view = inFront(front, v -> v.isClickable() && v instanceof TextView && name.contentEquals(((TextView) v).getText()), n);
                view = view != null ? view : inFront(front, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()), n);
                view = view != null ? view : inFront(front, v -> name.equals(idName(v)), n);
                // else a link that shows that text inside a longer text
                TextView linked = view == null ? (TextView) inFront(front, v -> link(v, name) != null, n) : null;
                // The options menu is tried only when nothing on the screen or in a dialog
                // matches.
                MenuItem item = view == null && linked == null ? menuItem(front, name) : null;
                // a touch on a text that is not clickable itself reaches its clickable parent (a card, say)
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // a finger on a view that the screen has disabled does nothing
                boolean disabled = view != null && !view.isEnabled();
                System.out.println("== tap: " + text + (linked != null ? " (link)" : item != null ? " (options menu)"
                        : view == null ? " (not on the screen)" : disabled ? " (not enabled)" : ""));
                // linked is set only when no view matched, so at most one of the link, the view
                // and the menu item is acted on.
                if (linked != null) {
                    touchLink(linked, link(linked, name));
                    front = run(front);
                }
                if (view != null && !disabled) {
                    view.performClick();
                    front = run(front);
                } else if (item != null) {
                    shadowOf(front).clickMenuItem(item.getItemId());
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
        // A showing dialog is printed after the screen, indented, since it covers the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        screenshot(root);
        printServer();
    }

    /** A driver memory image[@icRef:blocks] as a stand-in tag (optionally laid on another chip). */
    private static DriverTag load(String spec) {
        // The spec splits at '@' and ':'. For example, "a.bin@0x1A:64" gives ["a.bin", "0x1A",
        // "64"], and decode takes the 0x form. A spec with only one of the two parts is loaded as
        // a plain image.
        String[] image = spec.split("[@:]");
        DriverTag loaded = DriverTag.load(image[0]);
        return image.length == 3 ? loaded.onChip(Integer.decode(image[1]), Integer.parseInt(image[2])) : loaded;
    }

    /** Runs the main looper for -Dseconds of the app's clock, following the screens it starts. */
    private Activity run(Activity front) throws Exception {
        // Each round advances the app's clock by 100 ms, so seconds × 10 rounds; the default is 50
        // rounds, 5 s of app time.
        int seconds = Integer.parseInt(System.getProperty("seconds", "5"));
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50); // lets the app's network and worker threads answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // One started intent per round; any others wait for later rounds.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intents.Scan.ACTION.equals(next.getAction()) && !System.getProperty("qr", "").isEmpty()) {
                // the camera is the device that can't be had: the barcode library's result, as it hands it back
                System.out.println("== camera read QR code: " + System.getProperty("qr"));
                shadowOf(front).receiveResult(next, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                        .putExtra(Intents.Scan.RESULT, System.getProperty("qr")).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
            } else if (next != null && Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction()) && !picks.isEmpty()) {
                // Picks are used in order. Once the queue is empty, later picker intents fall
                // through to the branches below.
                front = pick(front, next, picks.removeFirst());
            } else if (next != null && next.getComponent() != null) {
                System.out.println("== started: " + next.getComponent().getClassName());
                front = launch(next);
            } else if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                System.out.println("== handed to another app: " + next.getAction() + (next.getData() != null ? " " + next.getData() : "") + " " + next.getExtras());
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(front).getLastRequestedPermission();
            if (asked != null && !answered.contains(asked)) {
                answered.add(asked);
                System.out.println("== allowed: " + String.join(", ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission
                // reads as granted.
                front.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            // A finishing screen hands its result to the screen below, which becomes the front.
            if (front.isFinishing()) {
                front = back(front);
            }
            // what the app says for a moment only: a toast or a snackbar, printed when it shows
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            // snackbar_text is the id of the Material snackbar's text view.
            View bar = find(front.getWindow().getDecorView(), v -> "snackbar_text".equals(idName(v)));
            if (bar != null && bar != snackbar) {
                snackbar = bar;
                System.out.println("== snackbar: " + ((TextView) bar).getText());
            }
            if (feig != null && front instanceof ScanQRActivity && front != scanned && !System.getProperty("qr", "").isEmpty()) {
                // the code held to the reader's barcode scanner, its scan button (button 4) pressed
                System.out.println("== reader's scanner read QR code: " + System.getProperty("qr"));
                scanned = front;
                feig.scannerReads(System.getProperty("qr")).press(8);
            }
            // Only without dongles, since the dongles then hold the driver. The tag goes once to
            // each NFC screen, and never to one that is finishing.
            if (tag != null && System.getProperty("dongles", "").isEmpty() && front instanceof BaseNfcActivity && front != tagged && !front.isFinishing()) {
                System.out.println("== tag: " + held);
                tagged = front;
                ((BaseNfcActivity) front).onTagDiscovered(tag.newTag());
            }
        }
        return front;
    }

    /** The system's document picker, answered with a file as it hands one back: a content Uri over its stream. */
    private Activity pick(Activity front, Intent picker, String file) throws IOException {
        System.out.println("== picked: " + file);
        // A path on disk first, else a classpath resource. The stream stays open, because the
        // content resolver serves it later.
        InputStream stream = new File(file).isFile() ? new FileInputStream(file) : getClass().getClassLoader().getResourceAsStream(file);
        if (stream == null) {
            throw new IllegalArgumentException("no file " + file);
        }
        // The Uri is named after the file's encoded name, shaped like a document handed back from
        // downloads.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + Uri.encode(new File(file).getName()));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, stream);
        // The result goes to the screen that asked, which stays in front.
        shadowOf(front).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return front;
    }

    /** The n-th visible view that matches, in a showing dialog first, else on the front screen. */
    private View inFront(Activity front, Predicate<View> match, int n) {
        Dialog shown = ShadowDialog.getLatestDialog();
        // Matches in a showing dialog count first. If the dialog has fewer than n, the whole
        // screen is searched from its first match instead.
        List<View> found = shown != null && shown.isShowing() ? all(shown.getWindow().getDecorView(), match, new ArrayList<>()) : new ArrayList<>();
        found = found.size() >= n ? found : all(front.getWindow().getDecorView(), match, new ArrayList<>());
        return found.size() >= n ? found.get(n - 1) : null;
    }

    /** n of a step's name#n, else 1. */
    private static int nth(String name) {
        // "OK#2" gives 2, and "OK" gives 1.
        return name.matches(".*#\\d+$") ? Integer.parseInt(name.substring(name.lastIndexOf('#') + 1)) : 1;
    }

    private View find(View view, Predicate<View> match) {
        List<View> found = all(view, match, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The visible views that match, in the order of the screen, without looking inside a match. */
    private List<View> all(View view, Predicate<View> match, List<View> into) {
        // A view that is not VISIBLE is skipped with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        // The children of a match are not searched, so a matching group hides any matching views
        // inside it.
        if (match.test(view)) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all(group.getChildAt(i), match, into);
            }
        }
        return into;
    }

    /** The link (clickable span) in a text view's text that shows that text, if any. */
    private static ClickableSpan link(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                // The span's own text, trimmed, must equal the step's text exactly.
                if (text.contentEquals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim())) {
                    return span;
                }
            }
        }
        return null;
    }

    /** A finger put down on the middle of a link and lifted, where the text view's layout draws it. */
    private static void touchLink(TextView view, ClickableSpan link) {
        Spanned text = (Spanned) view.getText();
        // The middle of the span, rounded up. For example, a span from 10 to 15 gives offset 13.
        int offset = (text.getSpanStart(link) + text.getSpanEnd(link) + 1) / 2;
        int line = view.getLayout().getLineForOffset(offset);
        // Layout coordinates moved into the view's frame: padding added, scroll taken off.
        float x = view.getLayout().getPrimaryHorizontal(offset) + view.getTotalPaddingLeft() - view.getScrollX();
        float y = (view.getLayout().getLineTop(line) + view.getLayout().getLineBottom(line)) / 2f + view.getTotalPaddingTop() - view.getScrollY();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifted 80 ms after the down event, a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put down on a list row and drawn to the left across most of the list, then lifted. */
    private static void swipeLeft(RecyclerView list, View row) {
        // Starts at 90% of the row's width and moves 8 steps of 10%, with 20 ms of looper time
        // between them. It ends at 10%, 80% of the row to the left. For example, on a row 400
        // wide, x goes from 360 to 40.
        float x = row.getLeft() + row.getWidth() * 0.9f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - step * row.getWidth() * 0.1f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y, 0));
    }

    /** The item of a toolbar's options menu (the overflow) with that title. */
    private MenuItem menuItem(Activity front, String title) {
        View bar = find(front.getWindow().getDecorView(), v -> v instanceof Toolbar);
        // The toolbar's menu when the screen has a toolbar, else the activity's options menu. The
        // menu can be null.
        Menu menu = bar != null ? ((Toolbar) bar).getMenu() : shadowOf(front).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // NO_ID has no name, and an id with no resource entry throws, so both give null.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return null;
        }
    }

    private static String hint(View view) {
        return view instanceof TextView && ((TextView) view).getHint() != null ? ((TextView) view).getHint().toString() : null;
    }

    private Intent firstIntent() throws ClassNotFoundException {
        // -Dactivity skips the launcher. Extras are all strings, and the value keeps any later
        // '='. A pair without '=' or starting with it is skipped; for example, "mode=read,x" puts
        // only mode=read.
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
        // The first launcher activity that the app's own manifest declares.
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
        // setup() takes the screen through create, start, resume and visible, as launching would.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The screen below a finished one, paused, given the finished one's result and resumed, as Android does. */
    private Activity back(Activity finished) {
        // The finished screen is dropped. The result goes to the topmost screen below it that is
        // not finishing. With none left, the finished screen stays the front.
        screens.removeIf(c -> c.get() == finished);
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity below = screens.get(i).get();
            if (!below.isFinishing()) {
                int code = shadowOf(finished).getResultCode();
                Intent data = shadowOf(finished).getResultIntent();
                System.out.println("== " + finished.getClass().getSimpleName() + " hands back: result " + code + (data != null ? " " + data.getExtras() : ""));
                System.out.println("== back to: " + below.getClass().getName());
                // Paused before the result and resumed after it, as Android delivers a result
                // before onResume.
                screens.get(i).pause();
                try {
                    shadowOf(below).receiveResult(finished.getIntent(), code, data);
                } catch (RuntimeException notStartedForResult) {
                    // started without a request for a result
                }
                screens.get(i).resume();
                return below;
            }
        }
        return finished;
    }

    /** The texts on a screen; a field, box or switch with its id's name and hint, a box or switch on or off, a time picker's time. */
    private void printTexts(View view, String indent) {
        // An invisible view is skipped with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = idName(view) != null ? " #" + idName(view) : "";
        // A time picker and a spinner print as one line; their inner views are not printed.
        if (view instanceof TimePicker) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + name + "] "
                    + String.format("%02d:%02d", ((TimePicker) view).getHour(), ((TimePicker) view).getMinute()));
            return;
        }
        if (view instanceof Spinner) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + name + "] " + ((Spinner) view).getSelectedItem());
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "[WebView] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof EditText || view instanceof CompoundButton) {
            String hint = hint(view) != null ? " hint=\"" + hint(view) + "\"" : "";
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " (on)" : " (off)") : "";
            System.out.println(indent + "[" + view.getClass().getSimpleName() + name + hint + "] " + ((TextView) view).getText() + state);
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty labels are left out.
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

    /** What the stand-in server received: the cloud calls, and the analytics events, flushed as the app does when it is left. */
    private void printServer() throws InterruptedException {
        // Analytics uploads arrive at "/". They are counted before the flush, so the loop below
        // can wait for a new one.
        long uploads = StandInServer.received().stream().filter(r -> r.path.equals("/")).count();
        Amplitude.getInstance().uploadEvents();
        // Waits at most 50 × 100 ms, 5 s, and then prints whatever has arrived.
        for (int i = 0; i < 50 && StandInServer.received().stream().filter(r -> r.path.equals("/")).count() == uploads; i++) {
            Thread.sleep(100);
        }
        for (StandInServer.Received call : StandInServer.received()) {
            if (!call.path.equals("/")) {
                System.out.println("== server received: " + call.method + " " + call.path + (call.body.isEmpty() ? "" : " " + call.body));
            }
        }
        for (JsonObject event : StandInServer.events()) {
            System.out.println("== analytics event: " + event.get("event_type").getAsString() + " " + event.get("event_properties"));
        }
    }

    private void screenshot(View root) throws Exception {
        // A root that has not been laid out gets a 480 × 800 bitmap.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        // The path is relative to the working directory, and missing folders are created.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }
}
