package de.obdeto.fedm;

/**
 * Discovery listener for BluetoothLeManager.startDiscover: called (from the native side) each time a
 * reader has been found; the listener then takes it with BluetoothLeManager.popDiscover().
 */
public interface IBluetoothLeListener {
    /**
     * Carries no reader: each call means one found reader is waiting for popDiscover().
     */
    void onBluetoothLeEvent();
}
