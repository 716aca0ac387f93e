/*
 * Settings screen built on the settings layout, holding a switch for driver logging. A back press
 * writes a log line and closes the screen with a slide animation; the toolbar navigation only
 * logs.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import preferences.PreferenceStore;

public class SettingsActivity extends ToolbarActivity {
    @Override public void onBackPressed() {
        FileLogger.debug("SettingsActivity", "Click Back On Settings Screen");
        finish();
        // The slide animation is set right after finish so it plays on this closing transition.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.settings_screen);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.settings);
    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.debug("SettingsActivity", "Click Settings");
        initSettingsSwitch();
    }

    @Override protected void onNavigationClicked(View v) {
        FileLogger.debug("SettingsActivity", "Click Back On Settings Screen");
    }

    @Override protected void onSecondaryClick(View v) {

    }

    /**
     * Uses findViewById, so it is only called from onCreate after super.onCreate has built the
     * body layout. The PreferenceStore wraps the application's shared preferences for this screen.
     */
    public void initSettingsSwitch() {
        Switch driverLoggingSwitch = findViewById(R.id.toggle_driver_logs);
        PreferenceStore preferenceStore = new PreferenceStore(this, MultiOneFieldAppApplication.getPreferences());
        // The listener runs each time the switch is toggled, and receives the new checked state.
        driverLoggingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }
}
