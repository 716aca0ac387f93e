/*
 * Static facade over native Bluetooth LE discovery. The class initializer loads both native
 * libraries before any native method can run, and each public method forwards to its native
 * counterpart. startDiscover() without arguments passes a null listener.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.internal.NativeLibraries;

public class BluetoothLeManager {
	
	static {
		NativeLibraries.loadFedmLibrary();
		NativeLibraries.loadFeBleLibrary();
	}

	public static int startDiscover() {
		return nativeStartDiscover(null);
	}

	public static int startDiscover(IBluetoothLeListener discoverListener) {
		return nativeStartDiscover(discoverListener);
	}

	@Rpc
	public static int lastError() {
		return nativeLastError();
	}

	@Rpc
	public static String lastErrorText() {
		return nativeLastErrorText();
	}

	private native static int nativeLastError();
	private native static String nativeLastErrorText();
	private native static BluetoothLeScanInfo nativePopDiscover();
	private native static long nativeReaderCount();
	private native static int nativeStartDiscover(IBluetoothLeListener discoverListener);
	private native static int nativeStopDiscover();

	public static BluetoothLeScanInfo popDiscover() {
		return nativePopDiscover();
	}
	
	@Rpc
	public static long readerCount() {
		return nativeReaderCount();
	}
	
	@Rpc
	public static int stopDiscover() {
		return nativeStopDiscover();
	}
}
