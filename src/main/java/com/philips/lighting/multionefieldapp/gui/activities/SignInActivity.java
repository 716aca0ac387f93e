/*
 * Runs the sign-in screen. It makes sure two SDK managers are initialised, builds a
 * ScheduleViewModel over a SignInRepository, and binds that view model to the layout. Two LiveData
 * streams drive the screen: a sign-in result either opens the dashboard or shows an error
 * snackbar, and a logged-in flag makes the view model publish its current item. Two text links
 * open web pages for registration and forgotten passwords. A NetworkMonitor runs only between
 * onResume and onPause and reports connectivity back through the listener methods.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import driver.DriverKeyManager;
import server.ServerApi;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import app.databinding.EditorBaseBinding;
import app.pcc.PccInitializer;
import app.pcc.PccRegistrar;
import app.cloud.PccUrls;
import app.repository.Resource;
import app.repository.ResultStatus;
import app.repository.SignInRepository;
import app.screen.Dialogs;
import app.screen.SnackbarUtils;
import app.tls.AssetTlsConnectionFactory;
import app.ui.BaseNfcActivity;
import app.ui.DataBindingToolbarActivity;
import logging.FileLogger;
import network.NetworkMonitor;
import com.philips.lighting.multionefieldapp.viewmodel.ScheduleViewModel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;

public class SignInActivity extends DataBindingToolbarActivity implements
        NetworkMonitor.NetworkStateListener {
    /**
     * Created in onCreate and dismissed by onSignInResult, whatever the result.
     */
    private Dialog progressDialog;
    private ScheduleViewModel viewModel;
    private TextView termsLink;
    private TextView privacyLink;
    /**
     * Raised by onDisconnected when the monitor reports a lost connection; onConnected leaves it
     * unchanged.
     */
    private boolean signInRequested;
    /**
     * Created at the end of onCreate, started in every onResume and stopped in every onPause, so
     * it only reports while the screen is in the foreground.
     */
    private NetworkMonitor sessionChecker;
    private EditorBaseBinding binding10;

    private void setupPrivacyLink() {
        privacyLink.setOnClickListener(this::openHelpPage);
    }

    private void startSessionCheck() {
        sessionChecker.start(this);
    }

    private void openHelpPage(View view) {
        Intent forgotPasswordIntent = new Intent(Intent.ACTION_VIEW);
        forgotPasswordIntent.setData(Uri.parse(PccUrls.getForgotPasswordUrl()));
        startActivity(forgotPasswordIntent);
    }

    /**
     * Dismisses the progress dialog first so it closes on both outcomes, then branches on the
     * status.
     */
    private void onSignInResult(Resource response) {
        Dialogs.dismissDialog(progressDialog);
        HashMap<String, String> trackComponentDetails = new HashMap<>();
        if (response.getStatus() == ResultStatus.SUCCESS) {
            navigateTo(this, DashboardActivity.class, false, true);
        } else {
            // On failure the response code is a string resource id, so the snackbar shows a
            // localised message anchored to the bottom layout.
            SnackbarUtils.showSnackbar(this, (findViewById(R.id.bottom_layout)), getString(response.getCode()));
        }
    }

    /**
     * The observed value must be non-null, since the if unboxes it; only true leads to
     * publishCurrentItem, and false is ignored.
     */
    private void onLoggedInChanged(Boolean loggedIn) {
        if (loggedIn) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", viewModel.getCurrentItem().getTime());
            viewModel.publishCurrentItem();
        }
    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_pcc);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.style.GalileoTitle);
    }

    @Override
    protected void onNavigationClicked(View view) {

    }

    @Override
    protected void onSecondaryClick(View view) {

    }

    @Override
    public void onDisconnected() {
        // Only the disconnect event changes state here; the flag is not cleared when the
        // connection comes back.
        signInRequested = true;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the flag is already in place while the base class
        // runs its onCreate.
        BaseNfcActivity.setNfcRequired(true);

        super.onCreate(savedInstanceState);
        progressDialog = new Dialog(this, R.style.DialogTheme);
        termsLink = findViewById(R.id.txt_link_terms);
        privacyLink = findViewById(R.id.help);
        // Each init is guarded by isInitialized, so opening this screen after the splash screen
        // does not initialise the SDKs again. A TLS setup failure is only logged, and the screen
        // still builds.
        try {
            if (!PccInitializer.isInitialized()) {
                PccInitializer.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
            if (!DriverKeyManager.isInitialized()) {
                DriverKeyManager.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
        } catch (AssetTlsConnectionFactory.TlsSetupException e) {
            FileLogger.error("SignInActivity", e.getMessage());
        }

        viewModel = new ScheduleViewModel(new SignInRepository(new PccRegistrar(), new ServerApi(), this));
        // The base class's binding is cast to the concrete binding type so the form handler and
        // view model can be attached to the layout.
        binding10 = (EditorBaseBinding) binding;
        binding10.setFormHandler(viewModel.getCurrentItem());
        binding10.setViewModel(viewModel);
        // This must run after viewModel is assigned, because both observers are registered on the
        // view model's LiveData.
        observeViewModel();
        setupPrivacyLink();
        setupTermsLink();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The monitor is created last; onResume runs after onCreate and starts it, so
        // startSessionCheck never sees a null field.
        sessionChecker = new NetworkMonitor(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        sessionChecker.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard is hidden again on every resume, not only on first launch.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        startSessionCheck();
    }

    /**
     * Both observers are bound to this activity's lifecycle, so results only arrive while it is at
     * least started and stop after it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getItemResult().observe(this, this::onSignInResult);
        viewModel.getInitResult().observe(this, this::onLoggedInChanged);
    }

    private void openTermsPage(View view) {
        Intent termsIntent = new Intent(Intent.ACTION_VIEW);
        termsIntent.setData(Uri.parse(PccUrls.getRegisterUrl()));
        startActivity(termsIntent);
    }

    private void setupTermsLink() {
        termsLink.setOnClickListener(this::openTermsPage);
    }
}
