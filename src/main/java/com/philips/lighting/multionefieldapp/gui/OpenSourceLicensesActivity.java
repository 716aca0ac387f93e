/*
 * Displays an HTML page of open-source license text, read from the app's bundled assets, in a
 * WebView. The base activity is given this screen's layout and title through the overridden config
 * methods. onCreate then loads the page. Back closes the screen with a fade, and the left and
 * right actions do nothing.
 */
package com.philips.lighting.multionefieldapp.gui;

import base.BaseActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import com.philips.lighting.multionefieldapp.R;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class OpenSourceLicensesActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onLeftActionClick(View paramView)
    {

    }

    @Override
    protected void onRightActionClick(View paramView)
    {

    }

    @Override
    protected int getMenuResource()
    {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig getLayoutConfig()
    {
        return new ActivityLayoutConfig(R.layout.activity_open_source_licenses);
    }

    @Override
    protected ThemeStyle getTitleConfig()
    {
        return new ThemeStyle(R.string.open_source_licenses_title);
    }

    public void loadLicenses()
    {
        // If the layout has no view with this id, findViewById returns null and the loadUrl call
        // below throws.
        webView = (WebView)findViewById(R.id.licenses_web_view);
        webView.loadUrl("file:///android_asset/oss_licenses.html");
    }

    @Override
    public void onBackPressed()
    {
        FileLogger.debug("OpenSourceLicensesActivity", "Click Back On Open source licenses Screen");
        finish();
        // Called right after finish() so the fade animations apply to this screen as it closes.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Runs after super.onCreate, so the view lookup happens only once the base setup has
        // finished.
        loadLicenses();
    }
}
