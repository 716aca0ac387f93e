/*
 * Runs the launch screen. It shows the version label, makes sure the SDKs are initialised and
 * creates three view models for sign-in, cloning and the whitelist. Each resume schedules a 3000
 * ms timeout, and each pause cancels it. When the timeout fires, stored legal state decides the
 * next step: start the version check, show the legal dialog, or open ConditionsOfUseActivity. The
 * version-check result either shows a blocking or informational dialog, or it triggers cloning and
 * then whitelist sync. Each of those steps ends in navigateToDashboard, which sets app-wide
 * feature state, opens the dashboard and finishes this screen.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import driver.DriverKeyManager;
import server.ServerApi;

import legal.LegalCallback;
import legal.LegalSdk;
import legal.ProductCode;

import preferences.PreferenceStore;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import app.analytics.AnalyticsEventsKt;
import app.pcc.PccInitializer;
import app.pcc.PccRegistrar;
import app.repository.CloningRepository;
import app.repository.Resource;
import app.repository.ResultStatus;
import app.repository.SignInRepository;
import app.repository.WhiteListRepository;
import app.screen.Dialogs;
import app.screen.DeviceOperation;
import app.screen.FeatureGroup;
import app.tls.AssetTlsConnectionFactory;
import app.ui.BaseNfcActivity;
import logging.FileLogger;
import com.philips.lighting.multionefieldapp.viewmodel.CloneViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.WhiteListViewModel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.philips.iotsdk.models.whitelisteddevices.Payload;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;

import java.util.HashMap;

public class SplashScreenActivity extends BaseNfcActivity {

    /**
     * Recreated with a new Handler on every onResume; onPause, onBackPressed and the timeout
     * itself remove it so the check does not run after the screen leaves the foreground.
     */
    private Runnable hideSplashRunnable;
    private Handler handler;
    private ScheduleViewModel signInViewModel;
    private CloneViewModel cloningViewModel;
    private WhiteListViewModel whitelistViewModel;
    private TextView versionText;
    private Dialog errorDialog;

    private void observeStartupResults() {
        if (signInViewModel.getApplyTrigger().hasObservers()) {
            // Already started (by the legal dialog's confirmation); a later timeout doesn't start it twice.
            return;
        }
        // This is reached either from a timeout when legal terms are already accepted, or from the
        // legal dialog's confirmation.
        FileLogger.debug("SplashScreenActivity", "network call started");
        cloningViewModel.getResult().observe(this, this::onCloneResponse);
        signInViewModel.getApplyTrigger().observe(this, this::onVersionCheckResponse);
    }

    private void showUpdateDialog(String message, int label) {
        // When the dialog is closed, clearViewModels issues the same clone and whitelist requests
        // as the UP_TO_DATE branch, so startup goes on after the update notice.
        Dialogs.showCloseDialog(this, message, label, () -> clearViewModels());
    }

    private void onCloningCompleted(Boolean completed) {
        FileLogger.debug("SplashScreenActivity", "Clone lists stored: " + completed);
    }

    /**
     * A null response skips cloning and goes straight to the dashboard. Otherwise the payload is
     * stored and whitelist sync is observed as well; the whitelist's completion leads to the
     * dashboard.
     */
    private void onCloneResponse(Resource response) {
        if (response != null) {
            FileLogger.error("SplashScreenActivity", "CloneResponse autoSignInAndVersionCheck = " + new Gson().toJson(response.getData()));
            // The payload is cast to the cloning model and stored. Storage completion is only
            // logged; navigation waits on the whitelist chain, not on this.
            cloningViewModel.sendPayload((com.philips.iotsdk.models.cloning.Payload) response.getData()).observe(this, this::onCloningCompleted);
            FileLogger.error("SplashScreenActivity", "Fetch WhiteListedDevicesResponse......");
            // The whitelist observer is attached only after a non-null clone response, so a null
            // clone response skips whitelist sync entirely.
            whitelistViewModel.getConnectResult().observe(this, this::onWhitelistResponse);
        } else {
            navigateToDashboard();
        }
    }

    /**
     * SUCCESS and SUCCESS_UP_TO_DATE are handled the same way. The payload is then read as a
     * LoginStatus to choose the branch, and any other status shows an error that finishes the
     * screen when closed.
     */
    private void onVersionCheckResponse(Resource response) {
        HashMap<String, String> trackComponentDetails = new HashMap<>();

        if (response.getStatus() == ResultStatus.SUCCESS || response.getStatus() == ResultStatus.SUCCESS_UP_TO_DATE) {
            switch ((ServerApi.LoginStatus) response.getData()) {
                case WITHDRAWN:
                    FileLogger.debug("SplashScreenActivity", "Launch Withdrawn Popup");

                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchWithdrawnPopup("1.10.1"));

                    // Passing true means closing this dialog finishes the activity instead of
                    // continuing, so a withdrawn build cannot reach the dashboard.
                    showErrorDialog(getString(R.string.update_withdrawn_msg), true, R.string.label_close);
                    break;
                case WITHDRAWN_UP_TO_DATE:
                    showUpdateDialog(getString(R.string.update_available_msg, response.getMessage()), R.string.label_ok);
                    return;
                case OUTDATED:
                    FileLogger.debug("SplashScreenActivity", "Launch Outdated Popup");

                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchOutdatedPopup("1.10.1"));

                    // Passing false means closing this dialog goes straight to the dashboard,
                    // without the clone and whitelist steps used by UP_TO_DATE.
                    showErrorDialog(getString(R.string.update_outdated_msg), false, R.string.label_ok);
                    break;
                case UP_TO_DATE:
                    // Both requests feed LiveData already observed in observeStartupResults; the
                    // clone result arrives in onCloneResponse, which then attaches the whitelist
                    // observer.
                    cloningViewModel.requestClone();
                    whitelistViewModel.triggerConnect();
                    break;
            }
        } else {
            // The failure code is a string resource id; closing this dialog finishes the activity.
            showErrorDialog(getString(response.getCode()), true, R.string.label_close);
        }

    }

    private void clearViewModels() {
        cloningViewModel.requestClone();
        whitelistViewModel.triggerConnect();
    }

    /**
     * Mirrors onCloneResponse: a null response goes straight to the dashboard, and a non-null
     * payload is handed to loadDeviceDetails before navigating.
     */
    private void onWhitelistResponse(Resource response) {
        if (response != null) {
            FileLogger.error("SplashScreenActivity", "WhiteListedDevicesResponse autoSignInAndVersionCheck = " + new Gson().toJson(response.getData()));
            whitelistViewModel.loadDeviceDetails((Payload) response.getData()).observe(this, this::onWhitelistCompleted);
        } else {
            navigateToDashboard();
        }
    }

    /**
     * The Boolean is ignored, so the dashboard opens whether or not the device details were
     * stored.
     */
    private void onWhitelistCompleted(Boolean completed) {
        navigateToDashboard();
    }

    private void finishOrProceed(boolean finish) {
        if (finish) {
            finish();
        } else {
            navigateToDashboard();
        }
    }

    private void onSplashTimeout() {
        handler.removeCallbacks(hideSplashRunnable);
        checkStartupConditions();
    }

    /**
     * The feature group and device operation are set on the application before the dashboard
     * starts. Finishing afterwards removes the splash screen from the back stack.
     */
    private void navigateToDashboard() {
        MultiOneFieldAppApplication.setFeatureGroup(FeatureGroup.SNO100_FEATURES);
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.SCAN_DEVICE);
        startActivity(new Intent(this, DashboardActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void showErrorDialog(String message, boolean finish, int label) {
        Dialogs.showCloseDialog(this, message, label, () -> finishOrProceed(finish));
    }

    private void checkStartupConditions() {
        PreferenceStore preferenceStore = new PreferenceStore(this, MultiOneFieldAppApplication.getPreferences());
        // There are three branches. Accepted terms start the startup calls directly, terms due to
        // be shown open the legal dialog, and otherwise the user is sent to
        // ConditionsOfUseActivity.
        if (preferenceStore.isLegalAccepted()) {
            observeStartupResults();
        } else if (preferenceStore.shouldShowLegal()) {
            // The stored retry count is passed to the dialog. onCancel does nothing, so cancelling
            // leaves the user on the splash screen with no further step.
            LegalSdk.getInstance().showLegalDialog(this, -1, getString(R.string.label_privacy_statement),
                    getString(R.string.label_cookies_policy),
                    preferenceStore.getRetryCount(), ProductCode.SNO110, new LegalCallback() {
                        @Override
                        public void onConfirmed() {
                            // Acceptance is saved before the calls start, so the next launch takes
                            // the first branch and skips the dialog.
                            preferenceStore.setLegalAccepted(true);
                            observeStartupResults();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRetry() {
                            // Each retry increases the persisted count, and that count is handed
                            // to the dialog the next time it is shown.
                            preferenceStore.setRetryCount(preferenceStore.getRetryCount() + 1);
                        }
                    });

        } else {
            navigateTo(this, ConditionsOfUseActivity.class, false, true);
        }
    }

    private void scheduleSplashTimeout() {
        handler = new Handler();
        hideSplashRunnable = this::onSplashTimeout;
        // The startup check runs 3000 ms after each resume; leaving within that window cancels it
        // through onPause or onBackPressed.
        handler.postDelayed(hideSplashRunnable, 3000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The pending timeout is removed after the default back handling, so no startup check or
        // navigation fires once the user has backed out.
        handler.removeCallbacks(hideSplashRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseNfcActivity.setNfcRequired(true);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the title and
        // fullscreen flags are set ahead of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        versionText = findViewById(R.id.txt_version_label);
        versionText.setText(String.format((String) getText(R.string.label_version_format), "1.10.1"));

        try {
            if (!PccInitializer.isInitialized()) {
                PccInitializer.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
            if (!DriverKeyManager.isInitialized()) {
                DriverKeyManager.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
        } catch (AssetTlsConnectionFactory.TlsSetupException e) {
            FileLogger.error("SplashScreenActivity", e.getMessage());
        }

        errorDialog = new Dialog(this, R.style.DialogTheme);
        signInViewModel = new ScheduleViewModel(new SignInRepository(new PccRegistrar(), new ServerApi(), this));
        // The cloning and whitelist repositories share the application-wide AppDatabase instance.
        cloningViewModel = new CloneViewModel(new CloningRepository(new ServerApi(), AppDatabase.getInstance(getApplicationContext()), this));
        whitelistViewModel = new WhiteListViewModel(new WhiteListRepository(new ServerApi(), AppDatabase.getInstance(this.getApplicationContext()), this));

        // An analytics event is recorded only when an action exists. An NFC tech-discovered launch
        // counts as a launch by scanning a driver, and any other action counts as a launch from
        // the dashboard.
        if (getIntent() != null && getIntent().getAction() != null) {
            if (getIntent().getAction().equals("android.nfc.action.TECH_DISCOVERED")) {
                FileLogger.debug("SplashScreenActivity", "Launch App By Scanning Driver");

                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchAppByScanningDriver());
            } else {
                FileLogger.debug("SplashScreenActivity", "Launch App From App Dashboard");

                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchAppFromAppDashboard());
            }
        }
        // A null action is logged as the text "null" through string concatenation.
        Log.e("SplashScreenActivity", " " + getIntent().getAction());

    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleSplashTimeout();
    }

    @Override
    public void onPause() {
        // The callback is removed before super.onPause, so a timeout cannot fire while the screen
        // is pausing.
        handler.removeCallbacks(hideSplashRunnable);
        super.onPause();
    }
}
