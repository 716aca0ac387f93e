package jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.DimStepActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DimmingScheduleActivity;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.ScheduleEditBindingBase;
import app.databinding.SwitchListBinding;
import dynadim.DimStepData;
import dynadim.DynadimModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8: the DynaDimmer schedule of the working profile is listed; a step added, one edited (through
 * DimStepActivity) and one deleted by swipe show in the list; going back hands the schedule on in
 * the working profile, with the on/off status for the configure screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DimmingScheduleTest {

    /** The working profile as ProfileScanHandler builds it from a Dynadim read. */
    private static SnoProfile readProfile() {
        DynadimModel model = new DynadimModel();
        model.setEnabled(true);
        model.setDimSteps(Arrays.asList(new DimStepData(22, 0, 70, 0), new DimStepData(1, 30, 40, 0)));
        model.setNumberOfDimSteps(2);
        DynadimProfile dimProfile = new DynadimProfile();
        dimProfile.setNumberOfDimStep(model.getNumberOfDimSteps());
        List<DynadimProfile.DimStep> steps = new ArrayList<>();
        for (DimStepData d : model.getDimSteps()) {
            steps.add(new DynadimProfile.DimStep(d.getStartTimeHour(), d.getStartTimeMinute(), d.getDimLevel()));
        }
        dimProfile.setDimSteps(steps);
        dimProfile.setDynaDimmerEnabled(model.isDynaDimmerEnabled());
        SnoProfile profile = new SnoProfile();
        profile.setDynadimProfile(dimProfile);
        return profile;
    }

    /** The body binding the screen keeps (DataBindingToolbarActivity.binding). */
    private static Object bindingOf(Activity screen) throws Exception {
        Field field = app.ui.DataBindingToolbarActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return field.get(screen);
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            app.databinding.CardBinding card = ((app.devices.ui.ItemAdapter.ItemViewHolder) holder).binding;
            rows.add(card.subtitle.getText() + " " + card.title.getText());
        }
        return rows;
    }

    /** Runs DimStepActivity as started by the schedule screen, sets time and level, saves, and hands its result back. */
    private static void editStep(Activity schedule, int hour, int minute, String level) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(schedule).getNextStartedActivityForResult();
        assertNotNull("a step editor is opened", started);
        assertEquals(DimStepActivity.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<DimStepActivity> controller = Robolectric.buildActivity(DimStepActivity.class, started.intent).setup();
        DimStepActivity step = controller.get();
        ScheduleEditBindingBase binding = (ScheduleEditBindingBase) bindingOf(step);
        binding.timePicker.setHour(hour);
        binding.timePicker.setMinute(minute);
        binding.inputField.setText(level);
        binding.saveButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the step editor closes on save", step.isFinishing());
        shadowOf(schedule).receiveResult(started.intent, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduleIsListedEditedAndHandedOn() throws Exception {
        SnoProfile working = readProfile();
        MultiOneFieldAppApplication.setSnoProfile(working);
        String on = RuntimeEnvironment.getApplication().getString(R.string.dynadimmer_on);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DimmingScheduleActivity.class);
        intent.putExtra("STATUS", on);
        DimmingScheduleActivity schedule = Robolectric.buildActivity(DimmingScheduleActivity.class, intent).setup().get();
        SwitchListBinding binding = (SwitchListBinding) bindingOf(schedule);
        RecyclerView list = binding.listView;

        assertEquals(Arrays.asList("01:30 40%", "22:00 70%"), levelsOnly(shown(list)));

        // add
        binding.rootLayout.performClick();
        editStep(schedule, 6, 15, "55");
        assertEquals(Arrays.asList("01:30 40%", "06:15 55%", "22:00 70%"), levelsOnly(shown(list)));

        // edit the 22:00 step
        ((app.devices.ui.ItemAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(2)).binding.actionLayout.performClick();
        editStep(schedule, 23, 5, "60");
        assertEquals(Arrays.asList("01:30 40%", "06:15 55%", "23:05 60%"), levelsOnly(shown(list)));

        // delete the first by swipe
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(Arrays.asList("06:15 55%", "23:05 60%"), levelsOnly(shown(list)));

        // back
        schedule.onBackPressed();
        assertEquals(on, shadowOf(schedule).getResultIntent().getStringExtra("STATUS"));
        SnoProfile handedOn = MultiOneFieldAppApplication.getSnoProfile();
        assertSame(working, handedOn);
        assertTrue(handedOn.getDynadimProfile().isDynaDimmerEnabled());
        List<String> steps = new ArrayList<>();
        for (DynadimProfile.DimStep s : handedOn.getDynadimProfile().getDimSteps()) {
            steps.add(s.getStartTimeHour() + ":" + s.getStartTimeMinute() + " " + s.getDimLevel());
        }
        assertEquals(Arrays.asList("6:15 55", "23:5 60"), steps);
        assertEquals(2, handedOn.getDynadimProfile().getNumberOfDimStep());
    }

    /** "time title": the card's title is the level as the app formats it; keep the level's number and % only. */
    private static List<String> levelsOnly(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            String[] parts = row.split(" ");
            String level = row.replaceAll("^\\S+ .*?(\\d+%).*$", "$1");
            out.add(parts[0] + " " + level);
        }
        return out;
    }
}
