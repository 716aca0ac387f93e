package de.obdeto.fedm;

/**
 * Listener for serial port detection, handed to the native library by ReaderModule.detectSerial.
 * The native side calls back into it; no Java code in this tree names its callbacks, so none are
 * declared here.
 */
public interface IComDetListener {
}
