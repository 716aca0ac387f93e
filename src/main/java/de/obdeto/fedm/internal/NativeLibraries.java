/*
 * Loads the library's JNI shared libraries by name through System.loadLibrary. The BLE and USB
 * helpers load only when the java.vendor check in isDroid reports Android, while the fedm, service
 * and funit libraries load on every platform. A missing library makes System.loadLibrary throw
 * UnsatisfiedLinkError.
 */
package de.obdeto.fedm.internal;

/**
 * Helper class to work load libraries on dalvik/android
 */
public class NativeLibraries {
	private static final String FEBLE_LIB_NAME = "feble";
	private static final String FEUSB_LIB_NAME = "feusb";
	private static final String FEDM4J_LIB_NAME = "fedm4j";
	private static final String FEDM_SERVICE4J_LIB_NAME = "fedm-service4j";
	private static final String FEDM_FUNIT4J_LIB_NAME = "fedm-funit4j";

	/**
	 * Three states so the vendor property is read only once: UNDEFINED until the first isDroid
	 * call, then TRUE or FALSE from then on.
	 */
	private static LazyBoolean isDroid = LazyBoolean.UNDEFINED;
	/**
	 * Returns true only when java.vendor equals "The Android Project" exactly; a missing property
	 * (null) gives false, because equals is called on the literal.
	 */
	private static boolean isDroid() {
		synchronized(isDroid) {
			if (isDroid == LazyBoolean.UNDEFINED) {
				if ("The Android Project".equals(System.getProperty("java.vendor"))) {
					isDroid = LazyBoolean.TRUE;
				} else {
					isDroid = LazyBoolean.FALSE;
				}
			}
			return isDroid == LazyBoolean.TRUE;
		}
	}

	public static void loadFeBleLibrary() {
		if (isDroid()) {
			System.loadLibrary(FEBLE_LIB_NAME);
		}
	}

	public static void loadFeUsbLibrary() {
		if (isDroid()) {
			System.loadLibrary(FEUSB_LIB_NAME);
		}
	}

	public static void loadFedmLibrary() {
		System.loadLibrary(FEDM4J_LIB_NAME);
	}

	public static void loadFedmServiceLibrary() {
		System.loadLibrary(FEDM_SERVICE4J_LIB_NAME);
	}

	public static void loadFedmFunitLibrary() {
		System.loadLibrary(FEDM_FUNIT4J_LIB_NAME);
	}

	/**
	 * UNDEFINED marks the cache as not yet filled; only isDroid replaces it.
	 */
	private static enum LazyBoolean {
		UNDEFINED,
		FALSE,
		TRUE,
	}
}
