package de.obdeto.feble.droid;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import de.obdeto.feble.droid.exception.FeBleConnectionException;
import de.obdeto.feble.droid.exception.FeBleRuntimeException;
import de.obdeto.feble.droid.logging.LogCatLogger;
import de.obdeto.feble.droid.logging.Logger;
import de.obdeto.feble.droid.spp.FeBthSpp;
import de.obdeto.feble.droid.spp.FeBthSppErrorCodes;
import de.obdeto.feble.droid.spp.FeBthSppPortParameter;
import de.obdeto.feble.droid.spp.SppConnectSuccessEvent;
import de.obdeto.feble.droid.spp.SppConnectionHandler;
import de.obdeto.fedm.utility.HexConvert;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point for the Bluetooth LE part of FeBLE
 */
public class FeBle {

    static final Logger LOGGER = new LogCatLogger(FeBle.LOGCAT_TAG);

    private static FeBle instance;

    private BluetoothAdapter bluetoothAdapter;
    private ScanCallback scanCallback;
    private FeBleScanEventListener apiScanEventListener;
    private Map<String, AdvertisementRecord> advertisementRecords;
    private LinkedHashSet<AdvertisementRecord> availableRecords;
    private Map<Integer, ConnectionHandler> connections;
    private int handleCounter = 0;

    private Thread scanThread;
    private LinkedBlockingQueue<Runnable> scanTasks;
    private final Object availableRecordsAccessLock = new Object();
    private final Object advertisementRecordsModificationLock = new Object();
    private final Object eventLock = new Object();
    private final Object connectLock = new Object();

    BleConnectionFactory connectionFactory;

    private AtomicBoolean scanThreadTerminateSignal = new AtomicBoolean();

    // Advanced parameters with default values

    AtomicInteger maxParallelConnecitonLimit = new AtomicInteger(7);
    AtomicInteger advertisementLostTimeoutMs = new AtomicInteger(5000);
    AtomicInteger advertisementScanCheckInterval = new AtomicInteger(1000);
    AtomicInteger maxInactiveAdvertisementRecords = new AtomicInteger(32);
    AtomicBoolean scanThreadSkipLastCommunicationCheck = new AtomicBoolean(false);
    int scanSettingScanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    int scanSettingNumOfMatches = ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT;
    int scanSettingMatchMode = ScanSettings.MATCH_MODE_AGGRESSIVE;


    /// Start of advanced setters for parameters

    void setConnectionFactory(BleConnectionFactory connectionFactory) {
        synchronized (connectLock) {
            // Null restores the default factory, so connectionFactory is never null after
            // construction.
            this.connectionFactory = (connectionFactory != null) ? connectionFactory : createDefaultConnectionFactory();
        }
    }

    // End of advanced setters


    public static final UUID FEIG_BLE_SERVICE_UUID = UUID.fromString("2d8f4660-8acb-11ea-ab12-0800200c9a66");
    private static final String SERVICE_MASK_UUID_STRING = "FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF";
    private static final String LOGCAT_TAG = "de.obdeto.feble";

    private BleConnectionFactory createDefaultConnectionFactory() {
        final FeBle me = this;
        return new BleConnectionFactory() {
            @Override
            public BleConnection createInstance(boolean initialConnect) {
                return new BleConnection(me, initialConnect);
            }
        };
    }

    /**
     * Constructor for requesting an {@link FeBle} instance using
     * {@link FeBle#getInstance()}
     *
     * @param context The Android context used to get the Bluetooth (high level) manager
     *                for retrieving the Bluetooth adapter
     */
    FeBle(Context context) {
        if (context == null) {
            LOGGER.error("Cannot construct instance of 'FeBle' class: Context parameter is 'null'");
            // Construction fails fast if there is no context, no Bluetooth manager, or no adapter.
            throw new IllegalStateException("Context is null");
        }
        BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager == null) {
            String message = "Cannot construct instance of 'FeBle' class: Unable to get instance of 'BluetoothManager' class";
            LOGGER.error(message);
            throw new FeBleRuntimeException(message);
        }
        this.bluetoothAdapter = btManager.getAdapter();
        if (bluetoothAdapter == null) {
            String message = "Cannot construct instance of 'FeBle' class: Unable to get instance of 'BluetoothAdapter' class";
            LOGGER.error(message);
            throw new FeBleRuntimeException(message);
        }
        advertisementRecords = new ConcurrentHashMap<>();
        availableRecords = new LinkedHashSet<>();
        connections = new ConcurrentHashMap<>();
        scanCallback = null;
        scanTasks = new LinkedBlockingQueue<>();

        setConnectionFactory(createDefaultConnectionFactory());
    }

    /**
     * Zero and negative values are rejected with the same exception that non-numeric input throws.
     */
    public static int parsePositiveInt(String asString) {
        int asInt = Integer.parseInt(asString);
        if (asInt <= 0) {
            throw new NumberFormatException();
        }
        return asInt;
    }



    /**
     * The first call creates the singleton from FedmLowLevel's context. After shutdown, the next
     * call builds a new one.
     */
    public static FeBle getInstance() {
        synchronized (FeBle.class) {
            if (instance == null) {
                Context context = FedmLowLevel.getContext();
                instance = new FeBle(context);
            }
            return instance;
        }
    }

    /**
     * Returns null for an unknown handle. The buffer is cleared, so position is 0 and limit equals
     * capacity.
     */
    ByteBuffer getTransmitBuffer(int portHandle, int capacity) throws InterruptedException {
        if (LOGGER.isTrace()) {
            LOGGER.trace("TRACE de.obdeto.feble.droid.getTransmitBuffer(", portHandle, ", ", capacity, ")");
        }
        ConnectionHandler ci = connections.get(portHandle);
        if (ci == null) {
            return null;
        }
        ByteBuffer buffer = ci.getTransmitBuffer(capacity);
        ((Buffer) buffer).clear();
        return buffer;
    }

    /**
     * Stops (if started) the scan thread
     */
    synchronized void killScanThread() {
        if (scanThread == null) {
            return;
        }
        // The flag is set before the interrupt so the loop exits even if the thread is inside a
        // task that swallows the interrupt.
        scanThreadTerminateSignal.set(true);
        scanThread.interrupt();
        // Pending tasks, including queued scanned or lost events, are discarded and never
        // delivered.
        scanTasks.clear();
        scanThread = null;
    }

    /**
     * Checks if Bluetooth adapter is enabled. If not it returns 'false'.
     * @return whether the Bluetooth adapter is enabled or not
     */
    private boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Increases the port handle counter and returns it in a synchronized manner.
     * @return A port handle for a new connection
     */
    private synchronized int nextPortHandle(){
        // Handles start at 1 and increase with each connection, and are never reused.
        return ++handleCounter;
    }

    /**
     * Enqueues a task to be executed on the scan thread.
     * @param task A runnable to be "scheduled" on the scan thread
     */
    void scheduleScanTask(Runnable task) {
        this.scanTasks.add(task);
    }

    /**
     * The task queue processor of the scan thread. This method is executed on the scan thread and iterates over the
     * enqueued tasks. After every iteration a check is done for finding out, if there exists a {@link AdvertisementRecord}
     * that has not been updated (i.e. no advertisement received) for a given timeout period and fires the according
     * {@link FeBleScanEventListener#onDeviceLost(AdvertisementRecord)} event.
     * @param taskQueue The task queue enqueued with tasks for the scan thread
     */
    private void scanThreadQueueProcessor(LinkedBlockingQueue<Runnable> taskQueue) {
        Runnable task;
        try {
            while (!Thread.currentThread().isInterrupted() && !scanThreadTerminateSignal.get()) {
                // A poll that times out with no task is what triggers the timeout check below.
                // While tasks keep arriving, lost-device detection is deferred.
                task = taskQueue.poll(advertisementScanCheckInterval.get(), TimeUnit.MILLISECONDS);

                // Terminate is checked after the poll as well, so the wake-up task queued by
                // stopScanThread ends the loop without being run.
                if (scanThreadTerminateSignal.get()) {
                    return;
                }

                if (task != null) {
                    task.run();
                    // Tasks are handled before any timeout check, so a queued scanned event is
                    // delivered before its record can be aged out.
                    continue;
                }

                // No task! Check for devices advertisements timeout
                boolean foundAndRemovedItems = false;
                AdvertisementRecord inactiveRecord = null;
                if (!scanThreadSkipLastCommunicationCheck.get()) {
                    // Nothing to do, check the advertisement records
                    long now = System.currentTimeMillis();
                    // Iterate over available advertisement records and find devices that have timed out
                    synchronized (availableRecordsAccessLock) {
                        List<AdvertisementRecord> remove = null;
                        for (AdvertisementRecord record : availableRecords) {
                            // A record counts as lost when it is unconnected, available, and
                            // silent for longer than the timeout. With 5000 ms and now = 20000, a
                            // record last seen before 15000 is dropped.
                            if (!record.isConnected() && record.isAvailable() && record.getLastCommunication() < now - advertisementLostTimeoutMs.get()) {
                                // No advertisement for maximum life time => Fire the 'deviceLost' event for this record.
                                if (remove == null) {
                                    remove = new LinkedList<>();
                                }
                                remove.add(record);
                            }
                        }

                        if (remove != null) {
                            // Record has timed out => Remove from available advertisements
                            foundAndRemovedItems = true;
                            for (AdvertisementRecord record : remove) {
                                // Availability is cleared while still holding the lock, so the
                                // event is queued and the next pass cannot report the same record
                                // twice.
                                setRecordAvailable(false, record);
                                // The lost event is queued rather than fired inline, so the
                                // listener runs outside the records lock on a later loop turn.
                                fireDeviceLostEventAsync(record);
                            }
                        }
                    }
                }

                // Now also check the total number of remembered inactive advertisement records that are currently not available or being actively connected.
                int numberOfRemainingOrActiveRecords = availableRecords.size();
                // Pruning runs only in a pass that lost no device, and it removes at most one
                // record per idle poll. Example: with 40 remembered records, 5 available and a
                // limit of 32, 35 exceed the limit by 3, so three quiet polls are needed to get
                // back down.
                if (!foundAndRemovedItems && advertisementRecords.size() - numberOfRemainingOrActiveRecords > maxInactiveAdvertisementRecords.get()) {
                    synchronized (advertisementRecordsModificationLock) {
                        for (Map.Entry<String, AdvertisementRecord> entry : advertisementRecords.entrySet()) {
                            AdvertisementRecord record = entry.getValue();
                            if (!record.isConnected() && !record.isAvailable()) {
                                // The oldest last-communication among records that are neither
                                // connected nor available is chosen, so connected or currently
                                // advertising devices are never evicted here.
                                if (inactiveRecord == null || record.getLastCommunication() < inactiveRecord.getLastCommunication()) {
                                    // This record seems to be the inactive one that has not been updated for the longest period => Remove it below.
                                    inactiveRecord = record;
                                }
                            }
                        }

                        if (inactiveRecord != null) {
                            advertisementRecords.remove(inactiveRecord.getMacAddress());
                        }
                    }
                }

            }
        } catch (InterruptedException e) {
            LOGGER.info("Thread '", Thread.currentThread().getName(), "' (id: ", Thread.currentThread().getId(), ") has been interrupted.");
        }
    }

    /**
     * Sets (or removes) an {@link AdvertisementRecord} from the set of available records (i.e. devices).
     * Using this method guarantees the synchronized access to the collection of available records.
     * While removing a device, the {@link AdvertisementRecord#isAvailable()} flag gets also reset in order
     * to indicate that this record is not an active (and available) record anymore.
     * @param available When 'true', the {@link AdvertisementRecord} is added, otherwise it is removed
     * @param record The {@link AdvertisementRecord} to be added or removed
     */
    private void setRecordAvailable(boolean available, AdvertisementRecord record) {
        synchronized (availableRecordsAccessLock) {
            if (available) {
                // Device has been just scanned/found or timed out and is now "available" again
                availableRecords.add(record);
                record.setAvailable(true);
            } else {
                // Device is not available anymore
                availableRecords.remove(record);
                record.setAvailable(false);
            }
        }
    }

    public static void shutdown() {
        synchronized (FeBle.class) {
            if (instance != null) {
                LOGGER.debug("Shutting down 'FeBle'...");
                synchronized (instance) {
                    // The scanner is null while Bluetooth is off, and then no scan is running.
                    BluetoothLeScanner scanner = instance.bluetoothAdapter.getBluetoothLeScanner();
                    if (instance.scanCallback != null && scanner != null) {
                        scanner.stopScan(instance.scanCallback);
                    }
                    instance.scanCallback = null;
                }
                // Kill rather than stop, so shutdown does not block waiting for a running task.
                instance.killScanThread();
                for (Integer handle : instance.connections.keySet()) {
                    instance.disconnect(handle);
                }
                instance = null;
            }
        }
    }

    /**
     * Collects the device information of the scanned device and stores this into the
     * {@link AdvertisementRecord}. This information is obtained by parsing the
     * {@link ScanResult}. If there is no manufacturer data present (i.e. no device information available),
     * only the local device name is set for the {@code record}.
     *
     * @param result The {@link ScanResult} from the
     *               {@link android.bluetooth.le.ScanCallback#onScanResult(int, ScanResult)}  method
     * @param record The {@link AdvertisementRecord} to collect the information for before firing the
     *               "Device Scanned" event
     */
    private void collectDeviceInformation(final ScanResult result, final AdvertisementRecord record) {
        LOGGER.debug("Collecting device information of device '", record.getMacAddress(), "'");
        scheduleScanTask(new Runnable() {
            @Override
            public void run() {
                collectDeviceInformationByManufacturerData(result, record);
            }
        });
    }

    private void collectDeviceInformationByManufacturerData(ScanResult result, AdvertisementRecord record) {
        SparseArray<byte[]> msAdData = result.getScanRecord().getManufacturerSpecificData();
        String localName = result.getDevice().getName();
        FeigDeviceInformation info = record.getDeviceInformation();
        info.setLocalName(localName);
        if (msAdData == null || msAdData.size() == 0) {
            LOGGER.debug("No manufacturer data found for device: ", record.getMacAddress(), ". Only setting local name: ", localName);
        } else {
            // Only the first manufacturer entry is read. Any further company keys in the same
            // advertisement are ignored.
            int key = msAdData.keyAt(0);
            byte[] data = msAdData.get(key);
            // Fewer than four bytes would make copyOfRange(len - 4, len) start at a negative
            // index, so such payloads only set the local name.
            if (data == null || data.length < 4) {
                LOGGER.debug("Manufacturer data of device ", record.getMacAddress(), " is too short. Only setting local name: ", localName);
            } else {
                int len = data.length;
                // Device ID is the company key byte-swapped to 4 hex digits, followed by the first
                // two data bytes. Example: key 0x1234 with data starting 0xAB 0xCD gives "3412" +
                // "ABCD", which is 0x3412ABCD.
                String sDeviceID = String.format("%04X", ((((key & 0xFF) << 8) | ((key & 0xFF00) >> 8)))) + HexConvert.toHexString(Arrays.copyOfRange(data, 0, 2));
                // Reader type is taken from the last four data bytes. For a payload of exactly
                // four bytes, these are the same bytes that also supply the second half of the
                // device ID.
                String sDeviceType = HexConvert.toHexString(Arrays.copyOfRange(data, len - 4, len));
                long deviceID = Long.parseLong(sDeviceID, 16);
                long deviceType = Long.parseLong(sDeviceType, 16);
                info.setDeviceId(deviceID);
                info.setReaderType(deviceType);
                LOGGER.debug("Retrieved manufacturer data for device: MAC=", record.getMacAddress(), " DeviceID=", sDeviceID, " Type=", sDeviceType, " Name=", localName);
            }
        }
        record.setDeviceInformation(info);
        record.updateLastCommunication();
        // Collection also marks the record available and fires scanned synchronously, since this
        // already runs on the scan thread.
        setRecordAvailable(true, record);
        fireDeviceScannedEventSync(record);
    }

    /**
     * This method will process a detected device.
     * It gets called from the scan callback, therefore this will enqueue a
     * task to process the scanned device on the scan queue.
     */
    void onNewDeviceScanned(ScanResult result) {
        // The whole lookup, insert and availability update happens under this lock so the pruning
        // on the scan thread cannot remove a record halfway through.
        synchronized(advertisementRecordsModificationLock) {
            AdvertisementRecord record;
            String macAddress = result.getDevice().getAddress();
            record = advertisementRecords.get(macAddress);
            if (record == null) {
                // A new device has been advertising itself. Add a new advertisement record
                record = new AdvertisementRecord(System.currentTimeMillis(), macAddress, new FeigDeviceInformation(), true, false);
                advertisementRecords.put(macAddress, record);
                collectDeviceInformation(result, record);
            } else if (!record.isComplete() && result.getScanRecord().getManufacturerSpecificData() != null && result.getScanRecord().getManufacturerSpecificData().size() > 0) {
                // Record has not been completed yet (i.e. no device information retrieved yet) => Try to collect the information from this advertisement
                collectDeviceInformation(result, record);
            }
            // Only a change from unavailable to available fires an event. Repeated advertisements
            // just refresh the timestamp.
            boolean wasNotAvailable = !record.isAvailable();
            record.updateLastCommunication();
            if (wasNotAvailable) {
                setRecordAvailable(true, record);
                fireDeviceScannedEventAsync(record);
            }
        }
    }

    /**
     * Switches between {@link NativeScanEventListener} and <code>null</code> depending on the parameter value.
     * Any previously registered {@link FeBleScanEventListener} gets replaced.
     * @param unregister When 'false', the existing event listener gets overwritten by {@link NativeScanEventListener}. When 'true', then 'null' will be set.
     */
    void registerNativeEventCallback(boolean unregister) {
        LOGGER.traceCall(FeBle.class, "registerNativeEventCallback", unregister);
        if (unregister) {
            setScanEventListener(null);
        } else {
            setScanEventListener(new NativeScanEventListener());
        }
    }

    void fireDeviceScannedEventSync(AdvertisementRecord record) {
        synchronized (eventLock) {
            if (this.apiScanEventListener != null) {
                this.apiScanEventListener.onDeviceScanned(record);
            }
        }
    }

    private void fireDeviceScannedEventAsync(final AdvertisementRecord record) {
        scheduleScanTask(new Runnable() {
            @Override
            public void run() {
                fireDeviceScannedEventSync(record);
            }
        });
    }

    void fireDeviceLostEventSync(AdvertisementRecord record) {
        synchronized (eventLock) {
            if (this.apiScanEventListener != null) {
                this.apiScanEventListener.onDeviceLost(record);
            }
        }
    }

    private void fireDeviceLostEventAsync(AdvertisementRecord record) {
        final AdvertisementRecord noActivityRecord = record;
        scheduleScanTask(new Runnable() {
            @Override
            public void run() {
                fireDeviceLostEventSync(noActivityRecord);
            }
        });
    }

    // START Public methods for the API
    /// PUBLIC API

    /**
     * Starts the Bluetooth LE scan. By default this will be a low-latency scan filtered by the Feig UUID.
     * Detected devices will fire a "Scanned Device" event. Devices from which no advertisement has been
     * received for a configured amount of time will fire a "Lost Device" event.
     *
     * @return Returns {@link de.obdeto.feble.droid.FeBleErrorCodes#OK} if no error occurred
     */
    public synchronized int startBleScan() {
        LOGGER.traceCall(FeBle.class, "startBleScan");
        // A running scan makes this a no-op that returns OK. Changed scan settings only take
        // effect after stopBleScan.
        if (scanCallback != null) {
            return FeBleErrorCodes.OK.getErrorCode();
        }
        Context context = FedmLowLevel.getContext();
        // The scan needs fine location permission. Without it, the method returns an error code
        // instead of starting.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LOGGER.error("Cannot start Bluetooth LE scan (ACCESS_FINE_LOCATION is missing)");
            return FeBleErrorCodes.MISSING_ANDROID_PERMISSION.getErrorCode();
        }
        if (!isEnabled()) {
            LOGGER.error("Cannot start Bluetooth LE scan: Bluetooth is not enabled");
            return FeBleErrorCodes.BLUETOOTH_NOT_ENABLED.getErrorCode();
        }

        // Setup the callback for catching Bluetooth scan results
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                switch (callbackType) {
                    case ScanSettings.CALLBACK_TYPE_ALL_MATCHES:
                    case ScanSettings.CALLBACK_TYPE_FIRST_MATCH:
                        onNewDeviceScanned(result);
                        break;
                }
            }
        };

        // Set the scan filter. By default the Feig BLE UUID is used for this service. This uses 128 bit UUID service filtering.
        ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(
                new ParcelUuid(FEIG_BLE_SERVICE_UUID),
                new ParcelUuid(UUID.fromString(SERVICE_MASK_UUID_STRING))
        ).build();

        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(scanSettingScanMode)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setNumOfMatches(scanSettingNumOfMatches)
                .setMatchMode(scanSettingMatchMode)
                .build();

        // Drop remembered records without device information
        synchronized (availableRecordsAccessLock) {
            // Records with null device information are removed before scanning so connectBle
            // cannot accept them as scanned.
            Iterator<Map.Entry<String, AdvertisementRecord>> iterator = advertisementRecords.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AdvertisementRecord> record = iterator.next();
                if (record.getValue().getDeviceInformation() == null) {
                    iterator.remove();
                }
            }
        }

        LOGGER.info("Starting Bluetooth LE scan...");
        bluetoothAdapter.getBluetoothLeScanner().startScan(Collections.singletonList(scanFilter), settings, scanCallback);

        startScanThread();

        return FeBleErrorCodes.OK.getErrorCode();
    }

    synchronized void startScanThread() {
        if (scanThread != null) {
            return;
        }
        // The scan thread runs the queued scan tasks and checks for lost advertisements.
        // It is stopped via stopScanThread() or killScanThread().
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                scanThreadQueueProcessor(scanTasks);
            }
        }, "feble-scan-thread");
        scanThreadTerminateSignal.set(false);
        scanThread.start();
    }

    /**
     * Stops the Bluetooth LE scanning if it is currently running, otherwise this is a no-op.
     */
    public synchronized void stopBleScan() {
        LOGGER.traceCall(FeBle.class, "stopBleScan");

        if (scanCallback == null) {
            return;
        }
        LOGGER.info("Stopping Bluetooth LE scan...");
        bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        scanCallback = null;

        stopScanThread();

        // Stopping clears availability, so the next scan reports every device as scanned again.
        synchronized (availableRecordsAccessLock) {
            availableRecords.clear();
        }
        synchronized (advertisementRecordsModificationLock) {
            Iterator<Map.Entry<String, AdvertisementRecord>> it = advertisementRecords.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().setAvailable(false);
            }
        }
    }

    synchronized void stopScanThread() {
        if (scanThread == null) {
            return;
        }
        // The empty task wakes the thread from its blocking poll right away, so join does not wait
        // a full check interval.
        scheduleScanTask(new Runnable() {
            @Override
            public void run() {}
        });
        this.scanThreadTerminateSignal.set(true);
        try {
            // Join is used here, unlike killScanThread, so the thread has fully finished before
            // the queue is cleared and the field reset.
            this.scanThread.join();
        } catch (InterruptedException e) {
            LOGGER.error("Interrupted while waiting for scan thread to terminate...");
        }

        scanTasks.clear();
        this.scanThread = null;
    }

    /**
     * Sets (or removes) the {@link FeBleScanEventListener} that informs the Java API about events like
     * a &quot;Scanned Device&quot; or a &quot;Lost Device&quot; event. The new listener will be set
     * after firing any event for which the previous listener was considered as the destination
     * for this event (i.e. previously fired events will not trigger the new event listener).
     *
     * @param listener The {@link FeBleScanEventListener} that will inform the Java API about
     *                 'scanned' or 'lost' devices
     */
    public void setScanEventListener(FeBleScanEventListener listener) {
        synchronized (eventLock) {
            this.apiScanEventListener = listener;
        }
    }

    /**
     * Opens a new connection to the specified Bluetooth device.
     *
     * @param macAddress the Bluetooth MAC address of the device to connect to
     * @return A port handle referencing the connection
     */
    public int connectBle(final String macAddress) {
        LOGGER.traceCall(FeBle.class, "connectBle", macAddress);

        if (macAddress == null) {
            return FeBleErrorCodes.INVALID_MAC_ADDRESS.getErrorCode();
        }

        // Check if device got scanned before
        AdvertisementRecord record = advertisementRecords.get(macAddress);
        if (record == null || record.getDeviceInformation() == null) {
            return FeBleErrorCodes.DEVICE_NOT_SCANNED.getErrorCode();
        }
        synchronized (connectLock) {
            // The check uses '>', so one more connection than the limit is allowed. With a limit
            // of 7, an eighth connect still succeeds and a ninth is refused.
            if (this.connections.size() > this.maxParallelConnecitonLimit.get()) {
                return FeBleErrorCodes.MAX_PARALLEL_CONNECTION_LIMIT_REACHED.getErrorCode();
            }

            // An existing connection to the same MAC returns its handle instead of opening a
            // second link. Both callers then share one handle.
            for (Map.Entry<Integer, ConnectionHandler> entry : this.connections.entrySet()) {
                if (macAddress.equals(entry.getValue().getMacAddress())) {
                    LOGGER.warn("Connection to device '", macAddress, "' has been already establish. Reusing existing connection...");
                    return entry.getKey();
                }
            }

            BluetoothDevice device;
            try {
                device = bluetoothAdapter.getRemoteDevice(macAddress);
            } catch (IllegalArgumentException e) {
                LOGGER.warn("Value '", macAddress, "' is not a valid MAC-Address");
                return FeBleErrorCodes.INVALID_MAC_ADDRESS.getErrorCode();
            }


            // The actual connection procedure with retry logic
            final int MAX_CONNECTION_ATTEMPTS = 5;
            BleConnection bleConnection = connectionFactory.createInstance(true);
            Promise<Integer> connectPromise = null;
            boolean alreadyRetriedInterruptedException = false;

            // Only UART_SERVICE_NOT_AVAILABLE is retried, up to five times with 100 ms between
            // tries. Any other rejection returns CONNECT_FAILED immediately.
            for (int attempt = 0; attempt < MAX_CONNECTION_ATTEMPTS; attempt++) {
                connectPromise = bleConnection.connect(device);

                // Wait for connection result
                while (connectPromise.isPending()) {
                    try {
                        connectPromise.await();
                    } catch (InterruptedException e) {
                        if (!alreadyRetriedInterruptedException) {
                            LOGGER.error("Cannot interrupt thread while connecting to device ", macAddress);
                        } else {
                            LOGGER.error("Interrupted again, will not wait for connect promise anymore - this may lead to an unhandled, but open BLE connection to ", macAddress);
                            return FeBleErrorCodes.INTERRUPTED_EXCEPTION.getErrorCode();
                        }
                        alreadyRetriedInterruptedException = true;
                    }
                }

                // Check result
                if (!connectPromise.isRejected()) {
                    // Connection successful
                    break;
                }

                // Connection failed - check if it's a UART service not available error (worth retrying)
                if (connectPromise.getResult() == FeBleErrorCodes.UART_SERVICE_NOT_AVAILABLE.getErrorCode()) {
                    LOGGER.warn("UART service not available, retrying connection to device ", macAddress, ", attempt ", attempt + 1, "/", MAX_CONNECTION_ATTEMPTS);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        LOGGER.error("Interrupted during retry delay, aborting connection to device ", macAddress);
                        return FeBleErrorCodes.INTERRUPTED_EXCEPTION.getErrorCode();
                    }
                    continue;
                }

                // Other error - don't retry
                LOGGER.warn("Unable to connect to device  ", macAddress);
                return FeBleErrorCodes.CONNECT_FAILED.getErrorCode();
            }

            // Check final result after all attempts
            if (connectPromise.isRejected()) {
                LOGGER.warn("Failed to connect to device ", macAddress, " after ", MAX_CONNECTION_ATTEMPTS, " attempts");
                return FeBleErrorCodes.CONNECT_FAILED.getErrorCode();
            }

            // Acquire handle for the connection
            int handle = nextPortHandle();
            // Add the new connection
            BleConnectionHandler bleConnectionHandler = new BleConnectionHandler(bleConnection, record);
            this.connections.put(handle, bleConnectionHandler);
            // Mark record as "connected" and update last communication
            record.setConnected(true);
            bleConnectionHandler.getAdvertisementRecord().updateLastCommunication();

            LOGGER.debug("Successfully connected to device '{}',", macAddress);
            return handle;

        }
    }

    public int connectSpp(final String macId, final boolean secureConnection) {
        final int[] handle = new int[]{-1};
        int result = FeBthSpp.getInstance().connect(macId, secureConnection, new SppConnectSuccessEvent() {
            @Override
            public void onConnectionEstablished(ConnectionHandler connection) {
                // The callback fills the handle. If it never runs, -1 remains and the result code
                // from connect is returned instead.
                handle[0] = nextPortHandle();
                connections.put(handle[0], connection);
            }
        });

        // A handle overrides the result code, so callers cannot tell a handle from an error code
        // by this method alone.
        return (handle[0] != -1) ? handle[0] : result;
    }

    /**
     * Closes the specified connection and releases all resources for that connection.
     *
     * @param portHandle the portHandle referencing the connection to stop
     * @return Success or error code.
     */
    public int disconnect(final int portHandle) {
        LOGGER.traceCall(FeBle.class, "disconnect", portHandle);
        synchronized (connectLock) {
            final ConnectionHandler ci = this.connections.get(portHandle);
            if (ci == null) {
                return FeBleErrorCodes.INVALID_PORT_HANDLE.getErrorCode();
            } else {
                int result;
                try {
                    result = ci.disconnect();
                } catch (InterruptedException e) {
                    LOGGER.error("Interrupted while disconnecting '", ci.getMacAddress(), "'...");
                    result = FeBleErrorCodes.INTERRUPTED_EXCEPTION.getErrorCode();
                }
                // The entry is removed even when disconnect fails or is interrupted, so the handle
                // is always released.
                this.connections.remove(portHandle);
                if (ci instanceof BleConnectionHandler) {
                    ((BleConnectionHandler) ci).getAdvertisementRecord().setConnected(false);
                }
                return result;
            }
        }
    }

    /**
     * Transfers data from this library to the connected device.
     *
     * @param portHandle port handle
     * @param data       buffer to transmit
     * @return Success or error code.
     */
    public int transmit(final int portHandle, final ByteBuffer data) {
        synchronized (connectLock) {
            if (data == null) {
                return FeBleErrorCodes.INVALID_PORT_PARAMETER_VALUE.getErrorCode();
            }
            if (LOGGER.isTrace()) {
                LOGGER.traceCall(FeBle.class, "transmit", portHandle, "{ByteBuffer with " + data.remaining() + " bytes}");
            }

            final ConnectionHandler ci = this.connections.get(portHandle);
            if (ci == null) {
                return FeBleErrorCodes.INVALID_PORT_HANDLE.getErrorCode();
            } else {
                try {
                    ci.transmit(data);
                    return FeBleErrorCodes.OK.getErrorCode();
                } catch (InterruptedException e) {
                    return FeBleErrorCodes.INTERRUPTED_EXCEPTION.getErrorCode();
                } catch (FeBleConnectionException e) {
                    LOGGER.warn("Communication error during 'transmit' (port handle: ", portHandle, "): ", e.getMessage());
                    return e.getErrorCode();
                }
            }
        }
    }

    public Response<ByteBuffer> receive(final int portHandle) {
        synchronized (connectLock) {
            if (LOGGER.isTrace()) {
                LOGGER.traceCall(FeBle.class, "receive", portHandle);
            }
            final ConnectionHandler ci = this.connections.get(portHandle);
            if (ci == null) {
                return Response.error(FeBleErrorCodes.INVALID_PORT_HANDLE);
            } else {
                try {
                    ByteBuffer data = ci.receive();
                    return (data != null) ? Response.success(data) : Response.success(null);
                } catch (InterruptedException e) {
                    return Response.error(FeBleErrorCodes.INTERRUPTED_EXCEPTION);
                } catch (FeBleConnectionException e) {
                    LOGGER.warn("Communication error during 'receive' (port handle: ", portHandle, "): ", e.getMessage());
                    return Response.error(e.getErrorCode());
                }
            }
        }
    }

    public int setPortParameter(final int portHandle, final String name, final String value) {
        if (LOGGER.isTrace()) {
            LOGGER.traceCall(FeBle.class, "setPortParameter", portHandle, name, value);
        }
        ConnectionHandler ci = this.connections.get(portHandle);
        if (ci == null) {
            return FeBleErrorCodes.INVALID_PORT_HANDLE.getErrorCode();
        }

        if (ci instanceof BleConnectionHandler) {
            try {
                BleConnectionHandler bleInstance = (BleConnectionHandler) ci;
                // This call is explicitly _NOT_ synchronized to be able to execute 'setPortParameter' while another thread is blocking the concurrent queue
                FeBlePortParameter parameter = FeBlePortParameter.valueOf(name.toUpperCase());
                // A null name throws NullPointerException from toUpperCase, which is not caught
                // here.
                return bleInstance.setPortParameter(parameter, value);
            } catch (NumberFormatException e) {
                return FeBleErrorCodes.INVALID_PORT_PARAMETER_VALUE.getErrorCode();
            } catch (IllegalArgumentException e) {
                return FeBleErrorCodes.INVALID_PORT_PARAMETER_NAME.getErrorCode();
            }
        } else if (ci instanceof SppConnectionHandler) {
            try {
                SppConnectionHandler bleInstance = (SppConnectionHandler) ci;
                // This call is explicitly _NOT_ synchronized to be able to execute 'setPortParameter' while another thread is blocking the concurrent queue
                FeBthSppPortParameter parameter = FeBthSppPortParameter.valueOf(name.toUpperCase());
                return bleInstance.setPortParameter(parameter, value);
            } catch (NumberFormatException e) {
                return FeBthSppErrorCodes.BTHSPP_INVALID_PORT_PARAMETER_VALUE.getErrorCode();
            } catch (IllegalArgumentException e) {
                return FeBthSppErrorCodes.BTHSPP_INVALID_PORT_PARAMETER_NAME.getErrorCode();
            }
        } else {
            return FeBleErrorCodes.UNKNOWN_INSTANCE_TYPE.getErrorCode();
        }
    }

    public FeBleAdvanced enableUnsupportedCustomizations() {
        return new FeBleAdvanced(this);
    }

    // END Public methods for the API

}
