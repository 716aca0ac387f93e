/*
 * Shows a warning screen and, when the user accepts it, records acceptance, tracks an analytics
 * event and routes onward. onCreate reads the is_qr_scan_flow extra into mIsQrScanFlow before
 * setupViews wires the accept button. proceedToNextScreen combines that flag with whether the
 * application's BLE driver is scanning to pick one of three routes: the configure device screen, a
 * RESULT_OK return to the caller, or the QR scan screen. Back only logs, tracks and finishes,
 * without setting a result of its own.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import app.analytics.AnalyticsEventsKt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import java.util.Calendar;

public class AOCWarningMessageActivity extends ToolbarActivity {
    private Button mConfirmOCButton;
    /**
     * Defaults to false, so an intent without the extra takes the configure device route.
     */
    private boolean mIsQrScanFlow = false;

    @Override
    protected void onNavigationClicked(View v) {

    }

    @Override
    protected void onSecondaryClick(View v) {

    }

    @Override
    protected int getHomeIconRes() {
        return 0;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
       return new ActivityLayoutConfig(R.layout.activity_aoc_warning_message);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        // No title resource is supplied here; onCreate sets the title from aoc_screen_title
        // instead.
        return new ThemeStyle(-1);
    }


    private void setupViews() {
        final TextView appDescriptionTextView = findViewById(R.id.app_description_textview);
        // app_title is a format pattern whose placeholder is filled with a fixed version string
        // written in the code, not one read from the package.
        appDescriptionTextView.setText(String.format(((String)getText(R.string.app_title)), "1.10.1"));
        final TextView appCopyrightTextView = findViewById(R.id.app_copyright_textview);
        Calendar now = Calendar.getInstance();
        appCopyrightTextView.setText(String.format((String)getText(R.string.copyright_and_year), now.get(Calendar.YEAR)));
        TextView aocShortDescTxt = findViewById(R.id.aoc_short_desc);
        // FROM_HTML_MODE_LEGACY renders markup inside aoc_msg_desc as styled text instead of
        // showing the tags.
        aocShortDescTxt.setText(Html.fromHtml(getString(R.string.aoc_msg_desc), Html.FROM_HTML_MODE_LEGACY));
        mConfirmOCButton = findViewById(R.id.acceptButton);
        mConfirmOCButton.setOnClickListener(v -> onConfirmClick(v));

    }

    private void onConfirmClick(View v)
    {
        proceedToNextScreen();
    }

    /**
     * Records acceptance (which also means the warning was shown), then routes by flow. This activity
     * finishes in every branch, so it never stays on the back stack.
     */
    public void proceedToNextScreen() {
        MultiOneFieldAppApplication.setAocWarningAccepted(true);
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.aocWarningMessageAccepted());
        // In the non-QR flow, FLAG_ACTIVITY_CLEAR_TOP brings an existing ConfigureDeviceActivity
        // forward and closes the activities above it, rather than stacking a second copy.
        if (false == mIsQrScanFlow) {
            Intent configureDeviceScreenIntent = new Intent(AOCWarningMessageActivity.this, ConfigureDeviceActivity.class);
            configureDeviceScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(configureDeviceScreenIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (MultiOneFieldAppApplication.getBleDriver() == null || !MultiOneFieldAppApplication.getBleDriver().isScanning()) {
            // In the QR flow, without an external reader that is scanning, return RESULT_OK with
            // the original intent so the caller continues (with the camera).
            setResult(RESULT_OK, getIntent());
        } else {
            // Reached only in the QR flow when an external reader is scanning: it reads the code.
            startActivity(new Intent(AOCWarningMessageActivity.this, ScanQRActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        FileLogger.debug("AOCWarningMessageActivity", "Click Back On AOC warning message Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnAocWarningMessageScreen());
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Shows the up arrow; onNavigationClicked has an empty body here.
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getString(R.string.aoc_screen_title));

        // The flag must be read before setupViews attaches the button listener, so that any press
        // already sees the right flow.
        mIsQrScanFlow = getIntent().getBooleanExtra("is_qr_scan_flow",false);

        setupViews();
    }
}
