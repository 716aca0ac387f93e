package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import app.analytics.AnalyticsEventsKt;
import app.screen.ProgramStep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

/**
 * Error screen: shows the title and text its caller sends (StatusHelper.launchErrorScreen, the
 * dashboard's QR and DCF checks, the QR scan screen). "Try again" goes back to the screen whose
 * step failed with RESULT_OK and the step to restart ("restart_previous_activity"): the scan
 * screen below scans again, the dashboard reopens the QR scanner or the DCF file picker. Back
 * leaves with RESULT_CANCELED.
 */
public class ErrorActivity extends ToolbarActivity {
    private static final String TAG = "ErrorActivity";

    public static final String EXTRA_TITLE = "error_screen_title";
    public static final String EXTRA_SUBTITLE = "error_screen_subtitle";
    public static final String EXTRA_RESTART_STEP = "restart_previous_activity";
    public static final String EXTRA_VERIFICATION_ERROR = "Is Verification Error";
    public static final String EXTRA_QR_VERIFICATION_ERROR = "Is QR Verification Error";

    private ProgramStep restartStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no step sent, Try again still returns RESULT_OK with ProgramStep.DEFAULT, so the
        // caller always gets a step to restart.
        restartStep = (ProgramStep) intent.getSerializableExtra(EXTRA_RESTART_STEP);
        if (restartStep == null) {
            restartStep = ProgramStep.DEFAULT;
        }

        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title == null) {
            // A verification failure sends only its text; the screen names the failure itself.
            title = getString(intent.getBooleanExtra(EXTRA_VERIFICATION_ERROR, false)
                    ? R.string.error_screen_verification_title : R.string.error_screen_default_title);
        }
        ((TextView) findViewById(R.id.error_screen_title_text)).setText(title);

        TextView subtitleText = findViewById(R.id.error_screen_subtitle_text);
        String subtitle = intent.getStringExtra(EXTRA_SUBTITLE);
        // A sent subtitle wins over the QR verification text; with neither, the subtitle line is
        // hidden.
        if (subtitle == null && intent.getBooleanExtra(EXTRA_QR_VERIFICATION_ERROR, false)) {
            subtitle = getString(R.string.error_screen_qr_subtitle);
        }
        if (subtitle != null) {
            subtitleText.setText(subtitle);
        } else {
            subtitleText.setVisibility(View.GONE);
        }

        Button retryButton = findViewById(R.id.error_screen_retry_button);
        retryButton.setOnClickListener(this::onRetryClick);
        FileLogger.debug(TAG, "Error screen: " + title + " / " + subtitle + ", restart " + restartStep);
    }

    /**
     * The NFC flow means no external reader; the analytics events record it as "true" or "false".
     */
    private boolean isNfcFlow() {
        return !MultiOneFieldAppApplication.isExternalReaderEnabled();
    }

    /** Back to the screen that failed, which restarts the failed step. */
    private void onRetryClick(View v) {
        FileLogger.debug(TAG, "Click Try Again On Error Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickTryAgainOnErrorScreen(String.valueOf(isNfcFlow())));
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESTART_STEP, restartStep));
        finish();
        // Must follow finish() to set this screen's exit animation.
        overridePendingTransition(R.anim.pop_nothing, R.anim.fade_out);
    }

    private void leave() {
        FileLogger.debug(TAG, "Click Back On Error Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnErrorScreen(String.valueOf(isNfcFlow())));
        // Only sets the result: onBackPressed finishes the screen right after.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        leave();
        finish();
    }

    @Override
    protected void onNavigationClicked(View v) {
        leave();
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
        return new ActivityLayoutConfig(R.layout.activity_error_screen);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        // NONE: the toolbar shows no title, so the body text carries it.
        return new ThemeStyle(ThemeStyle.NONE);
    }
}
