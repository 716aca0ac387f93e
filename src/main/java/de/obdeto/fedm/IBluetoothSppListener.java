/*
 * Callback interface declaring two no-argument void notifications for implementers to supply.
 */
package de.obdeto.fedm;

public interface IBluetoothSppListener {
    void onDeviceDiscovered();
    void onDiscoveryFinished();
}
