/*
 * Adds or edits one DynaDimmer step, a time and a dim level, for DimmingScheduleActivity. The
 * intent supplies the mode ("is_plus_selected"), the existing time keys ("string_time") and the
 * minimum level ("min_dim_level"). A text watcher validates the level as it is typed. Saving
 * arrives through ValueInputViewModel's result event in saveSchedule, which rejects a missing
 * level or a time already in use. On success it returns "dim_step_time" and "dim_step_dim_level"
 * with result code 100 and closes.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import app.analytics.AnalyticsEventsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.ValueInputViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;

import app.databinding.ScheduleEditBindingBase;

import java.util.List;

import app.screen.SnackbarUtils;

public class DimStepActivity extends DataBindingToolbarActivity {

    private ScheduleEditBindingBase binding5;
    private ValueInputViewModel viewModel;
    /**
     * The original time and level come from the intent in edit mode. originalKey is built as
     * hours:minutes from the view model at the end of onCreate and is used to tell whether the
     * user changed the time.
     */
    private String originalTime, originalDimLevel, originalKey;
    private boolean isNewSchedule;
    private static final String TAG = DimStepActivity.class.getSimpleName();
    /**
     * Time keys of the steps already in the schedule, used for the duplicate check.
     */
    private List existingTimes;
    /**
     * The upper limit is fixed at 100. The lower limit comes from the intent and defaults to 0.
     */
    private int maxDimLevel = 100, minDimLevel;


    private void saveSchedule(DynadimViewModel.DimStepItem dimStepItem) {
        if (dimStepItem == null) {
            return;
        } else if (dimStepItem.getLevel().equals("%")) {
            SnackbarUtils.showSnackbar(this, findViewById(R.id.schedule_edit_activity_root), getString(R.string.dim_step_level_missing));
            return;
        }

        if (isNewSchedule) {
            FileLogger.debug(TAG, "Click On Add New Schedule");
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnAddNewSchedule());
        } else {
            // Built the same way as originalKey, without zero padding. For example, 7 hours and 5
            // minutes gives "7:5", so the two keys compare consistently.
            String index = viewModel.hours.get() + ":" + viewModel.minutes.get();
            if (!index.equals(originalKey)) {
                FileLogger.debug(TAG, "Click On Save Edit Schedule");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnSaveEditSchedule());
            }
        }

        // A new step is always checked against the list. An edited step is checked only when its
        // time changed, so saving a step at its own unchanged time, say "7:5", is not reported as
        // a duplicate.
        boolean duplicated = isNewSchedule ?
                viewModel.isInList(dimStepItem, existingTimes) :
                !(viewModel.hours.get() + ":" + viewModel.minutes.get()).equals(originalKey) &&
                        viewModel.isInList(dimStepItem, existingTimes);

        if (!duplicated) {
            if (!isNewSchedule) {
                FileLogger.debug(TAG, "Click On Save Edit Schedule");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnSaveEditSchedule());
                // The position of "true" in the analytics call marks the kind of change: first for
                // add, third for update. The schedule screen uses the second position for delete.
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedDynadimmerValueInConfigureScreen(null, null, String.valueOf(true), dimStepItem.getTime(), dimStepItem.getLevel()));
            } else {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedDynadimmerValueInConfigureScreen(String.valueOf(true), null, null, dimStepItem.getTime(), dimStepItem.getLevel()));
            }
            Intent result = new Intent();
            result.putExtra("dim_step_time", dimStepItem.getTime());
            result.putExtra("dim_step_dim_level", dimStepItem.getLevel());
            // The caller accepts any result that carries data for request 100. Because back press
            // sets no data, leaving without saving changes nothing there.
            setResult(100, result);
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        } else {
            SnackbarUtils.showSnackbar(this, findViewById(R.id.schedule_edit_activity_root), getString(R.string.dim_step_time_exists));
        }
    }

    private void finishOnSaved(Boolean saved) {
        // Any non-null event closes the screen without setting a result.
        if (saved != null) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    private boolean onDimLevelEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on the Done key and returns false, so the default IME handling still runs.
        // Empty input or "%" becomes 0, and a value above the maximum is clamped, so "150" becomes
        // 100 and the text is rewritten. A value below the minimum is left for the text watcher to
        // mark invalid.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;

        String input = v.getText().toString();
        if (input.isEmpty() || input.equals("%")) {
            viewModel.clampedValue.set(0);
            viewModel.valueText.set("0");
        } else {
            int value = Integer.parseInt(input);
            if (value <= maxDimLevel) {
                viewModel.clampedValue.set(value);
            } else {
                viewModel.clampedValue.set(maxDimLevel);
                viewModel.valueText.set(String.valueOf(maxDimLevel));
            }
        }

        return false;
    }

    private void focusDimLevelInput(Boolean trigger) {
        // Moves the cursor to the end of the text, focuses the field and forces the soft keyboard
        // open.
        binding5.inputField.setSelection(binding5.inputField.getText().length());
        binding5.inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void observeViewModel() {
        viewModel.getResultEvent().observe(this, this::saveSchedule);
        viewModel.getClearEvent().observe(this, this::finishOnSaved);
        binding5.inputField.setOnEditorActionListener(this::onDimLevelEditorAction);
        viewModel.getConfirmEvent().observe(this, this::focusDimLevelInput);
    }

    private void initSchedule() {
    }

    @Override
    protected void onNavigationClicked(View view) {
        FileLogger.debug(TAG, "Click Back On Edit Or Add DynaDimmer Schedule" + getIntent().getAction());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnEditOrAddDynaDimmerSchedule());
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
        return new ActivityLayoutConfig(R.layout.activity_dim_step);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.add_dim_step_title);
    }


    @Override
    public void onBackPressed() {
        FileLogger.debug(TAG, "Click Back On Edit Or Add DynaDimmer Schedule" + getIntent().getAction());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnEditOrAddDynaDimmerSchedule());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewModel = new ValueInputViewModel();
        binding5 = (ScheduleEditBindingBase) binding;
        binding5.setViewModel(viewModel);
        isNewSchedule = getIntent().getBooleanExtra("is_plus_selected", false);
        existingTimes = getIntent().getStringArrayListExtra("string_time");
        minDimLevel = getIntent().getIntExtra("min_dim_level", 0);

        // The summary text and the progress bar both start from the device's minimum level.
        binding5.summaryText.setText(String.valueOf(minDimLevel));

        binding5.progressBar.setMin(minDimLevel);

        if (isNewSchedule) {
            // A new step starts at the minimum level so that it begins valid.
            viewModel.clampedValue.set(minDimLevel);
            viewModel.valueText.set(String.valueOf(minDimLevel));
            initSchedule();
            setTitle(getString(R.string.add_dim_step_title));
            binding5.saveButton.setText(getString(R.string.add_dim_step_button));
        } else {
            setTitle(getString(R.string.edit_dim_step_title));
            binding5.saveButton.setText(getString(R.string.update_dim_step_button));

            originalTime = getIntent().getStringExtra("dim_step_time");
            // The "%" is stripped, so "40%" becomes "40" before it is parsed into clampedValue.
            originalDimLevel = getIntent().getStringExtra("dim_step_dim_level").replaceAll("%", "");

                // The time is split at ":". For example, "07:05" gives hour 7 and minute 5, and
                // originalKey later becomes "7:5".
                String[] parts = originalTime.split(":");
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);

                viewModel.hours.set(hour);
                viewModel.minutes.set(minute);
                initSchedule();

                viewModel.clampedValue.set(Integer.parseInt(originalDimLevel.trim()));
                viewModel.valueText.set(originalDimLevel);
                binding5.inputField.setSelection(binding5.inputField.getText().length());

        }

        EditText dimInput = findViewById(R.id.input_field);

        dimInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The input is valid only when it is non-empty and lies between the minimum and
                // 100. With a minimum of 10, "5" and "101" are invalid and "10" is valid. An
                // invalid value disables the save button and dims it to half opacity.
                boolean isValid = binding5.inputField.getText().length() > 0 &&
                        Integer.parseInt(binding5.inputField.getText().toString()) >= minDimLevel &&
                        Integer.parseInt(binding5.inputField.getText().toString()) <= maxDimLevel;

                binding5.sectionLayout.setBackgroundResource(isValid ? R.drawable.ui4_input_valid : R.drawable.ui4_input_invalid);
                binding5.saveButton.setEnabled(isValid);
                binding5.saveButton.setAlpha(isValid ? 1.0f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Taken after the hours and minutes have been set, so in edit mode it reflects the step
        // being edited.
        originalKey = viewModel.hours.get() + ":" + viewModel.minutes.get();
        observeViewModel();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
