/*
 * Callback pair for when a scanned advertisement appears or is considered lost.
 */
package de.obdeto.feble.droid;

public interface FeBleScanEventListener {
    void onDeviceLost(AdvertisementRecord advertisementRecord);

    void onDeviceScanned(AdvertisementRecord advertisementRecord);
}
