package app.obdeto;

import app.ble.BleUtils;
import app.scan.DongleInfo;

import logging.FileLogger;

import android.content.Context;

import de.obdeto.fedm.BluetoothLeManager;
import de.obdeto.fedm.BluetoothLeScanInfo;
import de.obdeto.fedm.IBluetoothLeListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects discovered devices whose local name contains "ECCO"; call() returns the same live list
 * that later events keep filling.
 */
public class FeigScanTask implements IBluetoothLeListener, Callable<ArrayList<DongleInfo>> {
    private static final int NO_RSSI = -100; // dBm, the weakest level the scan list shows
    private ArrayList<DongleInfo> devices = new ArrayList<>();

    public FeigScanTask(Context context) {
        // The returned adapter is discarded; the call is made only for its effects.
        BleUtils.getBluetoothAdapter(context);
    }

    @Override
    public ArrayList<DongleInfo> call() {
        // Starts discovery and returns at once, so the list may still be empty when returned.
        // Each scan starts from an empty list, so readers of an earlier scan are not reported
        // again.
        devices.clear();
        BluetoothLeManager.startDiscover(this);
        return devices;
    }

    public void stopScan() {
        BluetoothLeManager.stopDiscover();
    }

    @Override
    public void onBluetoothLeEvent() {
        FileLogger.error("FeigDongleScan", "feig deviceFound onBluetoothLeEvent...");
        BluetoothLeScanInfo scanInfo = BluetoothLeManager.popDiscover();
        // Only names containing "ECCO" are kept; repeated events for one device add duplicates.
        // The library's scan info carries no RSSI, so the dongle is listed at the weakest signal.
        if (scanInfo.localName().contains("ECCO")) {
            devices.add(new DongleInfo(scanInfo.localName(), scanInfo.macAddress(), NO_RSSI, true, scanInfo));
        }
    }
}
