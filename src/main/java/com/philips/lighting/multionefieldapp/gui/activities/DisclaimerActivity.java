package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import app.analytics.AnalyticsEventsKt;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import java.util.Calendar;

public class DisclaimerActivity extends ToolbarActivity {

    private TextView disclaimerText;

    @Override
    protected void onNavigationClicked(View view) {
        FileLogger.debug("DisclaimerActivity", "Click Back on Disclaimer Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnDisclaimerScreen());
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
        return new ActivityLayoutConfig(R.layout.activity_disclaimer);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.disclaimer_title);
    }

    private void showDisclaimerText() {
        String sourceString = getString(R.string.disclaimer_text);
        // In legacy mode, block-level HTML elements are separated by blank lines.
        disclaimerText.setText(Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY));
    }

    public void initViews() {
        ((TextView) findViewById(R.id.labelTitleTextView))
                .setText(String.format((String) getText(R.string.disclaimer_app_title), "1.10.1"));

        ((TextView) findViewById(R.id.labelAboutInfoTextView))
                .setText(String.format((String) getText(R.string.disclaimer_copyright), Calendar.getInstance().get(Calendar.YEAR)));

        disclaimerText = findViewById(R.id.disclaimer_expandable_text_view);
        showDisclaimerText();
    }

    @Override
    public void onBackPressed() {
        FileLogger.debug("DisclaimerActivity", "Click Back on Disclaimer Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnDisclaimerScreen());
        // finish is called directly instead of super.onBackPressed, and the fade transition then
        // replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening the screen is logged and tracked as a disclaimer click.
        FileLogger.debug("DisclaimerActivity", "Click Disclaimer");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickDisclaimer());
        initViews();
    }
}
