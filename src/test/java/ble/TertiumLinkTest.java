/*
 * Drives BleServicePassive through Robolectric's Bluetooth and GATT shadows. The service connects,
 * the test adds a service with a write and a notify characteristic, reports the connection and
 * completes the notification descriptor write. Each command the service writes is read back as
 * ASCII and answered by hand with a notification. The local broadcasts the service sends are
 * collected in order and checked. The exchange covers a status request, RF timing and the security
 * level, with sequence numbers 00, 01 and 02.
 */
package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.philips.lighting.fieldsdk.communication.ble.tertium.BleServicePassive;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Tertium dongle's link as BleServicePassive runs it: TxRxManager over the GATT transport,
 * its replies turned into the local broadcasts TertiumDongleController reads. The dongle is
 * Robolectric's GATT shadow, answered by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class TertiumLinkTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final UUID SERVICE = UUID.fromString("f3770001-1164-49bc-8f22-0ac34292c217");
    private static final UUID WRITE = UUID.fromString("f3770002-1164-49bc-8f22-0ac34292c217");
    private static final UUID NOTIFY = UUID.fromString("f3770003-1164-49bc-8f22-0ac34292c217");
    /**
     * The standard client characteristic configuration descriptor, through which notifications on
     * the notify characteristic are switched on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Collected in arrival order, so indexes 0 to 3 are the four broadcasts the exchange produces.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private BluetoothGatt gatt;
    /**
     * Set by txRxService and used for the descriptor write and for every answer, so txRxService
     * must run first.
     */
    private BluetoothGattCharacteristic notify;

    @Test
    public void connectsAndReportsSecurityLevel() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled so the service can connect.
        shadowOf(adapter).setEnabled(true);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"DEVICE_CONNECTED", "DEVICE_COMMAND_RESULT", "DEVICE_COMMAND_CALLBACK", "SECURITY_LEVEL"}) {
            filter.addAction(action);
        }
        // Filtered on the four actions this test checks.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);

        BleServicePassive service = Robolectric.setupService(BleServicePassive.class);
        service.initialize(adapter);
        service.connect(ADDRESS);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        // The shadow device records the GATT opened by connect; the first one is the link under
        // test.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(txRxService());
        shadowOf(gatt).notifyConnection(ADDRESS);
        // Completes the descriptor write with GATT_SUCCESS, as the dongle would once notifications
        // are enabled.
        shadowOf(gatt).getGattCallback().onDescriptorWrite(gatt, notify.getDescriptor(CLIENT_CONFIG), BluetoothGatt.GATT_SUCCESS);

        // One second after discovery the manager asks for the status (command 0F, sequence 00).
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After "$:" the first two hex digits count the characters that follow: "06" with six
        // characters here, "0C" with twelve and "08" with eight later.
        assertEquals("$:06000F", written());
        answer("Z:08000001\r\n");
        assertEquals("DEVICE_CONNECTED", broadcasts.get(0).getAction());

        // RF timing for ISO 15693: the two values go out in reverse order after FB.
        service.setRfTiming(1, 2);
        // The frame reads 0C, sequence 01, command 2E, then FB, then the values 2 and 1.
        assertEquals("$:0C012EFB0201", written());
        answer("Z:060100\r\n");
        Map result = (Map) broadcasts.get(1).getSerializableExtra("VALUE");
        assertEquals(11, result.get("COMMAND_RESULT"));
        assertNull(result.get("ERROR"));

        service.requestSecurityLevel();
        // The reply "Z:08020002" echoes sequence 02 and ends in 02, which arrives as LEVEL 2.
        assertEquals("$:08020402", written());
        answer("Z:08020002\r\n");
        // One reply yields two broadcasts: the command callback first, then SECURITY_LEVEL.
        assertEquals(29, ((Map) broadcasts.get(2).getSerializableExtra("VALUE")).get("COMMAND_CALLBACK"));
        assertEquals("SECURITY_LEVEL", broadcasts.get(3).getAction());
        assertEquals(2, broadcasts.get(3).getIntExtra("LEVEL", -1));
    }

    private BluetoothGattService txRxService() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        return service;
    }

    private String written() {
        return new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII);
    }

    /* The dongle's reply arrives as a notification; the reply is complete after 100 ms of quiet. */
    private void answer(String text) {
        // The bytes go straight to the GATT callback, as if the notify characteristic had changed.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, text.getBytes(StandardCharsets.US_ASCII));
        // Idling the main looper for 100 ms lets the quiet period pass, so the reply is delivered
        // and broadcast before the next assertion.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
