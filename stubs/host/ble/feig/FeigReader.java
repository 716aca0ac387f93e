package ble.feig;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import de.obdeto.fedm.BluetoothLeScanInfo;
import de.obdeto.fedm.OutputSetting;
import de.obdeto.fedm.TagItem;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nfc.standin.DriverTag;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in (host side) for a FEIG-type BLE reader dongle and its native reader library: the
 * readers in range (a small registry a test fills: local name, MAC address, device id, reader type),
 * each holding at most one driver tag (nfc.standin.DriverTag) in its field and two buttons, and the
 * reader modules the library's natives open on them (int handles, as the library's Java side
 * passes them). FeigShadows routes the natives the app calls here. Return codes as the Java side
 * reads them: 0 is success, a positive value a reader status (0x01 no transponder, 0x95 ISO error,
 * with the ISO error code kept for lastIsoError), a negative value a library error. A type 654 reader
 * also has a 2D barcode scanner, which reads the code held to it.
 */
public final class FeigReader {
    static final int OK = 0;
    static final int NO_TRANSPONDER = 0x01;
    static final int ISO_ERROR = 0x95;
    static final int NOT_CONNECTED = -1;

    private static final List<FeigReader> IN_RANGE = new ArrayList<>();
    private static final Deque<BluetoothLeScanInfo> DISCOVERED = new ArrayDeque<>();
    private static final Map<Integer, Module> MODULES = new HashMap<>();
    private static int nextHandle = 1;

    final String localName;
    final String macAddress;
    final long deviceId;
    final long readerType;
    volatile DriverTag tag;
    volatile String code;
    private long pressed;
    /** Every setOutput call (LED/buzzer patterns), in order. */
    public final List<List<OutputSetting>> outputs = new ArrayList<>();

    private FeigReader(String localName, String macAddress, long deviceId, long readerType) {
        this.localName = localName;
        this.macAddress = macAddress;
        this.deviceId = deviceId;
        this.readerType = readerType;
    }

    /**
     * Puts a switched-on reader in range (reader type 398: HF BLE, 654: HF BLE with 2D barcode),
     * bonded with the phone as a reader is after its first pairing.
     */
    public static synchronized FeigReader inRange(String localName, String macAddress, long deviceId, long readerType) {
        FeigReader reader = new FeigReader(localName, macAddress, deviceId, readerType);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(macAddress);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        IN_RANGE.add(reader);
        return reader;
    }

    /** No reader in range, no module open. */
    public static synchronized void clear() {
        IN_RANGE.clear();
        DISCOVERED.clear();
        MODULES.clear();
    }

    /** Lays a driver tag on the reader's antenna (null takes it away). */
    public FeigReader holding(DriverTag driver) {
        this.tag = driver;
        return this;
    }

    /** Holds a code to the 2D barcode scanner (null takes it away): each barcode inventory reads its text. */
    public FeigReader scannerReads(String code) {
        this.code = code;
        return this;
    }

    /** Presses and releases buttons: bit 0 button 1, bit 3 button 4; the next input read sees them. */
    public synchronized void press(long inputBits) {
        pressed = inputBits;
    }

    /** Whether a reader module of the library is connected to this reader. */
    public static synchronized boolean isConnected(FeigReader reader) {
        for (Module module : MODULES.values()) {
            if (module.reader == reader) {
                return true;
            }
        }
        return false;
    }

    synchronized long readInput() {
        long value = pressed;
        pressed = 0;
        return value;
    }

    // ---- discovery (BluetoothLeManager) ----

    /** Every reader in range advertises once: one scan info queued and one event per reader. */
    static List<BluetoothLeScanInfo> discover() {
        List<BluetoothLeScanInfo> found = new ArrayList<>();
        synchronized (FeigReader.class) {
            for (FeigReader reader : IN_RANGE) {
                BluetoothLeScanInfo info = new BluetoothLeScanInfo();
                set(info, "m_localName", reader.localName);
                set(info, "m_macAddress", reader.macAddress);
                set(info, "m_deviceId", reader.deviceId);
                set(info, "m_readerType", reader.readerType);
                set(info, "m_state", 1);
                DISCOVERED.add(info);
                found.add(info);
            }
        }
        return found;
    }

    static synchronized BluetoothLeScanInfo popDiscovered() {
        return DISCOVERED.poll();
    }

    // ---- reader modules ----

    /** One reader module of the library: the reader it is connected to and its last status. */
    static final class Module {
        FeigReader reader;
        String statusText = "OK";
        int isoError;
        final Deque<TagItem> queue = new ArrayDeque<>();
        final Map<Integer, DriverTag> tagHandlers = new HashMap<>();
        final Map<Integer, Integer> tagIsoErrors = new HashMap<>();

        int status(int status, String text) {
            statusText = text;
            return status;
        }
    }

    static synchronized int createModule() {
        int handle = nextHandle++;
        MODULES.put(handle, new Module());
        return handle;
    }

    static synchronized Module module(int handle) {
        return MODULES.get(handle);
    }

    static synchronized boolean destroyModule(int handle) {
        return MODULES.remove(handle) != null;
    }

    static synchronized FeigReader reader(String macAddress) {
        for (FeigReader reader : IN_RANGE) {
            if (reader.macAddress.equalsIgnoreCase(String.valueOf(macAddress))) {
                return reader;
            }
        }
        return null;
    }

    // ---- air interface ----

    /**
     * Hands an ISO 15693 request to the tag in the field and gives back its answer as the library
     * does: the flags byte, the data and the two CRC bytes (LSB first); null without a tag in range.
     */
    static byte[] exchange(Module module, byte[] request) {
        DriverTag driver = module == null || module.reader == null ? null : module.reader.tag;
        if (driver == null || !driver.isInField()) {
            return null;
        }
        byte[] answer = driver.answer(request);
        int crc = crc(answer);
        byte[] framed = new byte[answer.length + 2];
        System.arraycopy(answer, 0, framed, 0, answer.length);
        framed[answer.length] = (byte) crc;
        framed[answer.length + 1] = (byte) (crc >> 8);
        return framed;
    }

    /** ISO/IEC 15693-3 CRC: polynomial 0x8408 (reflected), preset 0xFFFF, ones' complement. */
    static int crc(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return ~crc & 0xFFFF;
    }

    static void set(Object target, String field, Object value) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(field);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + field + " in " + target.getClass());
    }
}
