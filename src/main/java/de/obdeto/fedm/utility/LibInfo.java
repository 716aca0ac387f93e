package de.obdeto.fedm.utility;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.internal.NativeLibraries;

/**
 * Information and diagnostics of the FEDM library.
 *
 */
public class LibInfo {
    static {
        // Runs once when the class is initialized, so every native method below has its library
        // loaded before the first call.
        NativeLibraries.loadFedmLibrary();
    }

    /**
     * Only static methods are offered, so no instances are created.
     */
    private LibInfo() {}

    /**
     * Evaluate dependencies of this Java library.
     *
     * @return true, if this Java library and its dependencies were loaded successfully
     */
    @Rpc
    public static boolean evaluateLibDependencies() {
        // Reports whether this Java library and its dependencies could be loaded, as evaluated by
        // the native side.
        return nativeEvaluateLibDependencies();
    }

    /**
     * Returns the versions of those libraries, this Java library depends on,
     * in use.
     *
     * @return concatenated list of file names and corresponding FEDM library versions
     */
    @Rpc
    public static String getDependentLibVersions() {
        // The returned text is a single concatenated string, as built by the native side.
        return nativeGetDependentLibVersions();
    }

    /**
     * Query the version of the JNI library in use.
     *
     * @return version string
     */
    @Rpc
    public static String libVersion() {
        return nativeLibVersion();
    }

    /**
     * Query the development version of the JNI library in use.
     *
     * @return development version number of the library
     */
    @Rpc
    public static int libVersionDevel() {
        return nativeLibVersionDevel();
    }

    /**
     * Query the major version of the JNI library in use.
     *
     * @return major version number of the library
     */
    @Rpc
    public static int libVersionMajor() {
        return nativeLibVersionMajor();

    }

    /**
     * Query the minor version of the JNI library in use.
     *
     * @return minor version number of the library
     */
    @Rpc
    public static int libVersionMinor() {
        return nativeLibVersionMinor();
    }

    /**
     * Query the revision of the JNI library in use.
     *
     * @return revision number, part of the library version
     */
    @Rpc
    public static String libVersionRevision() {
            // The revision is returned as a String, unlike the numeric devel, major and minor
            // parts.
            return nativeLibVersionRevision();
    }

    private static native boolean nativeEvaluateLibDependencies();
    private static native String nativeGetDependentLibVersions();
    private static native String nativeLibVersion();
    private static native int nativeLibVersionDevel();
    private static native int nativeLibVersionMajor();
    private static native int nativeLibVersionMinor();
    private static native String nativeLibVersionRevision();
}
