/*
 * Shows the profile's DynaDimmer steps, which DynadimViewModel loads from the current profile. The
 * add and select events open DimStepActivity with request 100, passing the existing time keys and
 * the minimum dim level. onActivityResult merges the returned step through addOrReplaceStep and
 * re-sorts the list, and a left swipe deletes a step. Save, back, toolbar navigation and options
 * items all write the steps to the profile and set a "STATUS" result with result code 100.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import capability2.DeviceProperties;

import app.analytics.AnalyticsEventsKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;

import app.databinding.SwitchListBinding;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.devices.ui.ItemAdapter;

import app.screen.SwipeTouchCallback;

public class DimmingScheduleActivity extends DataBindingToolbarActivity {

    private DynadimViewModel viewModel;
    private ItemAdapter adapter;
    private SwitchListBinding binding6;
    /**
     * The steps shown in the list. The same list is passed to saveProfile and to addOrReplaceStep.
     */
    private final List schedules = new ArrayList();
    private String selectedTime;
    private int selectedPosition;
    private static final String TAG = DimmingScheduleActivity.class.getSimpleName();
    /**
     * Set to true on add and false on select, then read when DimStepActivity returns. Because it
     * is static, every instance shares it.
     */
    private static boolean addingNewSchedule;
    private String status;


    /**
     * The device minimum applies only when its prohibit-off level is 1. For example, prohibit-off
     * 1 with a minimum of 20 gives 20, while prohibit-off 0 gives 0. A missing session or missing
     * properties is logged and also gives 0.
     */
    private static int getMinDimLevel() {
        AppSession appSession = MultiOneFieldAppApplication.getAppSession();
        if (appSession == null) {
            FileLogger.error(TAG, "Device is null");
            return 0;
        }
        DeviceProperties deviceProperties = appSession.getDeviceProperties();
        if (deviceProperties == null) {
            FileLogger.error(TAG, "Device Properties is null");
            return 0;
        }
        return (deviceProperties.getProhibitOffLevel() == 1) ? deviceProperties.getMinimumDimLevel() : 0;

    }

    private void updateStatusFlags() {
        // The "STATUS" extra counts as enabled only when it equals the localized "on" string. Any
        // other value shows "off".
        viewModel.dynaDimmerEnabled.set(status.equals(getString(R.string.dynadimmer_on)));
        viewModel.mode.set(status.equals(getString(R.string.dynadimmer_on)) ? getString(R.string.dynadimmer_on) : getString(R.string.dynadimmer_off));
    }

    private void onAddScheduleClicked(Boolean trigger) {
        if (trigger == null) return;
        addingNewSchedule = true;
        FileLogger.debug(TAG, "Click Add New Schedule");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickAddNewSchedule());
        // Opens the editor only while there are fewer than five steps. At five, the add is still
        // logged and the flag set, but nothing opens.
        if (schedules.size() < 5) {
            Intent intent = new Intent(this, DimStepActivity.class);
            intent.putStringArrayListExtra("string_time", (ArrayList<String>) viewModel.timeKeys);
            intent.putExtra("is_plus_selected", addingNewSchedule);
            intent.putExtra("min_dim_level", getMinDimLevel());
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    private void onSaveClicked(Boolean trigger) {
        if (trigger == null) return;
        viewModel.saveProfile(schedules, getString(R.string.dynadimmer_on));
        setStatusResult();
        FileLogger.debug(TAG, "Click Save Schedule" + getIntent().getAction());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickSaveSchedule());
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    private void onStatusChanged(Boolean changed) {
        if (changed != null)
            viewModel.mode.set(getString(viewModel.dynaDimmerEnabled.get() ? R.string.dynadimmer_on : R.string.dynadimmer_off));
    }

    private void onDimStepSelected(DynadimViewModel.SelectedStep step) {
        // The index and time are kept so that addOrReplaceStep can find the step to replace when
        // the edit returns.
        selectedPosition = step.getIndex();
        selectedTime = step.getStep().getTime();
        addingNewSchedule = false;
        FileLogger.debug(TAG, "Select Dim Step " + getIntent().getAction());

        Intent intent = new Intent(this, DimStepActivity.class);
        intent.putExtra("dim_step_time", selectedTime);
        intent.putExtra("dim_step_dim_level", step.getStep().getLevel());
        intent.putStringArrayListExtra("string_time", (ArrayList<String>) viewModel.timeKeys);
        intent.putExtra("min_dim_level", getMinDimLevel());
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void onSchedulesLoaded(List items) {
        // Loaded steps are appended and shown sorted. A null or empty load leaves the list
        // unchanged.
        if (items != null && !items.isEmpty()) {
            schedules.addAll(items);
            adapter.setItems(viewModel.sortSteps(schedules));
        }
    }

    private void observeViewModel() {
        // The reset event drives adding a step and the delete event drives saving; the observers,
        // not the event names, decide the action.
        viewModel.getResetLiveData().observe(this, this::onAddScheduleClicked);
        viewModel.getDeleteLiveData().observe(this, this::onSaveClicked);
        viewModel.getEnabledLiveData().observe(this, this::onStatusChanged);
        viewModel.getStepSelectedLiveData().observe(this, this::onDimStepSelected);
        viewModel.refreshSteps().observe(this, this::onSchedulesLoaded);
    }

    private void setStatusResult() {
        Intent intent = new Intent();
        intent.putExtra("STATUS", viewModel.mode.get());
        // The result always carries the current mode under "STATUS", with result code 100.
        setResult(100, intent);
    }

    private void setupSwipeToDelete() {
        SwipeTouchCallback callback = new SwipeTouchCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i, int i1) {
                // The swiped step's time is normalized through toPair into the key format of
                // timeKeys, so that the key can be removed. The count then updates the add
                // button's visibility, and "true" in the second analytics position marks a delete.
                int pos = viewHolder.getAdapterPosition();
                String time = ((DynadimViewModel.DimStepItem) schedules.get(pos)).getTime();
                String[] parts = time.split(":");
                String level = ((DynadimViewModel.DimStepItem) schedules.get(pos)).getLevel();
                Pair pair = viewModel.toPair(parts);
                String timeKey = pair.first + ":" + pair.second;
                viewModel.timeKeys.remove(timeKey);
                adapter.removeItem(pos);
                viewModel.updateVisibilityByCount(schedules.size());
                FileLogger.debug(TAG, "Swipe to Delete" + getIntent().getAction());
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedDynadimmerValueInConfigureScreen(null, String.valueOf(true), null, time, level));
            }
        };

        new ItemTouchHelper(callback).attachToRecyclerView(binding6.listView);
    }

    private void setupRecyclerView() {
        adapter = new ItemAdapter(viewModel);
        binding6.listView.setNestedScrollingEnabled(false);
        binding6.listView.setAdapter(adapter);
        binding6.listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
    }

    @Override
    protected void onNavigationClicked(View view) {
        // Every exit path (navigation, back and options item) saves the steps and sets the status
        // result before leaving, so the caller always receives the latest mode.
        viewModel.saveProfile(schedules, getString(R.string.dynadimmer_on));
        setStatusResult();
        FileLogger.debug(TAG, "Click Back On DynaDimmer Schedule Screen" + getIntent().getAction());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnDynaDimmerScheduleScreen());
    }

    @Override
    protected void onSecondaryClick(View view) {
    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_dimming_schedule);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.dynadimmer_schedule_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 results that carry data are merged. The step is added or replaced
        // according to addingNewSchedule, and the list is then re-sorted.
        if (requestCode == 100 && data != null) {
            String[] time = data.getStringExtra("dim_step_time").split(":");
            String dimLevel = data.getStringExtra("dim_step_dim_level");
            viewModel.addOrReplaceStep(addingNewSchedule, schedules, time, dimLevel, selectedPosition, selectedTime);
            adapter.setItems(viewModel.sortSteps(schedules));
            viewModel.updateAddVisibility();
        }
    }

    @Override
    public void onBackPressed() {
        viewModel.saveProfile(schedules, getString(R.string.dynadimmer_on));
        setStatusResult();
        FileLogger.debug(TAG, "Click Back On DynaDimmer Schedule Screen" + getIntent().getAction());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnDynaDimmerScheduleScreen());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getIntent().getStringExtra("STATUS");
        viewModel = new DynadimViewModel(MultiOneFieldAppApplication.getSnoProfile());
        binding6 = (SwitchListBinding) binding;
        binding6.setViewModel(viewModel);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        updateStatusFlags();
        setupRecyclerView();
        setupSwipeToDelete();
        observeViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        viewModel.saveProfile(schedules, getString(R.string.dynadimmer_on));
        setStatusResult();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Refreshes view state from the current step count each time the screen resumes.
        viewModel.updateVisibilityByCount(schedules.size());
    }
}
