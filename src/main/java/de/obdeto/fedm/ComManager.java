/*
 * Static wrappers forward port listing and last-error queries to native functions, with the native
 * library loaded when the class is initialized.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

import java.util.List;

public class ComManager {

    private native static int nativeComPortList(final String device, final int timeOut, final int maxEntries, final List<String> portList);
    private native static int nativeLastError();
    private native static String nativeLastErrorText();

    public static int comPortList(final String device, final int timeOut, final int maxEntries, final List<String> portList) {
        return nativeComPortList(device, timeOut, maxEntries, portList);
    }

    @Rpc
    public static int lastError() {
        return nativeLastError();
    }
    @Rpc
    public static String lastErrorText() {
        return nativeLastErrorText();
    }

    static {
        // Class initialization runs before any static method here can execute, so the native
        // methods are bound before first use.
        NativeLibraries.loadFedmLibrary();
    }
}
