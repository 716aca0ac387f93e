/*
 * Static helpers that turn byte arrays into uppercase hex text, look up the device's Bluetooth
 * adapter through the system service, and pack a long into bytes.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.nio.ByteBuffer;

public abstract class BleUtils {
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * This method returns the hex string for bytes.
     * @param bytes bytes that are to be converted to hex.
     * @return hex variant of bytes.
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Masking with 0xFF before the shift stops negative bytes from sign-extending; e.g.
            // byte -1 (0xFF) gives index 15 for both digits, producing "FF".
            chars[i*2] = hexDigits[(b & 0xFF) >>> 4];
            chars[i*2 + 1] = hexDigits[b & 0x0f];
        }
        return new String(chars);
    }

    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            return bluetoothManager.getAdapter();
        }
        // Null when the context returns no Bluetooth manager, so isBluetoothEnabled reports false.
        return null;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter(context);
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static byte[] longToBytes(long x) {
        // ByteBuffer defaults to big-endian order, so 1L becomes seven zero bytes followed by
        // 0x01.
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.putLong(x);
        return buffer.array();
    }
}
