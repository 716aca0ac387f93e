package app.broadcast;

import app.ble.BleUtils;
import app.scan.DongleInfo;

import device2.Device;
import device2.DeviceListener;
import device2.DeviceScanner;

import logging.FileLogger;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Scans for devices whose name contains "BBN"; call() returns the live list that the listener
 * keeps filling.
 */
public class TertiumScanTask implements Callable<ArrayList<DongleInfo>> {
    private ArrayList<DongleInfo> devices = new ArrayList<>();
    private DeviceScanner scanner;

    public TertiumScanTask(Context context) {
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);

        // scanListener is a field initializer, so it is set before the constructor body runs and
        // is not null here.
        scanner = new DeviceScanner(adapter, scanListener);
    }

    @Override
    public ArrayList<DongleInfo> call() {
        // The scan runs on past this call, so the returned list may start empty and grow later.
        // Each scan starts from an empty list, so devices of an earlier scan are not reported
        // again.
        devices.clear();
        scanner.startScan();
        return devices;
    }

    public void stopScan() {
        scanner.stopScan();
    }

    DeviceListener scanListener = new DeviceListener() {
        @Override
        public void onDeviceChanged(Device device) {
            FileLogger.error("TertiumDongleScan", "tertium deviceFoundEvent...");
            // Names without "BBN" are ignored; change events for the same device add duplicate
            // entries.
            if (device.getName().contains("BBN")) {
                devices.add(new DongleInfo(device.getName(), device.getAddress(), device.getType()));
            }
        }

        @Override
        public void onDisconnected() {
            // A disconnect is only logged; collected devices stay in the list.
            FileLogger.error("TertiumDongleScan", "tertium stop scan...");
        }
    };
}
