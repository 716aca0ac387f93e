/*
 * Forwards each scan callback to one native method, flattening the advertisement record into its
 * MAC address, device id, reader type and local name. The two callbacks differ only in the integer
 * event code passed first.
 */
package de.obdeto.feble.droid;

/**
 * {@link FeBleScanEventListener} implementation to forward scan events to native code.
 */
public class NativeScanEventListener implements FeBleScanEventListener {

    /**
     * Event codes given as the first native argument: 1 when a device is scanned, 2 when it is
     * lost.
     */
    private static final int DEVICE_SCANNED = 1;
    private static final int DEVICE_LOST = 2;

    /**
     * Implemented in native code, so the library that binds it must be loaded before the first
     * scan event, or the call throws UnsatisfiedLinkError.
     */
    private static native void onScanEvent(int eventCode, String macAddress, long deviceId, long readerType, String localName);

    /**
     * @see FeBleScanEventListener#onDeviceLost(AdvertisementRecord)
     */
    @Override
    public void onDeviceLost(AdvertisementRecord deviceRecord) {
        FeigDeviceInformation deviceInformation = deviceRecord.getDeviceInformation();
        onScanEvent(DEVICE_LOST, deviceRecord.getMacAddress(), deviceInformation.getDeviceId(), deviceInformation.getReaderType(), deviceInformation.getLocalName());
    }

    /**
     * @see FeBleScanEventListener#onDeviceScanned(AdvertisementRecord)
     */
    @Override
    public void onDeviceScanned(AdvertisementRecord deviceRecord) {
        FeigDeviceInformation deviceInformation = deviceRecord.getDeviceInformation();
        onScanEvent(DEVICE_SCANNED, deviceRecord.getMacAddress(), deviceInformation.getDeviceId(), deviceInformation.getReaderType(), deviceInformation.getLocalName());
    }
}
