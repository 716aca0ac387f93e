package de.obdeto.fedm;

/**
 * Listener for reader notifications, handed to the native library by Async.startNotification.
 * The native side calls back into it; no Java code in this tree names its callbacks, so none are
 * declared here.
 */
public interface IReaderListener {
}
