package com.philips.lighting.multionefieldapp.gui;

import base.BaseActivity;

import screen.LayoutConfig;
import screen.TitleConfig;

import logging.FileLogger;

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
        // -1 means this screen has no options menu.
        return -1;
    }

    @Override
    protected LayoutConfig getLayoutConfig()
    {
        return new LayoutConfig(2131492912);
    }

    @Override
    protected TitleConfig getTitleConfig()
    {
        return new TitleConfig(2131755306);
    }

    public void loadLicenses()
    {
        webView = (WebView)findViewById(2131296983);
        webView.loadUrl("file:///android_asset/oss_licenses.html");
    }

    @Override
    public void onBackPressed()
    {
        FileLogger.debug("OpenSourceLicensesActivity", "Click Back On Open source licenses Screen");
        // finish() comes before overridePendingTransition so the custom animation pair replaces
        // the default exit transition of this closing activity.
        finish();
        overridePendingTransition(2130771998, 2130771999);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Must run after super.onCreate, which is expected to inflate the layout; otherwise
        // findViewById returns null and loadUrl throws.
        loadLicenses();
    }
}
