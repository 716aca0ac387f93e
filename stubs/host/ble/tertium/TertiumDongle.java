package ble.tertium;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import de.obdeto.fedm.utility.HexConvert;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import nfc.standin.DriverTag;

import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in (host side) for a Tertium-type BLE reader dongle ("BBN..." name) holding a driver tag,
 * played on Robolectric's Bluetooth shadows. It is bonded, advertises its name with an RSSI to
 * the LE scanner, offers the TxRx GATT service (write and notify characteristics) on connection,
 * and answers the text written to the write characteristic with notifications in the forms
 * protocol.txrx.TxRxManager parses: a "$:" command (length, sequence, command, arguments) gets a
 * "Z:" reply frame (length, the same sequence, status, payload); an inventory (0x11/0x21) gets the
 * tag's UID as a bare hex line; a "#:" raw ISO 15693 frame goes to the DriverTag, whose answer
 * comes back as "#:" hex.
 */
public class TertiumDongle {
    static final UUID SERVICE = UUID.fromString("f3770001-1164-49bc-8f22-0ac34292c217");
    static final UUID WRITE = UUID.fromString("f3770002-1164-49bc-8f22-0ac34292c217");
    static final UUID NOTIFY = UUID.fromString("f3770003-1164-49bc-8f22-0ac34292c217");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String name;
    private final String address;
    private final int rssi;
    private final DriverTag tag;
    private final List<String> received = new ArrayList<>();
    private int securityLevel = 2;

    public TertiumDongle(String name, String address, int rssi, DriverTag tag) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.tag = tag;
    }

    /** Security level reported to the device info request (0: none). */
    public TertiumDongle securityLevel(int level) {
        securityLevel = level;
        return this;
    }

    /** Every text the app wrote to the dongle, in order. */
    public List<String> received() {
        return received;
    }

    /** Switched on next to the phone: bonded, advertising, and accepting a GATT connection. */
    public TertiumDongle switchOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, advertisement(), rssi, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    /* Flags (LE general discoverable, no BR/EDR) and the complete local name. */
    private ScanRecord advertisement() {
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        byte[] bytes = new byte[3 + 2 + text.length];
        bytes[0] = 2;
        bytes[1] = 0x01;
        bytes[2] = 0x06;
        bytes[3] = (byte) (text.length + 1);
        bytes[4] = 0x09;
        System.arraycopy(text, 0, bytes, 5, text.length);
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onConnect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Link(shadow.getGattCallback(), notify));
        // The link comes up after connectGatt has returned, as the radio reports it.
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(address));
    }

    /** The dongle's side of the link: collects the written chunks and answers each whole text. */
    private class Link extends BluetoothGattCallback {
        /**
         * Callbacks not overridden here (MTU, reads, RSSI and the rest) end in the empty
         * BluetoothGattCallback methods and never reach the app, whereas Android passes every one
         * to the app's own callback.
         */
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;
        private final StringBuilder text = new StringBuilder();
        private int depth;

        Link(BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        /* The app writes the next chunk from inside this callback: the text is whole when the outermost call returns. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!WRITE.equals(characteristic.getUuid())) {
                app.onCharacteristicWrite(gatt, characteristic, status);
                return;
            }
            text.append(new String(characteristic.getValue(), StandardCharsets.US_ASCII));
            depth++;
            app.onCharacteristicWrite(gatt, characteristic, status);
            depth--;
            if (depth == 0) {
                String command = text.toString();
                text.setLength(0);
                received.add(command);
                String reply = reply(command);
                if (reply != null) {
                    // The reply reaches the app synchronously, still inside the write callback,
                    // unlike Android, which delivers GATT callbacks later and from another thread.
                    app.onCharacteristicChanged(gatt, notify, reply.getBytes(StandardCharsets.US_ASCII));
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }
    }

    /* The notification answering one written text, or null for none. */
    String reply(String command) {
        if (command.startsWith("#:")) {
            if (!tag.isInField()) {
                return null;
            }
            return "#:" + HexConvert.toHexString(tag.answer(HexConvert.fromHexString(command.substring(2)))) + "\r\n";
        }
        if (!command.startsWith("$:") || command.length() < 8) {
            return null;
        }
        String sequence = command.substring(4, 6);
        int code = Integer.parseInt(command.substring(6, 8), 16);
        byte[] args = HexConvert.fromHexString(command.substring(8));
        switch (code) {
            case 0x0F: // status: a non-zero first byte is the reader's normal (not legacy) mode
                return frame(sequence, 0, 0x01);
            case 0x04: // 02: device info, the security level; FF: an output on or off
                return args.length > 0 && args[0] == 0x02 ? frame(sequence, 0, securityLevel) : frame(sequence, 0);
            case 0x06: // mode
            case 0x0E: // inventory parameters
            case 0x2E: // RF timing threshold
                return frame(sequence, 0);
            case 0x11: // inventory: the UID of the tag in the field, most significant byte first
            case 0x21:
                if (!tag.isInField()) {
                    return null;
                }
                byte[] inventory = tag.answer(new byte[]{0x26, 0x01, 0x00});
                byte[] uid = new byte[8];
                for (int i = 0; i < 8; i++) {
                    uid[i] = inventory[9 - i];
                }
                return HexConvert.toHexString(uid) + "\r\n";
            default:
                return frame(sequence, 0x02);
        }
    }

    /* "Z:" + length (hex characters after the prefix) + sequence + status + payload. */
    private static String frame(String sequence, int status, int... payload) {
        StringBuilder text = new StringBuilder();
        text.append(String.format("Z:%02X%s%02X", 6 + 2 * payload.length, sequence, status));
        for (int b : payload) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.append("\r\n").toString();
    }
}
