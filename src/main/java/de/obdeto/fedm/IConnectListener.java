package de.obdeto.fedm;

/**
 * Listener for incoming reader connections, handed to the native library by ReaderModule.startListenerThread and RawReaderModule.startListenerThread.
 * The native side calls back into it; no Java code in this tree names its callbacks, so none are
 * declared here.
 */
public interface IConnectListener {
}
