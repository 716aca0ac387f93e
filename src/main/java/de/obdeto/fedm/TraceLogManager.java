package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

/**
 * Applies trace settings to the native library; they hold for every reader module created after.
 */
public class TraceLogManager {

    static {
        // The native library must be loaded before any native method of this class runs.
        NativeLibraries.loadFedmLibrary();
    }

    private TraceLogManager() {
    }

    /**
     * @return The native status code; 0 means success.
     */
    @Rpc
    public static int setParameter(TraceLogParameter parameter) {
        // Only reader modules created after this call use the settings, so set them first.
        return nativeSetParameter(parameter);
    }

    private native static int nativeSetParameter(TraceLogParameter parameter);
}
