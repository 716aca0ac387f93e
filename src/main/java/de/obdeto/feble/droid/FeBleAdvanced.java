package de.obdeto.feble.droid;

import de.obdeto.feble.droid.logging.LogLevel;

/**
 * This class exposes advanced methods to the API which should only be used
 * if you know what you're doing.
 */
public class FeBleAdvanced {

    /**
     * Every setter writes directly into this instance's fields, so a change takes effect for
     * whichever FeBle reads them next.
     */
    private final FeBle feBleInstance;

    public FeBleAdvanced(FeBle feBleInstance) {
        this.feBleInstance = feBleInstance;
    }

    public void fireDeviceLostEvent(AdvertisementRecord scanData) {
        feBleInstance.fireDeviceLostEventSync(scanData);
    }

    public void fireDeviceScannedEvent(AdvertisementRecord scanData) {
        feBleInstance.fireDeviceScannedEventSync(scanData);
    }

    /**
     * Closes the automatic advertisement scan thread immediately
     */
    public void killScanThread() {
        feBleInstance.killScanThread();
    }

    /**
     * After {@code timeoutMs} milliseconds the advertisement records are considered as
     * not advertising.
     *
     * @param timeoutMs the amount of milliseconds before assuming a device is not advertising
     *                  anymore
     */
    public void setAdvertisementLostTimeoutMs(int timeoutMs) {
        // A record that has not advertised for this many milliseconds is reported through
        // onDeviceLost.
        feBleInstance.advertisementLostTimeoutMs.set(timeoutMs);
    }

    /**
     * The milliseconds interval the advertisement scan thread updates the
     * advertisement records of advertising devices.
     *
     * @param checkInterval the update interval in milliseconds.
     */
    public void setAdvertisementScanCheckInterval(int checkInterval) {
        feBleInstance.advertisementScanCheckInterval.set(checkInterval);
    }

    /**
     * Set the verbosity of the internal logger instance.
     *
     * @param logLevel the level of verbosity
     */
    public void setLogLevel(LogLevel logLevel) {
        FeBle.LOGGER.setLogLevel(logLevel);
    }

    /**
     * The number of inactive records to keep in the advertisement map.
     *
     * @param maxInactiveAdvertisements the maximum number of inactive records
     */
    public void setMaxInactiveAdvertisementRecords(int maxInactiveAdvertisements) {
        feBleInstance.maxInactiveAdvertisementRecords.set(maxInactiveAdvertisements);
    }

    /**
     * The maximum parallel connections limit.
     *
     * @param maxParallelConnectionLimit the maximum number of parallel connections
     */
    public void setMaxParallelConnectionLimit(int maxParallelConnectionLimit) {
        // Only the limit is replaced. Connections that are already open are not closed here.
        feBleInstance.maxParallelConnecitonLimit.set(maxParallelConnectionLimit);
    }

    /**
     * Call this method to change the way how advertisements are scanned if the automatic
     * advertisement scan thread is running.
     *
     * @param scanMode      For the available settings see
     *                      {@linkplain android.bluetooth.le.ScanSettings.Builder#setScanMode(int)}.
     * @param numOfMatches  For the available settings see
     *                      {@linkplain android.bluetooth.le.ScanSettings.Builder#setNumOfMatches(int)}.
     * @param matchMode     For the available settings see
     *                      {@linkplain android.bluetooth.le.ScanSettings.Builder#setMatchMode(int)}.
     */
    public void setScanSettings(int scanMode, int numOfMatches, int matchMode) {
        // Locks on the FeBle instance so the three settings are seen together, never partly
        // updated, by code that also syncs on it.
        synchronized (feBleInstance) {
            feBleInstance.scanSettingScanMode = scanMode;
            feBleInstance.scanSettingNumOfMatches = numOfMatches;
            feBleInstance.scanSettingMatchMode = matchMode;
        }
    }

    /**
     * When true, the scan thread ignores the time of last communication when deciding whether a
     * device is lost.
     */
    public void setScanThreadSkipLastCommunicationCheck(boolean skip) {
        feBleInstance.scanThreadSkipLastCommunicationCheck.set(skip);
    }

    /**
     * If the automatic advertisement scan thread is not active it will be started.
     * Advertisements found by the scanning mechanism will generate the following events:
     * <ul>
     *     <li>{@linkplain FeBleScanEventListener#onDeviceScanned(AdvertisementRecord)}</li>
     *     <li>{@linkplain FeBleScanEventListener#onDeviceLost(AdvertisementRecord)}</li>
     * </ul>
     */
    public void startScanThread() {
        feBleInstance.startScanThread();
    }

    /**
     * If the automatic advertisement scan thread is active it will be stopped.
     */
    public void stopScanThread() {
        feBleInstance.stopScanThread();
    }

    /**
     * Use this method to set a custom connection factory for creating new instances of
     * {@linkplain BleConnection}. This is only necessary if you want to change the default
     * behavior of creating an instance of the connection.
     *
     * @param connectionFactory the implementation of a connection factory
     */
    public void useCustomConnectionFactory(BleConnectionFactory connectionFactory) {
        feBleInstance.setConnectionFactory(connectionFactory);
    }
}
