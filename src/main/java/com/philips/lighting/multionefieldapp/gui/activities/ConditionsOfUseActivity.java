/*
 * Shows the terms of use screen while, behind a progress dialog, it checks the terms status with
 * the server and then starts cloning and whitelist downloads. onCreate builds the views with the
 * accept button disabled, and creates three view models whose repositories share ServerApi and
 * AppDatabase. It then shows a non-cancelable progress dialog and starts observing. A SUCCESS
 * status from ScheduleViewModel can start requestClone and triggerConnect. The clone response
 * sends its payload on and attaches the whitelist observer, whose response loads device details.
 * Accepting stores the terms flag, sets the feature group and device operation, and opens the
 * dashboard.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import app.analytics.AnalyticsEventsKt;
import app.pcc.PccRegistrar;
import app.repository.CloningRepository;
import app.repository.Resource;
import app.repository.ResultStatus;
import app.repository.SignInRepository;
import app.repository.WhiteListRepository;
import app.screen.Dialogs;
import app.screen.DeviceOperation;
import app.screen.FeatureGroup;

import server.ServerApi;

import preferences.PreferenceStore;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.viewmodel.CloneViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.WhiteListViewModel;

import java.util.Calendar;
import java.util.HashMap;

public class ConditionsOfUseActivity extends ToolbarActivity {
    /**
     * Ticking the checkbox is the only thing here that enables acceptButton; onAcceptCheckChanged
     * keeps the two in step.
     */
    private CheckBox acceptCheckBox;
    private Button acceptButton;

    private ScheduleViewModel touViewModel;
    private CloneViewModel cloneViewModel;
    private WhiteListViewModel whiteListViewModel;
    /**
     * Created on demand by showProgressDialog and set to null on dismiss, so repeated dismiss
     * calls do nothing once it is gone.
     */
    private ProgressDialog progressDialog;

    private void observeViewModels() {
        FileLogger.debug("ConditionsOfUseActivity", "network call started");
        // Only the clone and status results are observed here; the whitelist observer is attached
        // later, in onCloneResponse, after a non-null clone response.
        cloneViewModel.getResult().observe(this, this::onCloneResponse);
        touViewModel.getApplyTrigger().observe(this, this::onTouStatusResponse);
    }

    private void hideProgressOnUiThread() {
        // runOnUiThread runs immediately on the main thread and posts otherwise, so this helper
        // can be called from any callback.
        runOnUiThread(() -> dismissProgressDialog());
    }

    private void setupViews() {
        final TextView appDescriptionTextView = findViewById(R.id.app_description_textview);
        appDescriptionTextView.setText(String.format(((String) getText(R.string.app_title)), "1.10.1"));
        final TextView appCopyrightTextView = findViewById(R.id.app_copyright_textview);
        Calendar now = Calendar.getInstance();
        appCopyrightTextView.setText(String.format((String) getText(R.string.copyright_and_year), now.get(Calendar.YEAR)));
        TextView shortDescTxt = findViewById(R.id.short_desc);
        shortDescTxt.setText(Html.fromHtml(getString(R.string.about_prod_desc)));
        acceptButton = findViewById(R.id.acceptButton);
        acceptCheckBox = findViewById(R.id.acceptCheckbox);
        acceptCheckBox.setChecked(false);

        acceptButton.setEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        final float scale = getResources().getDisplayMetrics().density;
        // Adds the dimension times display density to the left padding, with 0.5 added before int
        // truncation to round to the nearest pixel; for example, 10 at density 2 gives 20.5, which
        // adds 20 pixels.
        acceptCheckBox.setPadding(acceptCheckBox.getPaddingLeft() +
                        (int) (getResources().getDimension(R.dimen.tou_accept_checkbox_padding) * scale + 0.5f),
                acceptCheckBox.getPaddingTop(), acceptCheckBox.getPaddingRight(), acceptCheckBox.getPaddingBottom());

        // The checkbox was just unchecked, so this leaves the button disabled until the user ticks
        // it.
        acceptButton.setEnabled(acceptCheckBox.isChecked());
    }

    /**
     * The Boolean is not inspected: any emission, true or false, dismisses the progress dialog.
     */
    private void onCloneResultChanged(Boolean result) {
        hideProgressOnUiThread();
    }

    private void onWhiteListResultChanged(Boolean result) {
        hideProgressOnUiThread();
    }

    /**
     * A null response dismisses the progress dialog without loading any device details.
     */
    private void onWhiteListResponse(Resource whiteListedDevicesResponse) {
        if (whiteListedDevicesResponse != null) {
            Gson gson = new Gson();
            FileLogger.error("ConditionsOfUseActivity", "WhiteListedDevicesResponse = " + gson.toJson(whiteListedDevicesResponse.getData()));

            // getData is cast to the whitelisted devices Payload type, so the resource must carry
            // that type.
            com.philips.iotsdk.models.whitelisteddevices.Payload wds = (com.philips.iotsdk.models.whitelisteddevices.Payload) whiteListedDevicesResponse.getData();
            whiteListViewModel.loadDeviceDetails(wds).observe(this, this::onWhiteListResultChanged);
        } else {
            hideProgressOnUiThread();
        }
    }

    private void onCloneResponse(Resource cloneResponse) {
        if (cloneResponse != null) {
            Gson gson = new Gson();
            FileLogger.error("ConditionsOfUseActivity", "CloneResponse = " + gson.toJson(cloneResponse.getData()));

            // The clone payload send and the whitelist observation start together, and each one's
            // result dismisses the same dialog, so the dialog closes on whichever reports first.
            cloneViewModel.sendPayload((com.philips.iotsdk.models.cloning.Payload) cloneResponse.getData()).observe(this, this::onCloneResultChanged);
            FileLogger.error("ConditionsOfUseActivity", "Fetch WhiteListedDevicesResponse......");
            whiteListViewModel.getConnectResult().observe(ConditionsOfUseActivity.this, this::onWhiteListResponse);
        } else {
            hideProgressOnUiThread();
        }
    }

    /**
     * Handles the terms of use status response.
     *
     * @param r the status response
     */
    private void onTouStatusResponse(Resource r) {
        HashMap<String, String> eventData = new HashMap<>();

        // OUTDATED shows an OK dialog that keeps the screen open. WITHDRAWN and failures show a
        // Cancel dialog that finishes it. UP_TO_DATE (and WITHDRAWN_UP_TO_DATE, offline within the
        // grace days) starts the clone and whitelist requests, and the progress dialog stays up
        // until they report.
        if (r.getStatus() == ResultStatus.SUCCESS) {
            // Only the four listed statuses have branches; any other status does nothing, and the
            // progress dialog stays up.
            switch ((ServerApi.LoginStatus) r.getData()) {
                case OUTDATED:
                    hideProgressOnUiThread();
                    showErrorDialog(getString(R.string.schedule_error_outdated_client), false, R.string.ok);
                    break;
                case WITHDRAWN:
                    hideProgressOnUiThread();
                    showErrorDialog(getString(R.string.schedule_error_withdrawn), true, R.string.cancel);
                    break;
                case WITHDRAWN_UP_TO_DATE:
                case UP_TO_DATE:
                    cloneViewModel.requestClone();
                    whiteListViewModel.triggerConnect();
                    break;
            }
        } else {
            hideProgressOnUiThread();
            // On failure, the resource's code is used as a string resource id for the error
            // message.
            showErrorDialog(getString(r.getCode()), true, R.string.cancel);
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void finishIfRequested(boolean shouldFinish) {
        if (shouldFinish) {
            finish();
        }
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // The message and the non-cancelable flag are applied on every call, including when an
        // existing dialog is reused.
        progressDialog.setMessage(getString(R.string.cloning));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void onAcceptClick(View v) {
        FileLogger.debug("ConditionsOfUseActivity", "Click I Accept Button");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickIAcceptButton());
        PreferenceStore appPrefs = new PreferenceStore(this, MultiOneFieldAppApplication.getPreferences());
        appPrefs.setTermsAccepted(true);

        MultiOneFieldAppApplication.setFeatureGroup(FeatureGroup.SNO100_FEATURES);
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.SCAN_DEVICE);
        // The dashboard is opened and this screen is finished right after, so it is not left on
        // the back stack.
        navigateTo(this, DashboardActivity.class, false, false);
        finish();
    }

    private void onAcceptCheckChanged(View v) {
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            acceptButton.setEnabled(true);
        } else {
            acceptButton.setEnabled(false);
        }
    }

    private void showErrorDialog(String messageToWrite, boolean exitOnButtonClick, int resButtonText) {
        // The dialog's button finishes this activity only when exitOnButtonClick is true; OUTDATED
        // passes false, so the screen stays open.
        Dialogs.showCloseDialog(this, messageToWrite, resButtonText, () -> finishIfRequested(exitOnButtonClick));
    }

    private void showProgressOnUiThread() {
        runOnUiThread(() -> showProgressDialog());
    }

    private void bindListeners() {
        acceptButton.setOnClickListener(v -> onAcceptClick(v));
        acceptCheckBox.setOnClickListener(v -> onAcceptCheckChanged(v));
    }

    @Override
    protected void onNavigationClicked(View v) {
        FileLogger.debug("ConditionsOfUseActivity", "Click Back On TOU Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnTouScreen());
    }

    @Override
    protected void onSecondaryClick(View v) {

    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_toa);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.generic_terms_title);
    }


    @Override
    public void onBackPressed() {
        FileLogger.debug("ConditionsOfUseActivity", "Click Back On TOU Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnTouScreen());
        // Finishes without setting a result and without storing acceptance.
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
        bindListeners();

        touViewModel = new ScheduleViewModel(new SignInRepository(new PccRegistrar(), new ServerApi(), this));
        cloneViewModel = new CloneViewModel(new CloningRepository(new ServerApi(), AppDatabase.getInstance(getApplicationContext()), this));
        whiteListViewModel = new WhiteListViewModel(new WhiteListRepository(new ServerApi(), AppDatabase.getInstance(getApplicationContext()), this));
        // Showing the dialog before observing matters: a status already held by the view model is
        // delivered during observe and may dismiss the dialog, which must already exist for that
        // to take effect.
        showProgressOnUiThread();
        observeViewModels();
        FileLogger.debug("ConditionsOfUseActivity", "Launch Terms Of Use Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchTermsOfUseScreen());
    }
}
