package de.obdeto.feble.droid.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import de.obdeto.feble.droid.FedmLowLevel;
import de.obdeto.feble.droid.exception.FeBleRuntimeException;
import de.obdeto.feble.droid.logging.LogCatLogger;
import de.obdeto.feble.droid.logging.Logger;
import de.obdeto.fedm.BluetoothSppDeviceInfo;
import de.obdeto.fedm.IBluetoothSppListener;
import de.obdeto.fedm.internal.NativeLibraries;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bluetooth Serial Port interface.
 */
public class FeBthSpp {

    /**
     * Lazily created singleton, guarded by the class lock in getInstance().
     */
    private static FeBthSpp instance;
    private static final String LOGCAT_TAG = "de.obdeto.febth.spp";

    static final Logger LOGGER = new LogCatLogger(LOGCAT_TAG);

    /**
     * Standard Serial Port Profile service UUID used for RFCOMM sockets.
     */
    private static final UUID RFCOMM_SPP_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * Loads the native library; this must run before anything here calls native code.
     */
    public static void initialize() {
        NativeLibraries.loadFeBleLibrary();
    }

    public static FeBthSpp getInstance() {
        synchronized (FeBthSpp.class) {
            if (instance == null) {
                // Needs the context from FedmLowLevel to be set first; a null context makes the
                // constructor throw IllegalStateException.
                Context context = FedmLowLevel.getContext();
                instance = new FeBthSpp(context);
            }
            return instance;
        }
    }

    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver broadcastReceiver = null;

    private Queue<BluetoothSppDeviceInfo> discoveryQueue = new LinkedList<BluetoothSppDeviceInfo>();
    private IBluetoothSppListener bluetoothSppListener = null;
    /**
     * Key is the device MAC address. At most one connection per address is kept; a concurrent map
     * is used because it is read and changed from several threads.
     */
    private Map<String, SppConnectionHandler> connections = new ConcurrentHashMap<>();
    /**
     * Created up front. The ACTION_FOUND handler dereferences it, so discovery broadcasts
     * arriving before startDiscovery are handled too.
     */
    private HashSet<String> discoveryResults = new HashSet<>();

    private FeBthSpp(Context context) {
        if (context == null) {
            LOGGER.error("Cannot construct instance of 'FeBle' class: Context parameter is 'null'");
            throw new IllegalStateException("Context is null");
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LOGGER.error(
                    "Cannot construct instance of 'FeBthSpp' class: Unable to get instance of 'BluetoothManager' class");
            throw new FeBleRuntimeException(
                    "Cannot construct instance of 'FeBthSpp' class: Unable to get instance of 'BluetoothManager' class");
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LOGGER.error(
                    "Cannot construct instance of 'FeBthSpp' class: Unable to get instance of 'BluetoothAdapter' class");
            throw new FeBleRuntimeException(
                    "Cannot construct instance of 'FeBthSpp' class: Unable to get instance of 'BluetoothAdapter' class");
        }

    }

    /**
     * Adds all alredy bonded devices to the BluetoothSppDeviceInfo-Queue
     *
     * @return Number of bonded devices
     */
    public int addBondedDevicesToQueue() {
        // Counts every bonded device that is added. The queue is not cleared first, so repeated
        // calls add duplicates.
        int numberOfSpeakers = 0;

        synchronized (discoveryQueue) {
            for (BluetoothDevice bondedDevice : bluetoothAdapter.getBondedDevices()) {
                discoveryQueue.add(new BluetoothSppDeviceInfo(bondedDevice.getName(),
                        bondedDevice.getAddress(),
                        bondedDevice.getBondState() == BluetoothDevice.BOND_BONDED));
                numberOfSpeakers++;
            }
        }

        return numberOfSpeakers;
    }

    /**
     * Establish a bluetooth serial port connection to the reader with given MAC-Address.
     *
     * @param macAddress    MAC-Address of the device to connect.
     * @param secureConnect Connect type, is {@code true} for a secure or {@code false} for an insecure RFCOMM channel.
     * @param connectEvent  Interface to handle a successful connection request. Defined by the
     *                      {@link SppConnectSuccessEvent} callback interface.
     * @return "0" indicating success or any number other than 0 indicating an error.
     */
    public int connect(String macAddress, boolean secureConnect, SppConnectSuccessEvent connectEvent) {
        // The receiver is registered even when the address is invalid, so disconnect broadcasts
        // are watched from the first connect attempt.
        registerBroadcastReceiver();

        if (macAddress == null) {
            LOGGER.warn("Mac-Address is null");
            return FeBthSppErrorCodes.BTHSPP_INVALID_MAC_ADDRESS.getErrorCode();
        }

        BluetoothDevice device;
        try {
            // Throws IllegalArgumentException for a malformed address, and this is mapped to
            // BTHSPP_INVALID_MAC_ADDRESS.
            device = bluetoothAdapter.getRemoteDevice(macAddress);
        } catch (IllegalArgumentException e) {
            LOGGER.warn("Value '", macAddress, "' is not a valid MAC-Address");
            return FeBthSppErrorCodes.BTHSPP_INVALID_MAC_ADDRESS.getErrorCode();
        }

        return connect(device, secureConnect, connectEvent);
    }

    /**
     * Establish a bluetooth serial port connection to the reader with the given
     * Bluetooth-Remote-Device.
     *
     * @param device        Bluetooth-Remote-Device to connect
     * @param secureConnect Connect type, is {@code true} for a secure or {@code false} for an insecure RFCOMM channel.
     * @param connectEvent  Interface to handle a successful connection request. Defined by the
     *                      {@link SppConnectSuccessEvent} callback interface.
     * @return "0" indicating success or any number other than 0 indicating an error.
     */
    public synchronized int connect(BluetoothDevice device, boolean secureConnect,
                                    SppConnectSuccessEvent connectEvent) {
        LOGGER.traceCall(FeBthSpp.class, "connect", device.getAddress(), secureConnect);

        // A second connect to an address that is already connected returns an error without
        // opening another socket.
        if (connections.containsKey(device.getAddress())) {
            return FeBthSppErrorCodes.BTHSPP_ALREADY_CONNECTED.getErrorCode();
        }

        BluetoothSocket socket;
        try {
            if (secureConnect) {
                LOGGER.debug("Trying to connect to device '", device.getAddress(), "' (secure)...");
                socket = device.createRfcommSocketToServiceRecord(RFCOMM_SPP_UUID);
            } else {
                LOGGER.debug("Trying to connect to device '", device.getAddress(),
                        "' (insecure)...");
                socket = device.createInsecureRfcommSocketToServiceRecord(RFCOMM_SPP_UUID);
            }
        } catch (IOException e) {
            LOGGER.error(e, "Connect device '", device.getAddress(), "' failed with IOException: ",
                    e.getMessage());
            return FeBthSppErrorCodes.BTHSPP_RFCOM_SETUP_FAILED.getErrorCode();
        }

        // Discovery is cancelled before connecting because an ongoing discovery slows the connect.
        // A failed cancel is only logged.
        if (bluetoothAdapter.isDiscovering() && !bluetoothAdapter.cancelDiscovery()) {
            LOGGER.warn("Stopping bluetooth discovery failed. Continuing anyway...");
        }

        try {
            socket.connect();
        } catch (IOException e) {
            LOGGER.error(e, "Bluetooth SPP connect to '", device.getAddress(), "' failed.");
            try {
                // The socket is closed on failure so it is not leaked; no entry is added to the
                // connections map.
                socket.close();
            } catch (IOException e1) {
                LOGGER.error(e1, "Unable to close socket after connect failure");
            }

            return FeBthSppErrorCodes.BTHSPP_CONNECT_FAILED.getErrorCode();
        }

        SppConnectionHandler handler = new SppConnectionHandler(socket);
        // Registered before the callback runs, so a disconnect broadcast raised during the
        // callback finds the handler.
        connections.put(device.getAddress(), handler);

        // connectEvent must not be null, or this throws after the connection is already
        // registered.
        connectEvent.onConnectionEstablished(handler);

        return FeBthSppErrorCodes.OK.getErrorCode();
    }

    private void registerBroadcastReceiver() {
        // Registers only once. shutdown() resets the field so the next call registers again.
        if (broadcastReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                        BluetoothDevice device = intent
                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        synchronized (discoveryQueue) {
                            // Do not add the same device two times
                            if (discoveryResults.add(device.getAddress())) {
                                discoveryQueue
                                        .add(new BluetoothSppDeviceInfo(device.getName(), device
                                                .getAddress(), device.getBondState() == BluetoothDevice.BOND_BONDED));

                                if (bluetoothSppListener != null) {
                                    bluetoothSppListener.onDeviceDiscovered();
                                }
                            }
                        }
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                        synchronized (discoveryQueue) {
                            // A marker entry with a null name and address and the extra flag true
                            // tells queue readers that discovery has ended.
                            discoveryQueue.add(new BluetoothSppDeviceInfo(null, null, false, true));

                            if (bluetoothSppListener != null) {
                                bluetoothSppListener.onDiscoveryFinished();
                            }

                            // Clears the duplicate filter so the next discovery run reports
                            // devices again.
                            discoveryResults.clear();
                        }
                    } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                        BluetoothDevice device = intent
                                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Removes the connection for that address and tells its handler that the
                        // disconnect succeeded.
                        notifyDisconnect(device.getAddress());
                    }
                }
            };

            FedmLowLevel.getContext().registerReceiver(broadcastReceiver, filter);
        }
    }

    /**
     * Starts a discovery process for Bluetooth classic devices without a listener.
     *
     * @return "0" indicating success or any number other than 0 indicating an error.
     */
    public int startDiscovery() {
        return startDiscovery(null);
    }

    /**
     * Starts a discovery process for Bluetooth classic devices and register a listener to that
     * reader.
     *
     * @param bluetoothSppListener Listener that notifies the software about discovered devices.
     * @return "0" indicating success or any number other than 0 indicating an error.
     */
    public int startDiscovery(IBluetoothSppListener bluetoothSppListener) {
        LOGGER.traceCall(FeBthSpp.class, "startDiscovery");

        synchronized (discoveryQueue) {
            // Replaces any earlier listener. A null listener means devices are only queued.
            this.bluetoothSppListener = bluetoothSppListener;
            discoveryQueue.clear();

            if (discoveryResults == null) {
                discoveryResults = new HashSet<>();
            }

            discoveryResults.clear();

            registerBroadcastReceiver();

            // True means there is nothing to cancel. When a running discovery cannot be cancelled,
            // no new discovery is started.
            boolean stoppedAlreadyRunningDiscovery = true;

            if (bluetoothAdapter.isDiscovering()) {
                LOGGER.debug("Stopping already running discovery...");
                stoppedAlreadyRunningDiscovery = bluetoothAdapter.cancelDiscovery();
            }

            if (stoppedAlreadyRunningDiscovery) {
                if (!bluetoothAdapter.startDiscovery())
                    return FeBthSppErrorCodes.BTHSPP_START_DISCOVERY_FAILED.getErrorCode();
            } else {
                return FeBthSppErrorCodes.BTHSPP_START_DISCOVERY_FAILED.getErrorCode();
            }
        }

        return FeBthSppErrorCodes.OK.getErrorCode();
    }

    /**
     * Lets a connection drop its map entry so the same address can connect again.
     */
    synchronized void clearConnection(String macAddress) {
        connections.remove(macAddress);
    }

    /**
     * @return Length of the discovery queue (number of currently discovered devices)
     */
    public int getDiscoveryQueueLength() {
        synchronized (discoveryQueue) {
            return discoveryQueue.size();
        }
    }

    /**
     * Pops a discovered device out the queue of currently discovered devices.
     *
     * @return BluetoothSppDeviceInfo of the discovered device, or an empty one if the queue is
     * empty
     */
    public BluetoothSppDeviceInfo popDiscoveredDevice() {
        // Polled under the discoveryQueue lock, as the receiver adds entries under that lock;
        // the LinkedList itself is not thread-safe.
        BluetoothSppDeviceInfo deviceInfo;
        synchronized (discoveryQueue) {
            deviceInfo = discoveryQueue.poll();
        }
        // When the queue is empty, returns an entry with a null name and a null address rather
        // than null.
        return (deviceInfo != null) ? deviceInfo : new BluetoothSppDeviceInfo(null, null, false);
    }

    /**
     * Releases resources: stops the discovery and unregisters the broadcast receiver.
     */
    public void shutdown() {
        // Stops discovery before unregistering, so no discovery broadcasts arrive once the
        // receiver is gone.
        stopDiscovery();

        if (broadcastReceiver != null) {
            FedmLowLevel.getContext().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private synchronized void notifyDisconnect(String macAddress) {
        // Removing the entry first means a repeated disconnect for the same address does nothing.
        SppConnectionHandler connectionHandler = this.connections.remove(macAddress);
        if (connectionHandler != null) {
            connectionHandler.disconnectSuccessful();
        }
    }

    /**
     * Stops a running discovery process.
     *
     * @return "0" indicating success or any number other than 0 indicating an error.
     */
    public int stopDiscovery() {
        LOGGER.traceCall(FeBthSpp.class, "stopDiscovery");

        // Returns OK at once when no discovery is running. The listener is cleared only when a
        // running discovery was cancelled.
        if (bluetoothAdapter.isDiscovering()) {
            LOGGER.debug("Cancelling discovery...");
            boolean discoveryStopped = bluetoothAdapter.cancelDiscovery();

            if (discoveryStopped) {
                synchronized (discoveryQueue) {
                    bluetoothSppListener = null;

                    if (discoveryResults != null) {
                        discoveryResults.clear();
                    }
                }
                return FeBthSppErrorCodes.OK.getErrorCode();
            } else {
                return FeBthSppErrorCodes.BTHSPP_STOP_DISCOVERY_FAILED.getErrorCode();
            }
        } else {
            return FeBthSppErrorCodes.OK.getErrorCode();
        }
    }
}
