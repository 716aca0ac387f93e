package de.obdeto.fedm;

/**
 * Listener for firmware update messages, handed to the native library by FwUpdateModule.startMessenger.
 * The native side calls back into it; no Java code in this tree names its callbacks, so none are
 * declared here.
 */
public interface IFwUpdateListener {
}
