/*
 * Builds and shows a list of details for the current device, drawn from a device profile and the
 * app session. It can share those details as a pretty-printed JSON attachment through a send
 * intent, or launch a scan activity to clone-write the settings to another device.
 * aboutDeviceData, items and aocChannels are shared between the builder, the list adapter and the
 * JSON export. A one-shot Timer and the storageReady flag coordinate clearing of the email
 * directory before an attachment is written. Lifecycle callbacks register the GPS broadcast
 * receiver and, in clone flow with an external reader, the BLE scan callback.
 */
package qrconfig;

import share.PreferredApp;
import share.ShareData;
import share.ShareDataException;
import share.ShareHelper;

import app.obdeto.ScanCallback2;

import logging.FileLogger;

import bluetooth.BluetoothMonitor;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.GsonBuilder;
import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.model.AOCMultiChannelData;
import com.philips.lighting.multionefieldapp.model.AboutDeviceData;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.QRScanProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.StepViewModel;

import app.databinding.ListPanelBinding;
import app.devices.ui.DeviceInfoAdapter;
import app.analytics.AnalyticsEventsKt;
import app.screen.DeviceOperation;
import app.screen.FileUtil;
import app.screen.ListViewUtils;
import app.screen.ReaderMode;
import app.pcc.PccInitializer;
import app.pcc.PccRegistrar;
import app.tls.AssetTlsConnectionFactory;
import ui.scan.DeviceDetailList;
import session.AppSession;
import capability2.DeviceProperties;
import driver.DriverKeyManager;
import dates.Timestamps;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AboutDeviceFragment extends Fragment {


    private static final String TAG = "AboutDeviceFragment";

    /**
     * Created in onCreateView and unregistered in onStop, so onStop relies on onCreateView having
     * run first.
     */
    private BluetoothMonitor connectionHelper;

    /**
     * Holds the most recently scheduled storage check; cancelTimer stops it and clears the
     * reference to null.
     */
    private Timer timer;
    private ListView listView;
    /**
     * Rows produced by DeviceDetailList; this field is replaced with a new list each time
     * loadDeviceData runs.
     */
    private List items = new ArrayList<>();
    /**
     * The same list instance is handed to each new adapter and refilled by buildAboutDeviceData,
     * so the multi-channel rows the adapter shows depend on it.
     */
    private List<AOCMultiChannelData> aocChannels = new ArrayList<AOCMultiChannelData>();
    private DeviceInfoAdapter adapter;

    private ListPanelBinding binding;
    /**
     * Read from intent extras in onCreateView. calledFromReadScreen selects the backup profile.
     * cloneUiFlow limits the list to identity rows and enables the BLE clone callback.
     */
    private boolean calledFromReadScreen;
    private boolean cloneUiFlow;
    /**
     * Records whether the last recursive delete of the email directory succeeded. The timer task
     * skips its delete while this is true.
     */
    private boolean storageReady;
    private boolean pending = false;

    private StepViewModel viewModel;

    /**
     * Last built export model. It stays null until loadDeviceData runs, and buildJson returns an
     * empty string while it is null.
     */
    private AboutDeviceData aboutDeviceData = null;
    private String aocValue;
    private Dialog progressDialog;
    private Dialog loadingDialog;

    ViewDataBinding viewBinding;

    /**
     * Installed as the BLE driver filter in onResume. onStarted turns a scan start into a
     * programmatic click on the first button; the message and result callbacks ignore their input.
     */
    ScanCallback2 cloneListener = new ScanCallback2() {
        @Override
        public void onMessage(String message) {

        }

        @Override
        public void onStarted() {
            // The callback may arrive off the main thread, so the click is posted to the UI thread
            // before it touches the view.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FileLogger.error(TAG, "Set clone button clicked...");

                    binding.firstButton.performClick();
                }
            });
        }

        @Override
        public void onResult(String message, String data) {

        }

    };

    /**
     * Each GPS location change broadcast rebuilds the whole list and export model, so a refreshed
     * location appears in the list.
     */
    BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            aboutDeviceData = loadDeviceData();
        }
    };

    private boolean isStorageReady() {
        return storageReady;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is inflated unattached (false). Its root is returned as the fragment view
        // and is also cast to ListPanelBinding below.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.list_panel, container, false);

        View view = viewBinding.getRoot();

        // Each subsystem is initialised only once per process. A TLS setup failure is logged and
        // view creation goes on without it.
        try {
            if (!PccInitializer.isInitialized()) {
                PccInitializer.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }

            if (!DriverKeyManager.isInitialized()) {
                DriverKeyManager.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
        } catch (AssetTlsConnectionFactory.TlsSetupException e) {
            FileLogger.error(TAG, e.getMessage());
        }

        // A missing extra means called from the read screen (default true) and not clone flow
        // (default false).
        calledFromReadScreen = getActivity().getIntent().getBooleanExtra("Called from read screen", true);

        cloneUiFlow = getActivity().getIntent().getBooleanExtra("Clone UI Flow", false);
        viewModel = new StepViewModel();

        progressDialog = new Dialog(getActivity(), R.style.MyTheme);
        loadingDialog = new Dialog(getActivity(), R.style.MyTheme);

        binding = (ListPanelBinding) viewBinding;
        binding.setViewModel(viewModel);

        // Only clone flow entered from the read screen shows the progress indicator and the clone
        // button background; every other combination hides progress.
        if (cloneUiFlow == true && calledFromReadScreen == true) {
            FileLogger.debug(TAG, "Launch Clone Drivers Screen");/* Analytics added here */
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloneDriversScreen(MultiOneFieldAppApplication.getSnoProfile().getFirmwareVersion(), String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled()), SnoProfile.getDeviceUUID(), MultiOneFieldAppApplication.getSnoProfile().getDeviceName(), MultiOneFieldAppApplication.getSnoProfile().getProduct12NC()));
            viewModel.progress.set(View.VISIBLE);
            binding.secondButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_clone));

        } else {
            FileLogger.debug(TAG, "Click Specification");/* Analytics added here */
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickSpecification(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled()), String.valueOf(calledFromReadScreen)));
            viewModel.progress.set(View.GONE);
        }

        // Order matters: setupListView assigns listView, which loadDeviceData uses right away; the
        // view model must exist before observeClicks subscribes to it.
        connectionHelper = new BluetoothMonitor();
        setupListView(view);
        aboutDeviceData = loadDeviceData();
        observeClicks(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so location broadcasts only rebuild the list
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(gpsReceiver);
        // Uses the same three conditions as onResume, so the BLE driver is closed only when its
        // filter was set.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized() && cloneUiFlow == true) {
            MultiOneFieldAppApplication.getBleDriver().close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("action_gps_location_change");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(gpsReceiver, filter);
        // In clone flow with an external reader, the clone callback is installed and any running
        // scan is stopped.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized() && cloneUiFlow == true) {
            MultiOneFieldAppApplication.getBleDriver().setFilter(cloneListener);
            stopReader();
        }
    }

    /**
     * Picks a profile, rebuilds the rows and export model, and installs a fresh adapter. It also
     * assigns aboutDeviceData itself, besides returning it.
     */
    private AboutDeviceData loadDeviceData() {


        AppSession session = MultiOneFieldAppApplication.getAppSession();
        // The read screen shows the backup profile; every other caller shows the current profile.
        SnoProfile profile = calledFromReadScreen ? MultiOneFieldAppApplication.getBackupSnoProfile() : MultiOneFieldAppApplication.getSnoProfile();
        DeviceDetailList deviceDetailList = new DeviceDetailList();
        aboutDeviceData = buildAboutDeviceData(deviceDetailList,
                profile, session);

        items = deviceDetailList.getInfos();
        // A new adapter is created on each rebuild rather than updating the old one, using the new
        // items and the shared aocChannels list.
        adapter = new DeviceInfoAdapter(getActivity(), R.layout.device_info_list_item, items, aocChannels);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        adapter.setAocChannels(aocChannels);
        // Sets the list height from its children so every row is measured and shown.
        ListViewUtils.setListViewHeightBasedOnChildren(listView);
        adapter.notifyDataSetChanged();
        return aboutDeviceData;
    }

    /**
     * Schedules a delayed cleanup of the email directory when the user returns from the summary.
     */
    public void onBackFromSummary() {
        scheduleStorageCheck();
        FileLogger.debug(TAG, "Clicked on Back from Summary " + getActivity().getIntent().getAction());

    }

    /**
     * Serialises the whole export model with Gson, pretty-printed. It returns an empty string
     * while no data has been built.
     */
    private String buildJson() {

        if (aboutDeviceData == null) {
            return "";
        }

        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(aboutDeviceData);
    }

    private void stopReader() {
        MultiOneFieldAppApplication.getBleDriver().stopScan();
    }

    private void observeClicks(View root) {

        // The view model's back event triggers the email share and its next event triggers
        // cloning. Both are observed with the fragment as lifecycle owner.
        viewModel.getBackEvent().observe(this, this::onEmailSpecClicked);
        viewModel.getNextEvent().observe(this, this::onCloneDriverClicked);
    }

    private void onCloneDriverClicked(Boolean aBoolean) {

        FileLogger.debug(TAG, "Click Clone Driver" + getActivity().getIntent().getAction());/* Analytics added here */
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickCloneDriver(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));


        // An external reader needs Bluetooth. If it is off, enabling is requested and the scan
        // starts later from onActivityResult; the internal reader path starts the scan at once.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
            boolean bluetooth = BluetoothMonitor.isBluetoothAvailable();
            if (bluetooth) {
                startCloneScan();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 501 is matched in onActivityResult to resume the clone scan.
                startActivityForResult(enableBtIntent, 501);
            }
        } else {
            startCloneScan();

        }
    }

    private void onEmailSpecClicked(Boolean aBoolean) {

        FileLogger.debug(TAG, "Click Email Specification" + getActivity().getIntent().getAction());/* Analytics added here */
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickEmailSpecification(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));


        // The export reflects aboutDeviceData as last rebuilt, for example after the latest GPS
        // broadcast.
        shareData(buildJson());
    }

    private void shareData(String json) {
        try {
            // A ShareDataException from building or sending the share is logged at debug level and
            // otherwise ignored.
            ShareHelper.share(getActivity(), buildShareIntent(json));
        } catch (ShareDataException d) {
            FileLogger.debug(TAG, "ShareDataException :: " +d);
        }
    }


    private void setupListView(View root) {

        listView = (ListView) root.findViewById(R.id.listView);

        // The title is hidden when the host activity is ConfigureDeviceActivity and shown
        // otherwise.
        if (getActivity() instanceof ConfigureDeviceActivity) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Fills deviceDetailList with display rows and returns a matching AboutDeviceData. QR flow
     * takes a separate branch. With no profile or session outside QR flow, it returns an empty
     * model and adds no rows.
     */
    public AboutDeviceData buildAboutDeviceData(DeviceDetailList deviceDetailList, SnoProfile snoProfile, AppSession session) {

        AboutDeviceData data = new AboutDeviceData();
        // The full branch runs only outside QR flow and only with both a profile and a session
        // present.
        if (snoProfile != null && session != null && !MultiOneFieldAppApplication.isQrFlow()) {
            Map<String, Object> credentialsData = new HashMap<String, Object>();

            String deviceName = snoProfile.getDeviceName();
            // An empty device name is replaced with the fixed label "SNO 110", so the list and the
            // share file name always have a name.
            if (deviceName.isEmpty()) {
                deviceName = "SNO 110".toString();
            }
            String product12NCNumber;
            String UniqueProductId;
            String firmWareVersion;
            DeviceProperties deviceProperties = session.getDeviceProperties();
            product12NCNumber = deviceProperties.getProduct12NCNumber();
            UniqueProductId = snoProfile.getDeviceUUID();
            // The firmware text is formatted by DeviceDetailList from the session's device
            // properties, not read from the profile.
            firmWareVersion = deviceDetailList.formatVersion(deviceProperties);
            DynadimProfile dynadimProfile = snoProfile.getDynadimProfile();
            String gps = snoProfile.getGps();
            String standardLocalTime = snoProfile.getStandardLocalTime();
            int systemStartsCount = snoProfile.getSystemStartsCount();

            long systemOnTimeCount = snoProfile.getSystemOnTime();

            String faultCodeString = snoProfile.getHistoryFaultCode();

            String systemOnTime;

            data.setDeviceName(deviceName);
            PccRegistrar pccRegistrar = new PccRegistrar();

            // The PCC registrar token is stored in the model's email field.
            String token = pccRegistrar.getToken();
            data.setEmail(token);

            deviceDetailList.addInfo(getString(R.string.device_name), deviceName);
            credentialsData.put("Device Name", deviceName);

            // The product code, firmware and UUID rows are added only when their value is non-null
            // and non-empty; otherwise the row is left out.
            if (product12NCNumber != null && product12NCNumber.length() > 0) {
                data.setGlobalProductCode(product12NCNumber);
                deviceDetailList.addInfo(getString(R.string.product12NC_label), product12NCNumber);
                credentialsData.put("Global Product Code", product12NCNumber);
            }
            if (firmWareVersion != null && firmWareVersion.length() > 0) {
                data.setFirmWareVersion(firmWareVersion);
                deviceDetailList.addInfo(getString(R.string.firmaware_version_label), firmWareVersion);
                credentialsData.put("Firmware Version", firmWareVersion);

            }
            if (UniqueProductId != null && UniqueProductId.length() > 0) {
                data.setUniqueProductId(UniqueProductId);
                deviceDetailList.addInfo(getString(R.string.device_UUID), UniqueProductId);
                credentialsData.put("UUID", UniqueProductId);
            }

            // In clone flow the list stops after the identity rows; configuration, GPS, time and
            // counters are skipped.
            if (cloneUiFlow == false) {
                // A negative ALO percentage means no ALO row at all. Otherwise an enabled ALO
                // shows the percentage, for example 80 gives "80%", and a disabled one shows the
                // off text.
                if (snoProfile.getAloPercentage() >= 0) {
                    if (snoProfile.isAloEnabled() == true) {
                        String aloFinalValue = snoProfile.getAloPercentage() + "%";
                        data.setAloValue(aloFinalValue);
                        deviceDetailList.addInfo(getString(R.string.alo_output_label), aloFinalValue);
                        credentialsData.put("ALO Output", aloFinalValue);
                    } else {
                        data.setAloValue(getString(R.string.list_off));
                        deviceDetailList.addInfo(getString(R.string.alo_output_label), data.getAloValue());
                        credentialsData.put("ALO Output", data.getAloValue());
                    }
                }

                // getAoc below zero skips all AOC rows. Otherwise exactly one of four forms is
                // used, checked in order: single current, tunable-white pair, multi-channel, off.
                if (snoProfile.getAoc() >= 0) {
                    // When AOC is enabled, the current comes from getAocPercentage; for example
                    // 350 shows as "350 mA".
                    if (snoProfile.isAocEnable() == true) {
                        aocValue = snoProfile.getAocPercentage() + " mA";
                        data.setAocValue(aocValue);
                        deviceDetailList.addInfo(getString(R.string.aoc_label), aocValue);
                        credentialsData.put("AOC Output", aocValue);
                    } else if (snoProfile.getCoolTWAoc() > 0 || snoProfile.getWarmTWAoc() > 0) {
                        String coolTWAOCValue, WarmTWAOCValue;
                        coolTWAOCValue = snoProfile.getCoolTWAoc() + " " + "mA";
                        WarmTWAOCValue = snoProfile.getWarmTWAoc() + " " + "mA";
                        data.setTwCoolAocValue(coolTWAOCValue);
                        data.setTwWarmAocValue(WarmTWAOCValue);
                        deviceDetailList.addAocInfo(getString(R.string.aoc_label), getString(R.string.tw_cool_aoc_label), coolTWAOCValue, getString(R.string.tw_warm_aoc_label), WarmTWAOCValue);
                        credentialsData.put("TW Cool AOC", coolTWAOCValue);
                        credentialsData.put("TW Warm AOC", WarmTWAOCValue);
                    } else if (snoProfile.isAocmcEnabled() == true) {
                        // Clearing first stops repeated rebuilds, such as on GPS broadcasts, from
                        // stacking duplicate channels into the shared list the adapter shows. The
                        // AOC row itself gets an empty value; the channels carry the numbers.
                        aocChannels.clear();
                        deviceDetailList.addInfo(getString(R.string.aoc_label), "");
                        int channelNumber = 1;
                        List<AOCMultiChannelData> dataList = new ArrayList<AOCMultiChannelData>();
                        int[] intValues = snoProfile.getAocMultiChannelValue();
                        // Channels are numbered from 1 in array order, each built with bounds 0
                        // and 100; for example {30, 70} gives "Channel 1"=30 and "Channel 2"=70.
                        for (int value : intValues) {
                            int channel = channelNumber++;
                            int initialValue = value;
                            AOCMultiChannelData aocChannel = new AOCMultiChannelData("Channel " + channel, initialValue, 0, 100);
                            dataList.add(aocChannel);
                            aocChannels.add(aocChannel);
                        }
                    } else {
                        Log.d(TAG, "setAboutDeviceDataIntoList:  AOC Disabled");
                        aocValue = getString(R.string.list_off);
                        data.setAocValue(aocValue);
                        deviceDetailList.addInfo(getString(R.string.aoc_label), aocValue);
                        credentialsData.put("AOC Output", aocValue);
                    }
                }

                // The Boolean has three states: null adds no DALI row, true shows one label, and
                // false shows the off text.
                Boolean daliPowerSupply = snoProfile.daliPowerSupplyCheckbox();

                if (daliPowerSupply != null) {

                    if (daliPowerSupply) {
                        deviceDetailList.addInfo(getString(R.string.dali_power_supply_label), getString(R.string.dali_power_supply_label_one));
                        // On true, the list row and the exported value use two different string
                        // resources.
                        data.setDaliPowerSupplyValue(getString(R.string.dali_power_supply_label_two));

                    } else {
                        deviceDetailList.addInfo(getString(R.string.dali_power_supply_label), getString(R.string.list_off));
                        data.setDaliPowerSupplyValue(getString(R.string.list_off));

                    }

                }
                // A null Dynadim profile adds no row. When enabled, the dim steps go to the model
                // and the whole profile to the list; when disabled, both show off.
                if (dynadimProfile != null) {
                    if (dynadimProfile.isDynaDimmerEnabled()) {
                        data.setDynadimProfile(dynadimProfile.getDimSteps());
                        deviceDetailList.addDynadimInfo(getString((R.string.dynadimmer_label)), dynadimProfile);

                    } else {
                        data.setDynadimValue(getString(R.string.list_off));
                        deviceDetailList.addInfo(getString(R.string.dynadimmer_label), getString(R.string.list_off));
                    }
                    credentialsData.put("DynaDimmer", dynadimProfile);
                }

                // Empty GPS and local time values are replaced with fallback strings, so these
                // rows are always present.
                if (gps.isEmpty()) {
                    gps = getString(R.string.unknown);
                }
                if (standardLocalTime.isEmpty()) {
                    standardLocalTime = getString(R.string.gps_local_time_label);
                }

                deviceDetailList.addInfo(getString(R.string.gps_location_label), gps);
                data.setGps(gps);
                credentialsData.put("GPS Location", gps);
                deviceDetailList.addInfo(getString(R.string.date_time_label), standardLocalTime);
                data.setDateAndTime(standardLocalTime);
                credentialsData.put("Time", standardLocalTime);
                // -1 means not available. Otherwise the count is split as seconds; for example
                // 3725 gives 3725%60=5 s, 62%60=2 min and 62/60=1 hr, shown as "1 hr(s) 2 min 5
                // s".
                if (systemOnTimeCount != -1) {
                    long totalSeconds;
                    long sec;
                    long min;
                    long hr;
                    totalSeconds = systemOnTimeCount;
                    sec = totalSeconds % 60;
                    totalSeconds = totalSeconds / 60;
                    min = totalSeconds % 60;
                    totalSeconds = totalSeconds / 60;
                    hr = totalSeconds;
                    systemOnTime = String.valueOf(hr + " hr(s) " + min + " min " + sec + " s");
                } else {
                    systemOnTime = getString(R.string.not_available);
                }
                deviceDetailList.addInfo(getString(R.string.system_on_time), systemOnTime);
                data.setSystemOnTime(systemOnTime);

                String systemStartsCountValue;
                // -1 again means not available; any other count, zero included, is shown as its
                // number.
                if (systemStartsCount == -1) {
                    systemStartsCountValue = getString(R.string.not_available);
                } else {
                    systemStartsCountValue = String.valueOf(systemStartsCount);
                }

                deviceDetailList.addInfo(getString(R.string.system_starts_count), systemStartsCountValue);
                data.setSystemStartsCount(systemStartsCountValue);

                String faultCode;
                // A null fault history shows the not-available text; an empty string is shown as
                // it is.
                if (faultCodeString == null) {
                    faultCode = getString(R.string.not_available);
                } else {
                    faultCode = faultCodeString;
                }
                deviceDetailList.addInfo(getString(R.string.history_fault_code), faultCode);
                data.setHistoryFaultCode(faultCode);

            }
        } else if (MultiOneFieldAppApplication.isQrFlow()) {
            // QR flow ignores the profile and session arguments and shows only the AOC current
            // from the QR scan profile.
            FileLogger.error(TAG, "setAboutDeviceDataIntoList... QR flow...");


            Map<String, Object> credentialsData = new HashMap<String, Object>();

            QRScanProfile profile = MultiOneFieldAppApplication.getQrScanProfile();
            // A negative QR current adds no row, leaving the model empty.
            if (profile.getAOC().getCurrent() >= 0) {
                FileLogger.error(TAG, "AOC > 0..");

                aocValue = profile.getAOC().getCurrent() + " mA";
                FileLogger.error(TAG, "AOC .. " + aocValue);


                data.setAocValue(aocValue);
                deviceDetailList.addInfo(getString(R.string.aoc_label), aocValue);
                credentialsData.put("AOC Output", aocValue);
            }
        }

        return data;
    }


    /**
     * Safe to call repeatedly; after the first call the null reference makes later calls do
     * nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Schedules a single run 5000 ms later on the Timer's background thread. A new Timer is
     * created on each call.
     */
    public void scheduleStorageCheck() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The cleanup is skipped while the previous delete succeeded. Otherwise
                // storageReady is set to the outcome of this attempt.
                if (!isStorageReady()) {
                    // The fragment may detach during the delay, so the directory is resolved only
                    // while an activity is still attached.
                    if (getActivity() != null) {
                        File cacheDir = new File(FileUtil.getEmailDirectory(getActivity().getApplicationContext()));
                        boolean success = FileUtil.deleteRecursively(cacheDir);
                        setStorageReady(success);
                    }

                }
            }
        }, 5000);
    }


    /**
     * Clears the email directory synchronously and writes the JSON to a new temp file there, then
     * builds a plain-text send with that file attached.
     */
    private ShareData buildShareIntent(String json) {
        // Cancelling first discards a pending delayed delete, so it cannot clear the directory
        // after the new attachment is written into it.
        cancelTimer();
        if (getActivity() != null) {
            File cacheDir = new File(FileUtil.getEmailDirectory(getActivity().getApplicationContext()));
            // The same directory that scheduleStorageCheck clears; the outcome is recorded in
            // storageReady.
            setStorageReady(FileUtil.deleteRecursively(cacheDir));


        }

        // The file name is the device name followed by a timestamp in " dd-M-yyyy HH-mm-ss" form.
        // The leading space in the pattern separates it from the name.
        String fileName = getString(R.string.fileNameString,
                aboutDeviceData.getDeviceName() + Timestamps.now().format(" dd-M-yyyy HH-mm-ss"));
        String subject = getString(R.string.email_subject,
                fileName);
        String RECEIVER = getString(R.string.email_target,
                fileName);

        // No direct recipient addresses are set; the receiver text comes from a string resource
        // formatted with the file name.
        String[] emailTarget = new String[0];
        ShareData.Builder metaBuilder =
                new ShareData.Builder(Intent.ACTION_SEND, "text/plain", subject, RECEIVER, emailTarget);
        metaBuilder.setMessage(getString(R.string.email_text));

        // The attachment holds the JSON passed in; when no data exists, that JSON is an empty
        // string.
        File attachment = FileUtil.writeTempFile(getActivity().getApplicationContext(), json, fileName);
        List<File> fileList = new ArrayList<File>();
        fileList.add(attachment);
        metaBuilder.setAttachments(fileList);

        // Names a preferred target app for the share by the two strings passed.
        metaBuilder.setPreferredApp(new PreferredApp(".gm", "gmail"));

        return metaBuilder.build();
    }

    /**
     * Marks the operation as device programming before launching the scan screen in clone-write
     * reader mode with BLE configuration turned off.
     */
    private void startCloneScan() {

        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.PROGRAM_DEVICE);
        Intent cloneWriteIntent = new Intent(getActivity(), ScanDeviceActivity.class);
        cloneWriteIntent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_CLONE_WRITE);
        cloneWriteIntent.putExtra("configure device using ble", false);
        getActivity().startActivity(cloneWriteIntent);
    }

    private void setStorageReady(boolean ready) {
        storageReady = ready;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 501 with -1 (Activity.RESULT_OK) means the user enabled Bluetooth, so the clone scan
        // continues; a refusal does nothing.
        if (requestCode == 501 && resultCode == -1) {
            startCloneScan();
        }
        if (requestCode == 0) {
            BluetoothMonitor.isBluetoothAvailable();
        }
    }

    @Override
    public void onStop() {
        FileLogger.debug(TAG, "onStop called.");
        // Runs before super.onStop, while getActivity still returns the host activity to
        // unregister against.
        connectionHelper.unregister(getActivity());


        super.onStop();
    }


}
