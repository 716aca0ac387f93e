package com.philips.lighting.multionefieldapp.gui.activities;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.fieldsdk.communication.ble.feig.FeigDongleController;
import com.philips.lighting.fieldsdk.communication.ble.tertium.TertiumDongleController;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.ProfileViewModel;

import app.analytics.AnalyticsEventsKt;
import app.ble.BleDriver;
import app.ble.BleListener;
import app.ble.BleUtils;
import app.ble.Callback;
import app.ble.ConnectionState;
import app.ble.ResponseCallback;
import bluetooth.BluetoothMonitor;
import codec.SoundPlayer;
import infrared.comm.CodedException;
import infrared.comm.ConnectionFactory;
import infrared.comm.FrameException;
import infrared.comm.Remote;
import config.ActivityLayoutConfig;
import config.ThemeStyle;
import app.databinding.ItemDetailBaseBinding;
import dcf.DcfController;
import driver.DriverKeyManager;
import logging.FileLogger;
import app.nfc.memorybank.NfcManager2;
import app.pcc.PccInitializer;
import preferences.PreferenceStore;
import app.program.SnoProgramController;
import reader.ReadController;
import app.profile.ErrorReporter;
import app.repository.ProfileRepository;
import app.repository.Resource;
import app.repository.ResultStatus;
import ui.scan.NfcExceptionHandler;
import app.screen.DateUtils;
import app.screen.DeviceOperation;
import app.screen.FeatureGroup;
import app.screen.ReaderMode;
import app.screen.SnackbarUtils;
import app.screen.StatusHelper;
import app.tls.AssetTlsConnectionFactory;
import app.ui.BaseNfcActivity;
import app.ui.ToolbarActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScanDeviceActivity extends ToolbarActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is between
     * those two calls.
     */
    public static ScanDeviceActivity currentInstance;
    /**
     * Set when a phone tag arrives and cleared in onPause; onResume resets the scan error flag
     * only while this is false, so a tag delivered after the last pause keeps the flag that
     * startReader raised.
     */
    private boolean mTagDiscovered = false;
    private final int mRequestCode;
    private ItemDetailBaseBinding mBinding;
    /**
     * The intent extra read in onCreate is replaced a few lines later by the app's external-reader
     * setting; it is cleared once a phone tag is seen, gates the auto-connect in onResume and is
     * forwarded to the result and error screens.
     */
    private boolean mConfigureUsingBleForAutoConnect;
    private TextView mTextBusy;
    private Dialog mActivityDialog;
    private Remote mRemote;
    /**
     * Hold the controller that startReader last created, one per mode family.
     */
    private ReadController mReaderTask;
    private AlertDialog mExitDialog;
    private ProfileViewModel mProfileViewModel;
    /**
     * Only the Bluetooth path stores its worker thread here, so onDestroy can interrupt it; the
     * phone-NFC thread is not kept.
     */
    private Thread mHelperThread;
    /**
     * Never null after onCreate, which defaults it to READER_MODE_READ; titles, texts, analytics
     * events, back handling and the controller chosen in startReader all branch on it.
     */
    private ReaderMode mReaderMode;
    private LinearLayout mInitialView;
    private Button mNfcEnableButton;
    private DcfController mDcfTask;
    private CardView mCardView;
    private TextView descriptionText;
    private TextView errorText;
    private TextView modeText;
    private LottieAnimationView mLottie;
    /**
     * True when the screen is opened from a profile; it changes the secondary button label, the
     * status label and the target of the scan-list button, and travels on to the next screens.
     */
    private boolean isProgrammedThroughProfile;
    private Callback onServiceConnectedListener;
    private BleDriver mBleConnectionService;
    /**
     * Only ever set to true here, on the first "Connected" event.
     */
    protected boolean mBleScanEnabled;
    /**
     * Debounce for the external-scanner button: the first tap clears it and onResume sets it back,
     * so repeated taps before returning open the scan list only once.
     */
    private boolean isAutoStart = true;
    BleListener mStatusReceiver;
    /**
     * Guards the "Connected" branch so the dongle setup runs once per connection; onDataReceived
     * and onDriverStatusChanged clear it again.
     */
    private boolean isBleScanEnabled;
    /**
     * With isInvMapPending, blocks a second read launch when several "Inventory Mode Result"
     * events arrive for one connection.
     */
    private boolean isProgrammingInProgress;
    /**
     * False until the first "Connected" configures range or timeout; onDataReceived and
     * onDriverStatusChanged reset it, so the next connection configures again.
     */
    private boolean isCommunicatorEnabled;
    /**
     * Set with isProgrammingInProgress when a read is launched; only onDataReceived clears it.
     */
    private boolean isInvMapPending;
    /**
     * -1 before any handshake, then 0 for normal and 1 for scan-on-time as the listener switches
     * the dongle; onDestroy puts a connected dongle back to 0.
     */
    private int invMode;
    /**
     * True while the busy panel is up; onResume skips checkNfcAdapter then, so returning to the
     * screen does not redraw the scan view over a running read.
     */
    private boolean resultUi;
    private BroadcastReceiver mDisconnectGattServerReceiver;
    /**
     * Lets refreshScreenState schedule the animation start only on its first call per instance.
     */
    private boolean isFirstTime = true;
    private boolean mBleConnecting;
    private boolean mSessionHandled;

    /**
     * All three callbacks are built here as instance fields, so each captures this activity and
     * exists before onCreate runs.
     */
    public ScanDeviceActivity() {
        mRequestCode = 1;
        isBleScanEnabled = false;
        isProgrammingInProgress = false;
        isInvMapPending = false;
        invMode = -1;
        isCommunicatorEnabled = false;
        isAutoStart = true;
        mBleScanEnabled = false;
        resultUi = false;
        // Registered only between onStart and onStop; it receives the "ble_disconnect" local
        // broadcast that onDataReceived sends on a DISCONNECTED status, so a dropped dongle while
        // this screen is visible returns the user to the dashboard.
        mDisconnectGattServerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The long toast appears only while Bluetooth itself is still available, i.e. when
                // the dongle dropped rather than the radio being turned off.
                if (BluetoothMonitor.isBluetoothAvailable())
                    Toast.makeText(context,getString(R.string.message_ble_disconnected), Toast.LENGTH_LONG).show();
                // Clear the app-wide NFC session marker before leaving, since the read that set it
                // will not finish.
                MultiOneFieldAppApplication.setNfcSessionActive(false);
                final Intent myIntent = new Intent(ScanDeviceActivity.this, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the whole back stack, so the
                // dashboard becomes the only screen and back cannot return here.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                ScanDeviceActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                finish();
            }
        };
        // When fired with a driver present, registers the saved device if it is already bonded and
        // the driver is neither connected nor connecting, and otherwise starts pairing.
        onServiceConnectedListener = new Callback() {
            // Read once, when the activity object is constructed; a dongle saved later is not seen
            // by this callback.
            String saveBleAddress = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");

            @Override
            public void onDone() {
                FileLogger.debug("ScanDeviceActivity", "BleServiceListener - onServiceConnected " );
                if (mBleConnectionService != null) {
                    BluetoothAdapter bluetoothAdapter = BleUtils.getBluetoothAdapter(ScanDeviceActivity.this);
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(saveBleAddress);
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        // Registering again while CONNECTED or CONNECTING is skipped, so an
                        // established or in-flight link is left alone.
                        if ((mBleConnectionService.getConnectionState() != ConnectionState.CONNECTED) && (mBleConnectionService.getConnectionState() != ConnectionState.CONNECTING)) {
                            MultiOneFieldAppApplication.setBleDriver(mBleConnectionService);
                            mBleConnectionService.registerDevice(saveBleAddress, mStatusReceiver);
                        }
                    } else {
                        // Only pairing is started here; registration is not retried in this call
                        // and waits for a later onDone.
                        device.createBond();
                    }
                }
            }
        };
        // Passed to registerDevice or addListener; status strings drive the connect and inventory
        // handshake, while onDataReceived is handled as loss of the connection.
        mStatusReceiver = new BleListener() {
            @Override
            public void onStatusChanged(String status, int state, int dataAvailability) {

                // Events that arrive after finish() are dropped so they cannot start a read or
                // touch views of a closing screen.
                if (isFinishing()) {
                    return;
                }
                FileLogger.error("ScanDeviceActivity", "----------- onReceive() ---------");
                Log.e("ScanDeviceActivity", "BleListener onReceive: " + status);
                // inventory mode 1 is scan-on-time, 0 is normal
                if (status.equals("Connected") && !isBleScanEnabled) {
                    // Entered only on the first "Connected" of a connection; a repeated
                    // "Connected" while isBleScanEnabled is still true falls through to the final
                    // else, which only resets invMode from 1 to 0.
                    isBleScanEnabled = true;
                    FileLogger.error("ScanDeviceActivity", "bleScanListener onReceive Connected called");
                    MultiOneFieldAppApplication.setBleConnected(true);
                    MultiOneFieldAppApplication.setBleDriver(mBleConnectionService);
                    // A TertiumDongleController gets its inventory configured and the calling
                    // thread paused before the handshake goes on.
                    if (mBleConnectionService instanceof TertiumDongleController) {
                        sleepAfterInventoryConfig();
                        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.tertiumDongleConnected());
                    } else {
                        // The app-wide FEIG flow flag, as the scan list sets it on a FEIG connect.
                        BaseThemeApplication.setInitialized(true);
                        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.feigDongleConnected());
                    }
                    // A fresh connection means no read is running yet, so the programming guard is
                    // reset before inventory events arrive.
                    mBleConnecting = false;
                    mBleScanEnabled = true;
                    isProgrammingInProgress = false;
                    // First connection for this instance configures the link; when the
                    // communicator is already enabled the else branch instead chooses the
                    // inventory mode.
                    if (!isCommunicatorEnabled) {
                        if (mBleConnectionService instanceof TertiumDongleController) {
                            mBleConnectionService.setRange(1000, 500);
                        } else if (mBleConnectionService instanceof FeigDongleController) {
                            mBleConnectionService.setTimeout(-1);
                        }
                        isCommunicatorEnabled = true;
                    } else {
                        if (mBleConnectionService instanceof TertiumDongleController) {
                            mBleConnectionService.setTimeout(1);
                        }
                        // Example: with a TertiumDongleController invMode becomes 1, so its next
                        // "Inventory Mode Result" takes the removeListener path; any other
                        // controller gets 0 and its next result launches a read.
                        invMode = (mBleConnectionService instanceof TertiumDongleController) ? 1 : 0;
                    }
                    // Returning here keeps "Connected" from also reaching the final else, which
                    // would reset invMode straight back to 0.
                    return;
                }

                // Dongle reply to the inventory setup; switching the timeout to 1 and invMode to 1
                // marks the scan-on-time state, so the next "Inventory Mode Result" on a Tertium
                // dongle starts its inventory (removeListener keeps this listener) instead of
                // launching a read; the tag it finds comes back here as a status.
                if (status.equals("Inventory Parameters Result")) {
                    // Logged at error level so the handshake trace shows up in the file log.
                    FileLogger.error("ScanDeviceActivity", "inside Inventory Parameters Result");
                    mBleConnectionService.setTimeout(1);
                    invMode = 1;
                    return;
                } else if (status.equals("Inventory Mode Result")) {
                    // Scan-on-time on a TertiumDongleController: the result only starts the
                    // inventory and must not launch a read, so nothing else happens here.
                    if ((mBleConnectionService instanceof TertiumDongleController) && invMode == 1) {
                        FileLogger.error("ScanDeviceActivity", "inside Inventory Mode Result --> PassiveReader.SCAN_ON_TIME_MODE");
                        mBleConnectionService.removeListener(mStatusReceiver);
                        return;
                    } else if ((mBleConnectionService instanceof FeigDongleController) || invMode == 0) {
                        FileLogger.error("ScanDeviceActivity", "inside Inventory Mode Result --> PassiveReader.NORMAL_MODE" + " isFlag=" + isInvMapPending + ", isProgrammingStarted=" + isProgrammingInProgress);
                        // Trace: the first result launches and sets both flags; a second result on
                        // the same connection returns here; only onDataReceived clears
                        // isInvMapPending for another launch.
                        if (isInvMapPending || isProgrammingInProgress) {
                            return;
                        }
                        // Starts a worker thread, so the two flags below are set after the read is
                        // already under way.
                        initCommunicatorAndLaunch();
                        isProgrammingInProgress = true;
                        isInvMapPending = true;
                    }
                } else {
                    // Any other status, such as a tag reported during scan-on-time, returns a
                    // dongle in mode 1 to timeout 0 and normal mode, so its next "Inventory Mode
                    // Result" reaches the launch branch.
                    FileLogger.error("ScanDeviceActivity", "inside Inventory Mode Result --> inventoryMode=" + invMode);
                    if (invMode == 1) {
                        mBleConnectionService.setTimeout(0);
                        invMode = 0;
                    }
                }
                return;
            }

            // Treated as the end of the connection whatever the data holds: every handshake flag
            // is reset, the busy panel is hidden, drivers are released and the screen closes.
            @Override
            public void onDataReceived(String status, String data) {

                // Clearing all four flags lets the next "Connected" run the full setup and allows
                // a new read launch.
                isBleScanEnabled = false;
                isInvMapPending = false;
                isProgrammingInProgress = false;
                isCommunicatorEnabled = false;

                FileLogger.error("ScanDeviceActivity", "Ble not connected code=" + data);
                hideActivityDialog();
                // Drops the shared driver and resets every driver in the app's list, so the next
                // screen starts without a connection.
                releaseBleResource();
                if (BluetoothMonitor.isBluetoothAvailable()) {
                    MultiOneFieldAppApplication.setBleConnected(false);
                }
                // Only an exact DISCONNECTED status (any case) goes through the local broadcast,
                // whose receiver sends the user to the dashboard; any other status shows a short
                // toast and just closes this screen.
                if (!status.equalsIgnoreCase("DISCONNECTED")) {
                    hideActivityDialog();
                    Toast.makeText(ScanDeviceActivity.this,getString(R.string.message_ble_disconnected), Toast.LENGTH_SHORT).show();
                } else {
                    final Intent intent = new Intent("ble_disconnect");
                    LocalBroadcastManager.getInstance(ScanDeviceActivity.this).sendBroadcast(intent);
                }
                // Runs in both cases; if the broadcast receiver already started the dashboard, it
                // closes the same activity again.
                finish();
            }
        };
    }

    /**
     * The secondary button goes to the scan-list route; its target depends on mode and profile
     * flow.
     */
    private void bindView() {

        mBinding.secondaryButton.setOnClickListener((v) -> onScanListClick());
    }

    /**
     * Built directly with new, so a new ViewModel and repository are made for each instance and
     * nothing is kept across recreation.
     */
    private void setUpViewModel() {
        mProfileViewModel = new ProfileViewModel(new ProfileRepository(AppDatabase.getInstance(getApplicationContext())), MultiOneFieldAppApplication.getDeviceOperation());
        mBinding.setViewModel(mProfileViewModel);
    }

    private void setupViewModelListener() {

        // Both observers follow this activity's lifecycle; a step change rewrites the status
        // label, and an ERROR result shows a snackbar with the result's string code.
        mProfileViewModel.getProfileLiveData().observe(this, (this::onScreenStepChanged));
        ((LiveData<Resource>) mProfileViewModel.getResultLiveData()).observe(this, (this::onResultUpdate));
    }

    /**
     * Looks up the views that refreshScreenState and showNfcUi use, so onCreate must call it
     * before checkNfcAdapter.
     */
    private void setupClickListeners() {
        mLottie = findViewById(R.id.lottie);
        mCardView = findViewById(R.id.cardview);
        descriptionText = findViewById(R.id.description_text);
        errorText = findViewById(R.id.error_text);
        modeText = findViewById(R.id.mode_text);
        mTextBusy = findViewById(R.id.textBusy);
        mNfcEnableButton = findViewById(R.id.enablenfc_button);
        mInitialView = findViewById(R.id.InitialView);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_close_black24dp);
        errorText.setOnClickListener((v) -> onHelpClick());
    }

    /**
     * Puts a connected dongle back to normal timeout if it is still in scan-on-time mode, the same
     * reset the listener applies, then interrupts the Bluetooth worker thread if one was started.
     */
    @Override
    protected void onDestroy() {
        hideActivityDialog();
        super.onDestroy();
        currentInstance = null;
        if ((mBleConnectionService != null) && (mBleConnectionService.getConnectionState() == ConnectionState.CONNECTED)) {
            if (invMode == 1) {
                mBleConnectionService.setTimeout(0);
                invMode = 0;
            }
        }
        if (mHelperThread != null)
            mHelperThread.interrupt();
    }

    /**
     * Order matters: the NFC requirement is set before super.onCreate, the feature group and
     * device operation are set before the ViewModel reads the operation, and views are looked up
     * before checkNfcAdapter draws the screen.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        BaseNfcActivity.setNfcRequired(true);
        super.onCreate(icicle);
        Log.e("ScanDeviceActivity", "onCreate called");
        currentInstance = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mActivityDialog = new Dialog(this, R.style.CustomDialogTheme);
        // App-wide state that other screens read, reset here for every new scan screen.
        MultiOneFieldAppApplication.setFeatureGroup(FeatureGroup.SNO100_FEATURES);
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.SCAN_DEVICE);
        mConfigureUsingBleForAutoConnect = getIntent().getBooleanExtra("configure device using ble", false);
        ViewGroup contentView = findViewById(R.id.container);

        // The container's first child holds the item_detail_base body from createBodyLayout, which
        // this binding type matches.
        mBinding = DataBindingUtil.bind(contentView.getChildAt(0));
        setupClickListeners();
        // Each key manager is initialised at most once per process; a TlsSetupException is only
        // logged and reported, and onCreate carries on without them.
        try {
            if (!PccInitializer.isInitialized()) {
                PccInitializer.init(
                        MultiOneFieldAppApplication.getAppContext(),
                        "KEY");
            }
            if (!DriverKeyManager.isInitialized()) {
                DriverKeyManager.init(
                        MultiOneFieldAppApplication.getAppContext(),
                        "KEY");
            }
        } catch (AssetTlsConnectionFactory.TlsSetupException e) {
            FileLogger.error("ScanDeviceActivity", e.getMessage());
            ErrorReporter.logStackTrace("ScanDeviceActivity", e);
        }
        setUpViewModel();
        // An intent without the mode extra gives READER_MODE_READ.
        mReaderMode = (ReaderMode) getIntent().getSerializableExtra("current_nfc_reader_mode");
        mReaderMode = (mReaderMode == null) ? ReaderMode.READER_MODE_READ : mReaderMode;
        isProgrammedThroughProfile = getIntent().getBooleanExtra("Program through Profile", false);
        // Profile flow changes the button label only; the click target changes in ScanListClick.
        if(isProgrammedThroughProfile)
            mBinding.secondaryButton.setText(R.string.button_title_scanlist_noprofile);

        bindView();
        setupViewModelListener();
        StatusHelper.setScanErrorFlag(false);
        // May be null; connectSavedBleDevice creates a controller in that case.
        mBleConnectionService = MultiOneFieldAppApplication.getBleDriver();
        mConfigureUsingBleForAutoConnect = MultiOneFieldAppApplication.isExternalReaderEnabled();
        // Draws either the scan screen or, when NFC is switched off, the enable-NFC screen.
        checkNfcAdapter();
        // In the two write modes the toolbar arrow goes through onBackPressed, which closes this
        // screen with the back animation.
        if(mReaderMode == ReaderMode.READER_MODE_WRITE ||
                mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE){
            mToolbar.setNavigationOnClickListener((v)-> onBackNavigationClick());
        }
    }

    @Override
    protected int getHomeIconRes() {
        MultiOneFieldAppApplication.isExternalReaderEnabled();
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.item_detail_base);
    }

    /**
     * Title from the app-wide operation at the time the base asks; refreshScreenState later sets
     * the title again from mReaderMode.
     */
    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(MultiOneFieldAppApplication.getDeviceOperation() == DeviceOperation.SCAN_DEVICE ? R.string.tittle_scan_device : R.string.tittle_configure_device);
    }

    /**
     * A single plain span with the not-working title, used as the clickable help link text.
     */
    private SpannableStringBuilder buildHelpMessage() {
        String part1 = getString(R.string.title_not_working);
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(part1);
        return str;
    }

    /**
     * Posted with a delay from refreshScreenState, so the link appears after the user has waited.
     */
    private void showHelpText() {
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing resultUi lets the next onResume redraw the NFC screen.
     */
    private void hideMessage() {
        resultUi = false;
        mInitialView.setVisibility(View.INVISIBLE);

    }

    /**
     * refreshScreenState hides mInitialView, so it must run before the panel is shown; swapped,
     * the busy panel would stay hidden.
     */
    private void showMessage() {
        resultUi = true;
        refreshScreenState();
        mInitialView.setVisibility(View.VISIBLE);
        // Example: READER_MODE_WRITE_DCF shows the writing label, READER_MODE_CLONE_WRITE the
        // clone label, and READ or CLONE_READ the reading label.
        if(mReaderMode == ReaderMode.READER_MODE_WRITE || mReaderMode == ReaderMode.READER_MODE_WRITE_DCF)
            mTextBusy.setText(getString(R.string.label_processing_writing));
        else if (mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE)
            mTextBusy.setText(getString(R.string.label_processing_clone));
        else
            mTextBusy.setText(getString(R.string.label_processing_reading));
    }

    /**
     * Redraws the idle scan screen: title, animation, mode text, description and the delayed help
     * link.
     */
    private void refreshScreenState() {
        String mTitleRes;
        // Both clone modes share one title; otherwise READ gives the scan title and every write
        // mode the configure title.
        if((mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE) || (mReaderMode == ReaderMode.READER_MODE_CLONE_READ)){
            mTitleRes = getString(R.string.home_card_title_clone);
        }else{
            mTitleRes = mReaderMode == ReaderMode.READER_MODE_READ?getString(R.string.tittle_scan_device):getString(R.string.tittle_configure_device);
        }
        setTitle(mTitleRes);
        mInitialView.setVisibility(View.INVISIBLE);
        mNfcEnableButton.setVisibility(View.INVISIBLE);
        String animationFile;
        // Three animations: external reader with the initialised flag set on a
        // FeigDongleController connect, external reader without it, and the phone's own NFC.
        boolean useExternalNfc = MultiOneFieldAppApplication.isExternalReaderEnabled();
        if (useExternalNfc) {

            if (BaseThemeApplication.getInitialized()) {
                animationFile = "animations/scan_feig.json";
            } else {
                animationFile = "animations/external_nfc_driver.json";
            }
        }else{
            animationFile = "animations/nfc_phone_driver.json";
        }
        mLottie.setAnimation(animationFile);
        // Nested choice: CLONE_WRITE shows the clone mode text, WRITE the configure text, and
        // READ, CLONE_READ and WRITE_DCF all show the scan text.
        modeText.setText( mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE ? R.string.home_truconnect_mode : mReaderMode == ReaderMode.READER_MODE_WRITE ? R.string.home_configure_mode : R.string.home_scan_mode);
        descriptionText.setText(chooseModeHelpMessage());
        errorText.setText(buildHelpMessage());
        // The card is only made visible here; showNfcUi is what hides it.
        if(mReaderMode == ReaderMode.READER_MODE_CLONE_READ || mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE)
            mCardView.setVisibility(View.VISIBLE);
        // The animation starts one second after the first refresh only; later refreshes keep it
        // running.
        if(isFirstTime) {
            new Handler().postDelayed(() -> startAnimation(),1000);
            isFirstTime = false;
        }
        // With the phone's NFC the help link is hidden and revealed after ten seconds; with an
        // external reader it is hidden with no timer.
        final boolean switchTextVirbility = !useExternalNfc;
        if (switchTextVirbility) {
            // If the link is already showing it stays; otherwise each refresh posts one more
            // ten-second reveal.
            if (errorText.getVisibility() != View.VISIBLE) {
                errorText.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(() -> showHelpText(), 10000L);
            }
        } else {
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    private void startAnimation() {
        mLottie.playAnimation();
    }

    public ReaderMode getReaderMode() {
        return this.mReaderMode;
    }

    /**
     * Both scan and program steps show the scanning label; any other step leaves the label as it
     * is.
     */
    private void handleScreenStep(DeviceOperation screenStep) {
        switch (screenStep) {
            case SCAN_DEVICE:
                setStatusMessage(getString(R.string.label_scanning), R.drawable.ic_autorenew_black_24dp);
                break;
            case PROGRAM_DEVICE:
                setStatusMessage(getString(R.string.label_scanning), R.drawable.ic_autorenew_black_24dp);
                break;
            default:
                break;
        }
    }

    /**
     * The icon argument is not applied; in profile flow the plain text is replaced by an
     * HTML-formatted title.
     */
    private void setStatusMessage(String message, @DrawableRes int iconResId) {
        mBinding.labelText.setText(message);
        if(isProgrammedThroughProfile){
            mBinding.labelText.setText(Html.fromHtml(getString(R.string.home_card_title_trutag)));
        }
    }

    /**
     * A phone tag turns off Bluetooth auto-connect for this instance, then starts a read only if
     * no read is running and the connection is an NfcManager2 on the phone's own reader.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        Log.e("ScanDeviceActivity", "onTagDiscovered called");
        mConfigureUsingBleForAutoConnect = false;
        mTagDiscovered = true;
        // startReader raises the scan error flag, so it also acts as a busy marker: a second tag
        // during a read is ignored until onCreate or onResume clears the flag.
        if (!StatusHelper.getScanErrorFlag() && mReaderMode != null) {
            FileLogger.error("ScanDeviceActivity", "onTagDiscovered called with mode:" + mReaderMode);
            // mRemote is stored even when the check below fails, so finalizeCommunication can
            // still disconnect it.
            mRemote = ConnectionFactory.connect(1, ScanDeviceActivity.this, NfcV.get(tag));
            if (!MultiOneFieldAppApplication.isExternalReaderEnabled() && mRemote instanceof NfcManager2) {
                MultiOneFieldAppApplication.setNfcSessionActive(true);
                showActivityDialog();
                // Tag I/O is kept off the main thread; the busy panel is posted to the UI thread
                // first.
                new Thread(() -> launchReaderFromTag()).start();
            }
        }
    }

    /**
     * Code 5 is the scan list opened by onUseExternalNfcClick or connectBleDevice; on success it
     * picks up the driver and reader setting that screen left. Results arrive before onResume,
     * which may then auto-connect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.error("ScanDeviceActivity", "OnACtivity Result called " + requestCode + " == " + resultCode);
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                mConfigureUsingBleForAutoConnect = MultiOneFieldAppApplication.isExternalReaderEnabled();
                mBleConnectionService = MultiOneFieldAppApplication.getBleDriver();
                mReaderMode = (mReaderMode == null) ? ReaderMode.READER_MODE_READ : mReaderMode;
            }
        } else if (requestCode == 121 && resultCode == RESULT_OK) {
            // Code 121 is the Bluetooth enable request from connectBleDevice; once granted the
            // same path runs again.
            connectBleDevice();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Clearing here makes onResume reset the scan error flag unless a new tag arrives in between.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mTagDiscovered = false;
    }

    /**
     * Rechecks NFC and the Bluetooth auto-connect every time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ScanDeviceActivity", "onResume called " + MultiOneFieldAppApplication.isExternalReaderEnabled() + " " + MultiOneFieldAppApplication.isAutoConnectSkipped());
        if (mTagDiscovered == false) {
            StatusHelper.setScanErrorFlag(false);
        }
        isAutoStart = true;
        // Skipped with an external reader or while the busy panel is up, so a running read keeps
        // its panel.
        if (!MultiOneFieldAppApplication.isExternalReaderEnabled() && !resultUi) {
            checkNfcAdapter();
        }
        // A skip requested elsewhere lasts one resume: this else clears it, and it is also cleared
        // whenever auto-connect is off.
        if (!MultiOneFieldAppApplication.isAutoConnectSkipped() && mConfigureUsingBleForAutoConnect) {
            checkBleAvailability();
        } else {
            MultiOneFieldAppApplication.setAutoConnectSkipped(false);
        }
        if(mReaderMode == ReaderMode.READER_MODE_WRITE || mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The disconnect receiver is live only while the screen is started; a disconnect that happens
     * while it is stopped is not handled here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(mDisconnectGattServerReceiver, new IntentFilter("ble_disconnect"));
    }

    @Override
    protected void onStop() {
        hideActivityDialog();
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDisconnectGattServerReceiver);
    }

    /**
     * Asks whether to switch to an external scanner; the analytics event per mode is sent on every
     * tap, while the dialog is built only if none is showing.
     */
    private void showExitDialog() {

        boolean dialogShown = mExitDialog != null && mExitDialog.isShowing();
        if(mReaderMode == ReaderMode.READER_MODE_READ){
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnNotWorkingButtonInReadConfigureScreen());
        }else if(mReaderMode == ReaderMode.READER_MODE_CLONE_READ){
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnNotWorkingButtonInReadCloneScreen());
        }else if(mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE){
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnNotWorkingButtonInWriteCloneScreen());
        }else {
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnNotWorkingButtonInWriteConfigureScreen());
        }

        if (dialogShown == false) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View layout = inflater.inflate(R.layout.alert_dialog_two_button, null);
            TextView titleTextView = layout.findViewById(R.id.dialog_title);
            TextView messageTextView = layout.findViewById(R.id.dialog_message);
            ImageView okIcon = layout.findViewById(R.id.iconOk);
            View cancelIcon = layout.findViewById(R.id.iconClose);

            okIcon.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.GONE);

            titleTextView.setText(R.string.title_not_working);
            messageTextView.setText(R.string.text_help_stuck);
            AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(this);
            alertdialogBuilder.setView(layout);

            // The dialog's buttons are looked up after show(), once its content view exists.
            mExitDialog = alertdialogBuilder.create();
            mExitDialog.show();

            // Tapping outside does not close it; only the two buttons do.
            mExitDialog.setCanceledOnTouchOutside(false);

            Button okButton = (Button) mExitDialog.findViewById(R.id.primaryButton);
            okButton.setText(R.string.button_title_use_external_nfc_scanner);
            TextView ignoreButton = (TextView) mExitDialog.findViewById(R.id.negativeButton);
            ignoreButton.setText(getString(R.string.button_title_cancel));
            okButton.setOnClickListener((v)->onDialogConfirmClick());
            ignoreButton.setOnClickListener((v)->onDialogCancelClick());
        }
    }

    @Override
    protected void onSecondaryClick(View view){
        onUseExternalNfcClick();
    }
    /**
     * Also turns off the app's help-dialog setting before closing.
     */
    private void onDialogCancelClick() {
        MultiOneFieldAppApplication.setShowHelpDialog(false);
        mExitDialog.dismiss();
    }

    /**
     * Confirming closes the dialog and goes straight to the scanner flow, which may first ask to
     * turn Bluetooth on.
     */
    private void onDialogConfirmClick() {
        mExitDialog.dismiss();
        connectBleDevice();
    }
    private void onHelpClick() {
        showExitDialog();
    }

    /**
     * Receives the outcome of a read or write. The Remote is disconnected first; if there was none
     * or disconnecting failed, the outcome becomes PROGRAMMING_UNSUCCESSFUL even if it reported
     * success.
     */
    public void onDriverStatusChanged(StatusHelper.ErrorType errorType) {
        FileLogger.error("ScanDeviceActivity", " Status of the Driver " + errorType.name());
        isCommunicatorEnabled = false;

        if (!finalizeCommunication()) {

            errorType = StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL;
        }

        if (!isFinishing()) {
            // Any outcome other than success goes to the error screen with flags describing the
            // current flow, so that screen can offer the matching retry path.
            if (errorType != StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL) {
                hideActivityDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("configure device using ble", mConfigureUsingBleForAutoConnect);
                bundle.putBoolean("Program through Profile", isProgrammedThroughProfile);
                bundle.putBoolean("Clone UI Flow",mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE);
                bundle.putBoolean("Is Clone Read", mReaderMode == ReaderMode.READER_MODE_CLONE_READ);
                bundle.putBoolean("Import DCF Flow", mReaderMode == ReaderMode.READER_MODE_WRITE_DCF);
                StatusHelper.launchErrorScreen(errorType,bundle,this);
                isBleScanEnabled = false;
                return;
            } else {

                // On success the result screen is opened from here only when mRemote is an
                // NfcManager2.
                MultiOneFieldAppApplication.setProgrammingPending(false);
                if (mRemote instanceof NfcManager2) {
                    try {
                        PreferenceStore preferenceStore = new PreferenceStore(this, MultiOneFieldAppApplication.getPreferenceName());
                        ((NfcManager2) mRemote).commitLock();
                        Log.e("ScanDeviceActivity","On Launch of Result Screen " + getIntent().getAction());
                        SnoProfile currentProfile = MultiOneFieldAppApplication.getSnoProfile();
                        if(currentProfile!=null)
                            currentProfile.setLastWrite(DateUtils.getCurrentCalendar());
                        // A CodedException or IOException from the lock or screen launch re-enters
                        // this method as a failure, which disconnects again and shows the error
                        // screen.
                        openProgramStatusScreen();
                    } catch (CodedException | IOException exception) {
                        ErrorReporter.logStackTrace("ScanDeviceActivity", exception);
                        onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                    }
                }
                hideActivityDialog();
                isBleScanEnabled = false;
            }
        }
    }

    /**
     * Passes the flow flags on, closes this screen, plays the success sound and, for a dongle that
     * set the initialised flag, disconnects it.
     */
    private void openProgramStatusScreen() {
        Intent resultIntent = new Intent(ScanDeviceActivity.this, ProgramStatusActivity.class);

        resultIntent.putExtra("configure device using ble", mConfigureUsingBleForAutoConnect);
        resultIntent.putExtra("Program through Profile", isProgrammedThroughProfile);
        resultIntent.putExtra("Programmed profile using nfc", true);
        resultIntent.putExtra("Clone UI Flow", mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE);
        resultIntent.putExtra("Import DCF Flow", mReaderMode == ReaderMode.READER_MODE_WRITE_DCF);
        startActivity(resultIntent);
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        SoundPlayer.playSound(this.getApplicationContext(), SoundPlayer.Result.SUCCESS);
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.getBleDriver().disconnect();
        }
    }

    /**
     * Three outcomes: NFC on draws the scan screen and returns true; no NFC hardware draws the
     * scan screen and returns false; NFC present but off shows the enable-NFC screen and returns
     * false.
     */
    private boolean checkNfcAdapter() {
        Log.e("ScanDeviceActivity", "Check nfc called");
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            refreshScreenState();
            return true;
        } else if (nfcAdapter == null) {
            refreshScreenState();
            return false;
        } else if (!nfcAdapter.isEnabled()) {
            showNfcUi();
            return false;
        } else {
            refreshScreenState();
            return false;
        }
    }

    /**
     * Both are posted to the UI thread so the reader threads and Bluetooth callbacks can call
     * them.
     */
    private void showActivityDialog() {
        Log.e("ScanDeviceActivity", "show loading");
        runOnUiThread(()->showMessage());
    }
    public void hideActivityDialog() {
        Log.e("ScanDeviceActivity", "hide loading");
        runOnUiThread(()->hideMessage());
    }

    /**
     * Replaces the scan screen with a prompt to enable NFC; its button opens the system NFC
     * settings.
     */
    private void showNfcUi() {
        Log.e("ScanDeviceActivity", "ConfigurationSetupScreen");
        setTitle(getString(R.string.title_device_configuration_setup));
        modeText.setText(R.string.enable_nfc_mode);
        descriptionText.setText(R.string.enable_nfc_description);
        mNfcEnableButton.setVisibility(View.VISIBLE);
        mCardView.setVisibility(View.GONE);
        mNfcEnableButton.setOnClickListener((v) -> onEnableNfcClick());
    }

    /**
     * Picks the idle description from mode and reader type; WRITE_DCF shares the configure text
     * and CLONE_WRITE has its own clone text.
     */
    private String chooseModeHelpMessage() {
        int stringResId;
        if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
            stringResId = mReaderMode == ReaderMode.READER_MODE_READ || mReaderMode == ReaderMode.READER_MODE_CLONE_READ
                    ? R.string.description_scan_external
                    : R.string.description_configure_external;
        } else {
            stringResId = mReaderMode == ReaderMode.READER_MODE_READ || mReaderMode == ReaderMode.READER_MODE_CLONE_READ
                    ? R.string.description_scan_internal
                    : R.string.description_configure_internal;
        }
        String message = getString(stringResId);
        // mReaderMode is set in onCreate, so the switch always has a value.
        switch (mReaderMode) {
            case READER_MODE_READ:
                return MultiOneFieldAppApplication.isExternalReaderEnabled()
                        ? getString(R.string.description_scan_external)
                        : getString(R.string.description_scan_internal);
            case READER_MODE_WRITE:
            case READER_MODE_WRITE_DCF:
                return MultiOneFieldAppApplication.isExternalReaderEnabled()
                        ? getString(R.string.description_configure_external)
                        : getString(R.string.description_configure_internal);
            case READER_MODE_CLONE_READ:
                return MultiOneFieldAppApplication.isExternalReaderEnabled()
                        ? getString(R.string.description_scan_external)
                        : getString(R.string.description_scan_internal);
            case READER_MODE_CLONE_WRITE:
                return MultiOneFieldAppApplication.isExternalReaderEnabled()
                        ? getString(R.string.description_clone_external)
                        : getString(R.string.description_clone_internal);
            default:
                return "";
        }
    }
    /**
     * Returns true only when a Remote existed and disconnect succeeded; a failure is logged and
     * dismisses mActivityDialog.
     */
    public boolean finalizeCommunication() {
        try {
            if (mRemote != null) {
                mRemote.disconnect();
                return true;
            }
            return false;
        } catch (CodedException | IOException exception) {
            FileLogger.error("ScanDeviceActivity", "Finalize Communication Failed" + exception);
            ErrorReporter.logStackTrace("ScanDeviceActivity", exception);
            if (mActivityDialog != null) {
                mActivityDialog.dismiss();
            }
        }
        return false;
    }

    /**
     * Stops the current driver's scan and clears the shared driver, then resets every driver in
     * the app's list and empties it. mBleConnectionService keeps its reference.
     */
    private void releaseBleResource() {
        if (mBleConnectionService != null) {
            mBleConnectionService.stopScan();
            MultiOneFieldAppApplication.setBleDriver(null);
        }

        ArrayList deviceConnections = MultiOneFieldAppApplication.getDriverList();

        // Null entries are skipped so one empty slot does not stop the others from resetting.
        for (BleDriver connectionService : (ArrayList<BleDriver>) deviceConnections) {
            if (connectionService != null) {
                connectionService.reset();
            }
        }
        MultiOneFieldAppApplication.getDriverList().clear();
    }

    /**
     * Request code 1 has no branch in onActivityResult; on return onResume's checkNfcAdapter
     * redraws the screen.
     */
    private void onEnableNfcClick() {
        Log.d("ScanDeviceActivity","Click Enable NFC Of Phone");
        final Intent intent = new Intent("android.settings.NFC_SETTINGS");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void onBackNavigationClick() {
        onBackPressed();
    }

    /**
     * Write modes close this screen with the back animation; read modes use the default back
     * handling. Each path sends its own analytics event.
     */
    @Override
    public void onBackPressed() {
        if((mReaderMode == ReaderMode.READER_MODE_WRITE) || (mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE)) {
            if (mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnBackButtonOfWriteCloneDriver());
            } else {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnBackButtonOfWriteConfigureDriverScreen());
            }
            finish();
            overridePendingTransition(R.anim.back_in,R.anim.back_out);
        } else {
            if (mReaderMode == ReaderMode.READER_MODE_CLONE_READ) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnBackButtonOfCloneReadDriverScreen());
            } else {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnBackButtonOfConfigureReadDriverScreen());
            }
            super.onBackPressed();
        }
    }

    /**
     * In the four listed modes without profile flow this screen is restarted through a fresh
     * intent with no extras, so the new one falls back to READ mode; profile flow and every other
     * mode open the scan list.
     */
    private void ScanListClick() {
        Intent bleIntent = null;

        if ((mReaderMode == ReaderMode.READER_MODE_READ) || (mReaderMode == ReaderMode.READER_MODE_WRITE)
                || mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE || (mReaderMode == ReaderMode.READER_MODE_CLONE_READ)){

            if(!isProgrammedThroughProfile) {
                bleIntent = new Intent(this, ScanDeviceActivity.class);
                bleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else{
                bleIntent = new Intent(this, BleScanListActivity.class);
                bleIntent.putExtra("Program through Profile", isProgrammedThroughProfile);
            }
        }else {
            bleIntent = new Intent(this, BleScanListActivity.class);
            bleIntent.putExtra("Program through Profile", isProgrammedThroughProfile);
        }
        startActivity(bleIntent);
        // Read modes close this screen with the back animation; write modes keep it underneath and
        // slide forward.
        if((mReaderMode == ReaderMode.READER_MODE_READ) || (mReaderMode == ReaderMode.READER_MODE_CLONE_READ)){
            overridePendingTransition(R.anim.back_in,R.anim.back_out);
            finish();
        } else {
            overridePendingTransition(R.anim.right_in,
                    R.anim.right_out);
        }
    }

    /**
     * Goes to the scanner list in READ mode whatever the current mode, under request code 5, after
     * releasing every driver.
     */
    private void onUseExternalNfcClick() {
        FileLogger.debug("ScanDeviceActivity", "Click Use External NFC Scanner");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickUseExternalNfcScanner());
        if (isAutoStart) {
            isAutoStart = false;
            releaseBleResource();
            final Intent intent = new Intent(this, BleScanListActivity.class);
            intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_READ);
            intent.putExtra("is_from_scan_screen", true);
            startActivityForResult(intent, 5);
            overridePendingTransition(R.anim.right_in,
                    R.anim.right_out);
        }
    }

    /**
     * With Bluetooth off it only asks to enable it (code 121) and stops; the retry comes from
     * onActivityResult. Otherwise it opens the scanner list with the current mode under code 5.
     */
    private void connectBleDevice() {
        FileLogger.debug("ScanDeviceActivity", "Click Use External NFC Scanner");
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {

            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 121);
            return;
        }
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickUseExternalNfcScanner());
        releaseBleResource();
        final Intent intent = new Intent(this, BleScanListActivity.class);
        intent.putExtra("current_nfc_reader_mode", mReaderMode);
        intent.putExtra("is_from_scan_screen", true);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.right_in,
                R.anim.right_out);
    }

    /**
     * Called from the Bluetooth listener: wraps the dongle driver in a Remote, shows the busy
     * panel unless finishing, and runs the read on a stored worker thread.
     */
    private void initCommunicatorAndLaunch() {
        mRemote = ConnectionFactory.connect(3, this, mBleConnectionService);
        if (!isFinishing()) {
            showActivityDialog();
        }
        mHelperThread = new Thread(() -> this.launchReaderFromThread());
        mHelperThread.start();
    }

    /**
     * Responses to the inventory setting are ignored; the 280 ms sleep blocks whichever thread
     * delivered "Connected".
     */
    private void sleepAfterInventoryConfig() {
        mBleConnectionService.configureInventory(300, new ResponseCallback() {
            @Override
            public void onResponse(String response) {}

            @Override
            public void onError(String error) {}
        });
        // give the dongle time to apply the inventory setting
        try {
            Thread.sleep(280L);
        } catch (InterruptedException exception) {
            FileLogger.warn("ScanDeviceActivity", "InterruptedException: " + exception.getMessage());
            ErrorReporter.logStackTrace("ScanDeviceActivity", exception);
            // Restores the interrupt status so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Both read mRemote when the thread runs, so they use whatever Remote is stored at that
     * moment.
     */
    private void launchReaderFromTag() {
        startReader(mRemote);
    }

    private void launchReaderFromThread() {
        startReader(mRemote);
    }

    /**
     * Does nothing without a saved address. Three cases: driver present but not connected
     * registers the device; driver connected adds the listener and replays "Connected" by hand; no
     * driver creates a FEIG or Tertium controller (by the saved name) that registers once its
     * service is bound.
     */
    private void connectSavedBleDevice() {
        final String m_btDevAddress = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");
        // An empty or missing saved address means no dongle was remembered.
        if ((m_btDevAddress == null) || (m_btDevAddress.length() <= 0))
            return;
        if (mBleConnectionService != null) {
            if (mBleConnectionService.getConnectionState() != ConnectionState.CONNECTED) {
                FileLogger.error("ScanDeviceActivity", "bleController not connected");
                showActivityDialog();
                // The busy label is overwritten after showActivityDialog set its mode label.
                mTextBusy.setText(getString(R.string.label_processing_write));
                mBleConnectionService.registerDevice(m_btDevAddress, mStatusReceiver);
            } else {
                FileLogger.error("ScanDeviceActivity", "bleController connected");
                mBleConnectionService.addListener(mStatusReceiver);
                // Replaying "Connected" runs the handshake branch on this thread at once; if
                // isBleScanEnabled is still true it instead reaches the final else.
                mStatusReceiver.onStatusChanged("Connected", -1,-1);
            }
        } else {
            showActivityDialog();
            mTextBusy.setText(getString(R.string.label_processing_find));
            // Reads mBleConnectionService when it runs, so it relies on the assignment below
            // having happened before the service is bound.
            Callback registerWhenBound = new Callback() {
                @Override
                public void onDone() {
                    FileLogger.error("ScanDeviceActivity", "bleController onServiceConnected");
                    MultiOneFieldAppApplication.setBleDriver(mBleConnectionService);
                    mBleConnectionService.registerDevice(m_btDevAddress, mStatusReceiver);
                }
            };
            // A remembered FEIG reader (its name holds "ECCO", as the FEIG scan keeps them).
            mBleConnectionService = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Name", "").contains("ECCO")
                    ? new FeigDongleController(MultiOneFieldAppApplication.getAppContext(), registerWhenBound)
                    : new TertiumDongleController(MultiOneFieldAppApplication.getAppContext(), registerWhenBound);
        }


    }

    /**
     * Separate handler so the button's lambda stays one call.
     */
    private void onScanListClick() {
        ScanListClick();
    }

    private void onScreenStepChanged(DeviceOperation device) {
        handleScreenStep(device);
    }

    /**
     * Only ERROR results are shown; their code is a string resource id.
     */
    private void onResultUpdate(Resource result) {
        if (result.getStatus() == ResultStatus.ERROR) {
            SnackbarUtils.showSnackbar(this, findViewById(R.id.coordinatorLayout), getString(result.getCode()));
        }
    }

    /**
     * A FrameException from the availability check becomes a CodedException with no message, so
     * callers see one error type.
     */
    public boolean runDriverInit() throws CodedException, IOException {
        try {
            return mRemote.isAvailable(this);
        } catch (FrameException exception) {
            FileLogger.error("ScanDeviceActivity", "Invalid driver key");
            throw new CodedException();
        }
    }

    /**
     * Without Bluetooth all drivers are released. Write modes connect while the external reader is
     * enabled; read modes always try; other modes do nothing.
     */
    private void checkBleAvailability() {
        Log.e("ScanDeviceActivity", "check ble availability");
        // With Bluetooth unavailable every driver is released and nothing connects.
        if (!BluetoothMonitor.isBluetoothAvailable()) {
            releaseBleResource();
            return;
        } else if (((mReaderMode == ReaderMode.READER_MODE_WRITE) || (mReaderMode == ReaderMode.READER_MODE_CLONE_WRITE) || (mReaderMode == ReaderMode.READER_MODE_WRITE_DCF)) && MultiOneFieldAppApplication.isExternalReaderEnabled()) {
            connectSavedBleDevice();
        } else {
            if ((mReaderMode != ReaderMode.READER_MODE_READ) && (mReaderMode != ReaderMode.READER_MODE_CLONE_READ))
                return;
            connectSavedBleDevice();
        }

    }

    /**
     * Both hand results from worker threads to the UI thread through Runnable objects that keep
     * this activity.
     */
    public void onDevicesScanned(final SnoProgramController snoProgramController, final List detectedDevices) {
        runOnUiThread(new DeviceListUpdateRunnable(this, snoProgramController, detectedDevices));
    }

    public void onReaderSessionReady(ReadController newTaskThread) {
        runOnUiThread(new ReaderSessionRunnable(this, newTaskThread));
    }
    /**
     * Four modes raise the scan error flag, which onTagDiscovered treats as busy, and start a
     * ReadController; WRITE_DCF starts a DcfController without raising it.
     */
    private void startReader(Remote communicator) {
        NfcExceptionHandler extractorListener = new NfcExceptionHandler(this, mReaderMode);
        switch (mReaderMode) {
            case READER_MODE_READ:
            case READER_MODE_CLONE_READ:
            case READER_MODE_CLONE_WRITE:
            case READER_MODE_WRITE:
                // Raised before reading starts, so a tag that arrives during startReading is
                // already ignored.
                StatusHelper.setScanErrorFlag(true);
                mReaderTask = new ReadController(communicator, this, mReaderMode, extractorListener);
                mReaderTask.startReading();
                return;
            case READER_MODE_WRITE_DCF:
                mDcfTask = new DcfController(this, communicator, extractorListener);
                mDcfTask.programDevice();
                return;
            default:
                return;
        }
    }


}
