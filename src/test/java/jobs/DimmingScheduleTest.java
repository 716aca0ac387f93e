/*
 * Walks one driver from a first tag read, through the dimming schedule screen, to a second write,
 * and checks the rows the screen lists and the bytes that end up on the tag. The same DriverTag
 * object is tapped both times, so the final byte check reads what the write left on it. The test
 * adds, edits and swipe-deletes steps, reading the list back after each change. bindingOf reaches
 * each screen's private layout binding, and shown lays out the list before reading its cards.
 * editStep must follow a click that started the step editor for a result, because it consumes that
 * pending start.
 */
package jobs;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DimStepActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DimmingScheduleActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ProgramStatusActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.ScheduleEditBindingBase;
import app.databinding.ScreenLayoutBinding;
import app.databinding.SwitchListBinding;
import app.ui.BaseNfcActivity;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import qrconfig.ConfigureFragment;
import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8: a driver's DynaDimmer schedule, read from its tag, is listed; a step added, one edited
 * (through DimStepActivity) and one deleted by swipe show in the list; going back hands the
 * schedule to the configure screen, and the write puts it in the tag's Dynadim bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcV.class)
public class DimmingScheduleTest {
    /**
     * Each flow step goes through this runner, in order: start at the dashboard, wait for the scan
     * screen, wait for configure, hand a result back, then wait for the write and status screens.
     */
    private final AppRunner app = new AppRunner();

    /**
     * The rule is static, so ExternalResource brings the server up once before the class's first
     * test and down after its last.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    /** The body binding the screen keeps (DataBindingToolbarActivity.binding). */
    private static Object bindingOf(Activity screen) throws Exception {
        // getDeclaredField only sees fields declared on the named class, so the lookup names the
        // declaring class rather than screen.getClass(); this works for any subclass instance.
        Field field = app.ui.DataBindingToolbarActivity.class.getDeclaredField("binding");
        // The field is not reachable without this, and field.get would throw
        // IllegalAccessException.
        field.setAccessible(true);
        // The result is untyped, and each caller casts it to the binding it expects; a screen with
        // another layout fails there with ClassCastException.
        return field.get(screen);
    }

    private static List<String> shown(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView makes no view holders, and
        // findViewHolderForAdapterPosition would return null, failing at the cast below.
        list.measure(0, 0);
        // A 1000 by 2000 pixel area leaves room for every row this test creates (at most three),
        // so each position has a bound holder.
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        // The loop counts adapter items, not laid-out children, so a row that is not laid out
        // shows up as a failure instead of being skipped silently.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            app.databinding.CardBinding card = ((app.devices.ui.ItemAdapter.ItemViewHolder) holder).binding;
            // The card's subtitle holds the time and its title holds the level, so a row reads
            // like "01:30" followed by the title text.
            rows.add(card.subtitle.getText() + " " + card.title.getText());
        }
        return rows;
    }

    /** Runs DimStepActivity as started by the schedule screen, sets time and level, saves, and hands its result back. */
    private static void editStep(Activity schedule, int hour, int minute, String level) throws Exception {
        // This pops the next pending start and returns null if there is none, which is why the
        // null check comes first.
        ShadowActivity.IntentForResult started = shadowOf(schedule).getNextStartedActivityForResult();
        assertNotNull("a step editor is opened", started);
        assertEquals(DimStepActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor is built from the intent the schedule screen sent, so it receives that
        // screen's extras; setup() runs it through create, start and resume.
        ActivityController<DimStepActivity> controller = Robolectric.buildActivity(DimStepActivity.class, started.intent).setup();
        DimStepActivity step = controller.get();
        ScheduleEditBindingBase binding = (ScheduleEditBindingBase) bindingOf(step);
        binding.timePicker.setHour(hour);
        binding.timePicker.setMinute(minute);
        binding.inputField.setText(level);
        binding.saveButton.performClick();
        // The save click's posted work runs only when the main looper idles, so isFinishing would
        // still be false without this.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the step editor closes on save", step.isFinishing());
        // This hands the editor's code and intent to the schedule screen's onActivityResult,
        // matched to the request through started.intent, as the system would on return.
        shadowOf(schedule).receiveResult(started.intent, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        // The list refresh from the result is posted, so the looper has to drain before the caller
        // reads rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduleReadEditedAndWritten() throws Exception {
        Activity dashboard = app.startAtTheDashboardWithNfc();
        DriverTag driver = DriverTag.load("nfc/typical_driver.json");
        dashboard.findViewById(R.id.configure_device_card_view).performClick();
        // The predicate skips a scan screen that is already finishing, so the tap goes to the live
        // one.
        Activity scan = app.runUntil(a -> a instanceof ScanDeviceActivity && !a.isFinishing(), 10);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        Activity configure = app.runUntilFront(ConfigureDeviceActivity.class, 30);
        assertTrue("configure screen, was " + configure, configure instanceof ConfigureDeviceActivity);

        // The configure fragment keeps its binding in a non-public field, read here by reflection.
        Field field = ConfigureFragment.class.getDeclaredField("configBinding");
        field.setAccessible(true);
        ScreenLayoutBinding configBinding = null;
        // If no ConfigureFragment is attached, configBinding stays null and the click below throws
        // NullPointerException.
        for (Fragment f : ((FragmentActivity) configure).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfigureFragment) {
                configBinding = (ScreenLayoutBinding) field.get(f);
            }
        }
        // Tapping the mode row starts the schedule screen for a result, and that start is read
        // back on the next line.
        configBinding.modeLayout.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(configure).getNextStartedActivityForResult();
        assertEquals(DimmingScheduleActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The screen is built from the configure screen's intent, so it gets the schedule read
        // from the tag.
        DimmingScheduleActivity schedule = Robolectric.buildActivity(DimmingScheduleActivity.class, opened.intent).setup().get();
        SwitchListBinding binding = (SwitchListBinding) bindingOf(schedule);
        RecyclerView list = binding.listView;

        // These two rows are the schedule stored in typical_driver.json.
        assertEquals(Arrays.asList("01:30 40%", "22:00 70%"), levelsOnly(shown(list)));

        // add
        binding.rootLayout.performClick();
        editStep(schedule, 6, 15, "55");
        // The list is kept in time order, so 06:15 falls between the two existing steps.
        assertEquals(Arrays.asList("01:30 40%", "06:15 55%", "22:00 70%"), levelsOnly(shown(list)));

        // edit the 22:00 step
        ((app.devices.ui.ItemAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(2)).binding.actionLayout.performClick();
        editStep(schedule, 23, 5, "60");
        assertEquals(Arrays.asList("01:30 40%", "06:15 55%", "23:05 60%"), levelsOnly(shown(list)));

        // delete the first by swipe
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The swipe callback sits in ItemTouchHelper's private mCallback, so calling onSwiped on
        // it directly stands in for the touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(Arrays.asList("06:15 55%", "23:05 60%"), levelsOnly(shown(list)));

        // back to the configure screen, save and write
        schedule.onBackPressed();
        // returnTo carries the schedule screen's back result to the configure screen under the
        // original request intent.
        app.returnTo(configure, opened.intent, schedule);
        configBinding.saveButton.performClick();
        // Matching a != scan tells the write screen apart from the earlier read screen, which is
        // also a ScanDeviceActivity.
        Activity write = app.runUntil(a -> a instanceof ScanDeviceActivity && a != scan, 10);
        assertTrue("write screen, was " + write, write instanceof ScanDeviceActivity && write != scan);
        ((BaseNfcActivity) write).onTagDiscovered(driver.newTag());
        // Both outcomes end the wait, so the assertion below can report an error screen by name
        // instead of timing out.
        Activity status = app.runUntil(a -> a instanceof ProgramStatusActivity || a instanceof ErrorActivity, 30);
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        // Dynadim bank 13 from address 4 (byte 340): on, fade 0, two steps 06:15 55 % and 23:05 60 %, the other places cleared
        assertArrayEquals(new byte[]{1, 0, 2, 6, 15, 55, 23, 5, 60, 0, 0, 0}, driver.bytes(340, 12));
    }

    /** "time title": the card's title is the level as the app formats it; keep the level's number and % only. */
    private static List<String> levelsOnly(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            // parts[0] is the time from the subtitle.
            String[] parts = row.split(" ");
            // The regex skips the first token and the space, lazily passes any text, and keeps the
            // first digits followed by "%". For example, "01:30 40%" becomes "40%". When there is
            // no match, the whole row is kept, so the output repeats the time and the assertion
            // fails.
            String level = row.replaceAll("^\\S+ .*?(\\d+%).*$", "$1");
            out.add(parts[0] + " " + level);
        }
        return out;
    }
}
