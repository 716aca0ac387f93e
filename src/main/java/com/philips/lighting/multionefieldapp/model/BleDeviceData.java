package com.philips.lighting.multionefieldapp.model;

import app.scan.DongleInfo;

import com.philips.lighting.multionefieldapp.R;

import de.obdeto.fedm.BluetoothLeScanInfo;

/**
 * A found BLE reader dongle as the scan list shows it: the DongleInfo of the scan, whose id is the
 * MAC address and whose signal is the RSSI in dBm, plus the signal level (0 to 4) and its icon.
 * FEIG dongles are the ones found with FEIG scan info, which their connect needs.
 */
public class BleDeviceData extends DongleInfo {
    /* RSSI at or below MIN_RSSI is level 0, at or above MAX_RSSI the top level. */
    private static final int MIN_RSSI = -100;
    private static final int MAX_RSSI = -55;
    /**
     * Must equal the number of SIGNAL_ICONS entries.
     */
    private static final int LEVELS = 5;

    private static final int[] SIGNAL_ICONS = {
        R.drawable.ble_signal_0,
        R.drawable.ble_signal_1,
        R.drawable.ble_signal_2,
        R.drawable.ble_signal_3,
        R.drawable.ble_signal_4,
    };

    public BleDeviceData(String name, String address, int rssi, boolean active, BluetoothLeScanInfo scanInfo) {
        super(name, address, rssi, active, scanInfo);
    }

    public String getAddress() {
        return getId();
    }

    public int getRssi() {
        return getSignal();
    }

    public BluetoothLeScanInfo getBluetoothLeScanInfo() {
        return getScanInfo();
    }

    public boolean isFeigDongle() {
        return getScanInfo() != null;
    }

    /**
     * The RSSI spread evenly over levels 0 to 4: -100 dBm and below is 0, -55 dBm and above is 4.
     */
    public int getSignalLevel() {
        int rssi = getRssi();
        if (rssi <= MIN_RSSI) {
            return 0;
        }
        if (rssi >= MAX_RSSI) {
            return LEVELS - 1;
        }
        // Integer division truncates: -80 dBm gives 20 * 4 / 45 = 1, and -56 dBm gives 176 / 45 =
        // 3. Only -55 dBm and above reach 4.
        return (rssi - MIN_RSSI) * (LEVELS - 1) / (MAX_RSSI - MIN_RSSI);
    }

    public int getSelectLuminaireSignalStrengthItemId() {
        // The level is always 0 to 4, so the index stays inside the five icons.
        return SIGNAL_ICONS[getSignalLevel()];
    }
}
