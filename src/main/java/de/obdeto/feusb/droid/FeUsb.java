package de.obdeto.feusb.droid;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import de.obdeto.feusb.droid.log.LogCatLogger;
import de.obdeto.feusb.droid.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * USB functions for interacting with UHF long range USB readers
 */
public class FeUsb {

	static final int DEFAULT_READ_BUFFER_SIZE = 64 * 1024;
	static final int DEFAULT_READ_BUFFER_SIZE_ORCI_V1 = 4096;

	static final int FEIG_USB_VENDOR_ID = 0x0AB1;
	
	static final int FEUSB_SCAN_ALL = 0x0000000F;
	static final int FEUSB_SCAN_FIRST = 0x00000001;
	static final int FEUSB_SCAN_NEW = 0x00000003;
	static final int FEUSB_SCAN_NEXT = 0x00000002;
	static final int FEUSB_SCAN_PACK = 0x00020000;
	static final int FEUSB_SCAN_SEARCH = 0x00010000;
	
	static final byte OBID_RCI2_INPUT_ENDPOINT = (byte) 0x00;
	static final byte OBID_RCI2_OUTPUT_ENDPOINT = (byte) 0x01;
	
	static final String OBID_RCI_V2_INTERFACE_NAME = "OBID-RCI2";
	private static final int STATUS_CODE_OK = 0;
	

	private static final int STRING_DESCRIPTOR_READ_TIMEOUT = 3000;
    static final int USB_GET_DESCRIPTOR_COMMAND = 0x06; // Get Descriptor command
    static final int USB_GET_STRING_DESCRIPTOR = 0x0300; // Get String Descriptor command
    static final int USB_LANGUAGEID_EN = 0x0409; // English language ID

    /**
     * Single static instance, see {@link #getInstance()}.
     */
    private static FeUsb instance = null;

    private static final Logger logger = new LogCatLogger();

	static final int USB_STRING_DESCRIPTOR_FEIG_DEVICE_ID = 0x01; // Serial-Number => DeviceID
    static final int USB_STRING_DESCRIPTOR_FEIG_FAMILY_NAME_INDEX = 0x03; // family name
    static final int USB_STRING_DESCRIPTOR_FEIG_PRODUCT_IDENTIFIER_INDEX = 0x05; // device name
    static final int USB_STRING_DESCRIPTOR_FEIG_PRODUCT_IDENTIFIER_DEZ_INDEX = 10;


    private int defaultReceiveTimeout = 3000;
	private int defaultTransmitTimeout = 1000;
	private int handleCounter = 0;
    private LastErrorImpl globalError = new LastErrorImpl();

    private UsbManager androidUsbManager;
	List<ScanListItem> scanList;
	private Map<Integer, FeDevice> connections; // Handle => FeDevice

	private FeUsb() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		this(getAndroidApplication().getApplicationContext());
	}

	public void setLastError(int handle, int errorCode)
	{
	    // Handle 0 addresses the global error slot. Any other handle that is not open is silently
	    // ignored.
	    if(handle == 0)
        {
            setLastGlobalError(errorCode);
        }
        else
        {
            FeDevice dev = connections.get(handle);
            if(dev != null) {
                dev.setLastError(errorCode);
            }
        }
    }

	/**
	 * Creates an instance using the given Android context.
	 * @param context Android context to be used.
     */
	FeUsb(Context context) {
		if (context == null) {
			throw new IllegalStateException("Context is null");
		}

		androidUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		scanList = new ArrayList<>();
		connections = new ConcurrentHashMap<>();
	}

	private void setLastError(int handle, FeUsbErrors usbError) {
		FeDevice dev = connections.get(handle);
		if (dev != null) {
			dev.setLastError(usbError);
		}
	}

	/**
	 * Generic bulk transfer method. Bulk transfer is used when the interface supports it.
	 * 
	 * @param device instance of {@link FeDevice}
	 * @param buffer buffer to be used for transfer
	 * @param usbEndpoint endpoint
	 * @param transmit if true, it is an TRANSMIT operation, otherwise a RECEIVE operation
	 * 
	 * @return the amount of bytes transferred, or a negative error code in case of an error
	 * (including a timeout)
	 */
	private int bulkTransfer(FeDevice device, byte[] buffer, UsbEndpoint usbEndpoint, boolean transmit) {
		// Each transfer uses the per-device timeout, which setDevicePara can change while the
		// device is open.
		int timeout = transmit ? device.getTransmitTimeout() : device.getReceiveTimeout();
		int result = device.getConnection().bulkTransfer(usbEndpoint, buffer, buffer.length, timeout);
		// Android reports both timeouts and other failures as -1 here, so every -1 is mapped to
		// TIMEOUT. Only other negative values are mapped to BULK_TRANSFER.
		if (result == -1) {
			// -1 is timeout
			result = FeUsbErrors.TIMEOUT.getErrorCode();
		} else if (result < 0) {
			logger.error("Bulk transfer to endpoint " + usbEndpoint.getEndpointNumber() + " failed with code " + result +
					"deviceId=" + device.getSerialNumber() + ")");
			result = FeUsbErrors.BULK_TRANSFER.getErrorCode();
		}
 		return result;
	}

	/**
	 * Generic control IN transfer method. Control transfer is used when the interface does not
	 * support bulk transfer.
	 * 
	 * @param device instance of {@link FeDevice}
	 * @param buffer buffer to be used for transfer
	 * 
	 * @return the amount of bytes received, or a negative error code in case of an error
	 * (including a timeout)
	 */
	private int controlTransferReceive(FeDevice device, byte[] buffer) {
		int result = device.getConnection().controlTransfer(
		        UsbConstants.USB_DIR_IN | UsbConstants.USB_TYPE_VENDOR,
		        0,
		        0,
		        0,
		        buffer, buffer.length, device.getReceiveTimeout());
		if (result == -1) {
			// -1 is timeout
			result = FeUsbErrors.TIMEOUT.getErrorCode();
		} else if (result < 0) {
			logger.error("Control transfer (IN) failed with code " + result + "(deviceId=" + device.getSerialNumber() + ")");
			result = FeUsbErrors.CONTROL_TRANSFER.getErrorCode();
		}
		return result;
	}

	/**
	 * Generic control OUT transfer method. Control transfer is used when the interface does not
	 * support bulk transfer.
	 * 
	 * @param device instance of {@link FeDevice}
	 * @param buffer buffer to be used for transfer
	 * 
	 * @return the amount of bytes sent, or a negative error code in case of an error
	 */
	private int controlTransferTransmit(FeDevice device, byte[] buffer) {
        int result = device.getConnection().controlTransfer(
                UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT,
                0,
                0,
                0,
                buffer, buffer.length, device.getTransmitTimeout());
		// An OUT control transfer does not single out -1, so any negative result becomes
		// CONTROL_TRANSFER.
		if (result < 0) {
            logger.error("Control transfer (OUT) failed with code " + result + " (deviceId=" + device.getSerialNumber() + ")");
            result = FeUsbErrors.CONTROL_TRANSFER.getErrorCode();
        }
		return result;
	}

	private int error(FeUsbErrors usbError, int handle) {
		if (handle == 0) {
			setLastGlobalError(usbError.getErrorCode());
		} else {
			setLastError(handle, usbError);
		}
		return usbError.getErrorCode();
	}

	private ScanListItem findScanListItemBySerialNumber(String serialNumber) {
		for (ScanListItem scanListItem : scanList) {
			if (scanListItem.getSerialNumber().equals(serialNumber)) {
				return scanListItem;
			}
		}
		return null;
	}

    /**
     * The application is fetched by reflection on android.app.ActivityThread, because this
     * constructor has no Context passed in.
     */
    private static Application getAndroidApplication() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    	// because we do have no Android context in this class, we use this hack to get the application.
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
        Object activityThread = currentActivityThreadMethod.invoke(null, (Object[]) null);
        Method currentApplicationMethod = activityThreadClass.getMethod("getApplication");
        return (Application) currentApplicationMethod.invoke(activityThread, (Object[]) null);
    }

	/** single static entry point */
	public static FeUsb getInstance() {

		// The instance is created lazily and without locking. If the application cannot be
		// obtained, it stays null and the next call tries again.
		if (instance == null)
			try {
				instance = new FeUsb();
			} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalStateException | InvocationTargetException e) {
				// instance stays null if the application context is not available
			}

		return instance;
	}

	/**
	 * This is synchronized so two concurrent opens never get the same handle.
	 */
	private synchronized int getNextDeviceHandleNumber() {
		int MAX_HANDLE = 0x0FFFFFFF;

		handleCounter++;
		// MAX_HANDLE caps the counter at 0x0FFFFFFF so the sum with 0x10000000 cannot overflow
		// int.
		if (handleCounter > MAX_HANDLE) {
			handleCounter = 1;
		}

		// Handles are 0x10000000 plus the counter, so they are always positive and never 0. The
		// first handle is 0x10000001 and the largest is 0x1FFFFFFF, after which the counter wraps
		// back to 1. Callers use 0 to mean "global" and a negative value to mean an error code.
		return 0x10000000 + handleCounter;
	}

    private int globalError(FeUsbErrors usbError) {
        return setLastGlobalError(usbError.getErrorCode());
    }

	private int parseTimeoutParameter(String timeoutParameter, int handle) {
		int result;

		try {
			result = Integer.parseInt(timeoutParameter);
			// Valid timeouts are 0..99999. A negative result here is an error code, which is why
			// callers only apply the value when it is >= 0.
			if (result < 0 || result > 99999) {
				result = error(FeUsbErrors.PARAMETER_OUT_OF_RANGE, handle);
			}
		}
		catch (NumberFormatException e) {
			result = error(FeUsbErrors.PARAMETER_OUT_OF_RANGE, handle);
		}

		return result;
    }

	private String readStringDescriptor(UsbDeviceConnection connection, int data) {
		String result = "";
		byte[] byteArray = new byte[255];
		int nByteCount = 0;

		// For a string descriptor, wValue carries the descriptor type 0x03 in its high byte and
		// the string index in its low byte. For example, index 0x05 gives 0x0305. wIndex carries
		// the language ID.
		nByteCount = connection.controlTransfer((UsbConstants.USB_DIR_IN | UsbConstants.USB_TYPE_STANDARD),
                USB_GET_DESCRIPTOR_COMMAND, USB_GET_STRING_DESCRIPTOR | data, USB_LANGUAGEID_EN, byteArray,
				byteArray.length, STRING_DESCRIPTOR_READ_TIMEOUT);

		// On failure or an empty reply this returns "" rather than null, so callers can call
		// toLowerCase() or equals() on the result directly.
		if (nByteCount > 0) {
			result = convertStringDescriptorByteArrayToString(byteArray, nByteCount);
		} else {
			logger.error("Read of string descriptor " + data + " failed with code " + nByteCount);
		}

		return result;
	}

	private void resetGlobalError() {
		globalError.setLastError(STATUS_CODE_OK);
	}

	private int scanAll(boolean quickScan) {
		int result = 0;

		HashMap<String, UsbDevice> deviceMap = androidUsbManager.getDeviceList();
		// Every known serial number starts in this set and is removed when its device is seen
		// again. Whatever remains afterwards is gone from the bus and is dropped from the scan
		// list.
		Set<String> notFoundDeviceSet = new HashSet<>();
		for (ScanListItem scanListItem : scanList) {
			notFoundDeviceSet.add(scanListItem.getSerialNumber());
		}
		for (UsbDevice device : deviceMap.values()) {
			// Only devices with this vendor ID for which the app already holds USB permission are
			// considered. Devices without permission are treated as absent.
			if (device.getVendorId() == FEIG_USB_VENDOR_ID && androidUsbManager.hasPermission(device)) {
				String serialNumber = device.getSerialNumber();
				if(serialNumber == null)
				{
					scanNewDevice(device);
				}
				if (serialNumber != null) {
					if (notFoundDeviceSet.contains(serialNumber)) {
						notFoundDeviceSet.remove(serialNumber);
					} else if (!quickScan) {
						ScanListItem scannedItem = scanNewDevice(device);
						if (scannedItem != null) {
							scanList.add(scannedItem);
						}
					}
				}
			}
		}

		if (notFoundDeviceSet.size() > 0) {
			// This runs inside the scan list lock that scan() already holds. Re-entering a Java
			// monitor on the same thread is allowed.
			synchronized (scanList) {
				for (String serialNumber : notFoundDeviceSet) {
					ScanListItem itemToRemove = findScanListItemBySerialNumber(serialNumber);
					if (itemToRemove != null) {
						// A positive handle means the item is currently open. Its connection is
						// closed before the item leaves the list.
						if (itemToRemove.getHandle() > 0) {
							// Close if the device is opened.
							if(connections.containsKey(itemToRemove.getHandle())) {
								closeDevice(itemToRemove.getHandle());
							}
						}

						scanList.remove(itemToRemove);
					}
				}
			}
		}

		return result;
	}

	private ScanListItem scanNewDevice(final UsbDevice device) {
		ScanListItem result = null;

		// The connection is opened only to read three string descriptors and is closed again
		// straight away. It is not claimed and is not kept. A null connection yields no item.
		UsbDeviceConnection deviceConnnection = androidUsbManager.openDevice(device);
		if (deviceConnnection != null) {
			// read out serial number
			String serialNumber = readStringDescriptor(deviceConnnection, USB_STRING_DESCRIPTOR_FEIG_DEVICE_ID);
			// read out device name
			String deviceName = readStringDescriptor(deviceConnnection, USB_STRING_DESCRIPTOR_FEIG_PRODUCT_IDENTIFIER_INDEX);
			// read out family name
			String familyName = readStringDescriptor(deviceConnnection, USB_STRING_DESCRIPTOR_FEIG_FAMILY_NAME_INDEX);
			deviceConnnection.close();
			result = new ScanListItem(serialNumber, familyName, deviceName);
		}
		return result;
	}

    private int setLastGlobalError(int lastError) {
        return globalError.setLastError(lastError);
    }

	private int setReceiveTimeoutParameter(int handle, int receiveTimeout) {
		int result = 0;

		// Handle 0 changes the default used for devices opened later and also updates every device
		// that is already open.
		if (0 == handle) {
			defaultReceiveTimeout = receiveTimeout;

			synchronized (connections) {
				for (Map.Entry<Integer, FeDevice> pairs : connections.entrySet()) {
					pairs.getValue().setReceiveTimeout(receiveTimeout);
				}
			}
		}
		else
		{
			FeDevice connection = connections.get(handle);
			if (null == connection)
			{
				// An unknown handle is recorded as a global error because there is no device to
				// attach it to.
				result = globalError(FeUsbErrors.UNKNOWN_HANDLE);
			}
			else
			{
				connection.setReceiveTimeout(receiveTimeout);
			}
		}

		return result;
	}

	private int setTransmitTimeoutParameter(int handle, int transmitTimeout) {
		int result = 0;

		if (0 == handle) {
			defaultTransmitTimeout = transmitTimeout;

			synchronized (connections) {
				for (Map.Entry<Integer, FeDevice> pairs : connections.entrySet()) {
					pairs.getValue().setTransmitTimeout(transmitTimeout);
				}
			}
		} else {
			FeDevice connection = connections.get(handle);
			if (null == connection) {
				result = globalError(FeUsbErrors.UNKNOWN_HANDLE);
            }
            else
            {
                connection.setTransmitTimeout(transmitTimeout);
            }
        }

        return result;
    }

	/**
	 * this function clears the scan list.<br>
	 * This is not the list of currently opened devices!
	 */
	public void clearScanList() {
		resetGlobalError();
		synchronized (scanList) {
			scanList.clear();
		}
	}

	/**
	 * Close a PC reader device and return all opened resources for alternative usage.
	 * 
	 * @param handle
	 *            - handle of an open PC reader device
	 * @return
	 *         <li>{@code 0}&nbsp;-&nbsp;Ok, device handle has been returned
	 *         <li>{@link FeUsbErrors#HANDLE_IS_NULL HANDLE_IS_NULL}&nbsp;-&nbsp;Handle is null
	 *         <li>{@link FeUsbErrors#HANDLE_IS_NEGATIVE HANDLE_IS_NEGATIVE}&nbsp;-&nbsp;Handle is negative
	 *         <li>{@link FeUsbErrors#UNKNOWN_HANDLE UNKNOWN_HANDLE}&nbsp;-&nbsp;Unknown handle
	 */
	public int closeDevice(int handle) {
		resetGlobalError();

		if (handle < 0) {
			return globalError(FeUsbErrors.HANDLE_IS_NEGATIVE);
		}
		if (handle == 0) {
			return globalError(FeUsbErrors.HANDLE_IS_NULL);
		}

		// The connection is removed from the map before its USB resources are released. This makes
		// other calls with this handle fail with UNKNOWN_HANDLE instead of using a closing
		// connection.
		FeDevice FeDevice = connections.remove(handle);
		if (FeDevice == null) {
			return globalError(FeUsbErrors.UNKNOWN_HANDLE);
		}

		UsbInterface usbInterface = FeDevice.getUsbInterface();
		FeDevice.getConnection().releaseInterface(usbInterface);
		FeDevice.getConnection().close();

		// remove handle from scan list
		synchronized (scanList) {
			for (ScanListItem listItem : scanList) {
				if (listItem.getHandle() == handle) {
					// Resetting the handle to 0 makes getScanListPara report "present" as "0" for
					// this item again.
					listItem.setHandle(0);
					break;
				}
			}
		}

		return 0;
	}

	String convertStringDescriptorByteArrayToString(byte[] byteArray, int arraySize) {
		int lastValuePos = arraySize -1;

		// Trailing zero bytes are trimmed so that padding in the 255-byte buffer does not become
		// NUL characters.
		while ((lastValuePos >= 0) && (0 == byteArray[lastValuePos])) {
			lastValuePos--;
		}

		// If trimming stopped on an even index, that byte is the low byte of a UTF-16LE character
		// whose high byte is zero. Stepping one further keeps that zero high byte, so the
		// character is not cut in half.
		if ((lastValuePos % 2 == 0) && (lastValuePos < arraySize - 1)) {
			lastValuePos++;
		}

		lastValuePos++;

		// A USB string descriptor starts with a length byte and a type byte, so copying starts at
		// index 2 and the rest is UTF-16LE text. For the bytes 06 03 41 00 42 00 with arraySize 6,
		// trimming stops at index 4, the even check moves it to 5, the increment makes 6, and
		// bytes 2..5 decode to "AB".
		return new String(Arrays.copyOfRange(byteArray, 2, lastValuePos), Charset.forName("UTF-16LE"));
	}

    UsbDevice getDeviceBySerialNumber(String serialNumber) {

		HashMap<String, UsbDevice> deviceMap = androidUsbManager.getDeviceList();

		String lowerCaseSerialNumber = serialNumber.toLowerCase();
		for (UsbDevice device : deviceMap.values()) {
			if (device.getVendorId() == FEIG_USB_VENDOR_ID) {
				UsbDeviceConnection deviceConnnection = androidUsbManager.openDevice(device);
				// Every device with this vendor ID is opened in turn just to compare serial
				// numbers, and closed again before the next one.
				String serialNumberFromDevice = readStringDescriptor(deviceConnnection, USB_STRING_DESCRIPTOR_FEIG_DEVICE_ID).toLowerCase();
				deviceConnnection.close();

				if(serialNumberFromDevice.equals(lowerCaseSerialNumber))
				{
					return device;
				}
			}
		}

			logger.error("getDeviceBySerialNumber: Unable to find a connected Acme USB device with serial number '" + lowerCaseSerialNumber + "'");

		return null;
	}

	/** This function returns the device handle associated with a given deviceID.
	 *
	 * @param deviceId
	 *            - Device ID of a PC reader device
	 * @return
	 *         <li>an integer greater zero: on success device handle is returned
	 *         <li>{@code 0}: no open device with this device ID was found
	 */
	public int getDeviceHnd(long deviceId) {
        resetGlobalError();

		for (Map.Entry<Integer, FeDevice> pairs : connections.entrySet()) {
			// Open devices are matched by numeric device ID, not by the hex string form.
			if(pairs.getValue().getSerialNumber() == deviceId)
			{
				return pairs.getKey();
			}
		}

		return 0;
	}

	int getDeviceList(int interfaceType) {
        return globalError(FeUsbErrors.UNSUPPORTED_FUNCTION);
    }

    /**
	 * Returns a single value of a specific Reader device.
	 *
	 * @param handle
	 *            - handle of an open PC reader device
	 * @param lpszName
	 *            - name of the parameter
	 * @return Response of String with value or NULL when an error occurs:
	 */
    public Response<String> getDevicePara(int handle, String lpszName) {
        resetGlobalError();

		FeDevice connection = connections.get(handle);
		if (connection == null) {
			return new Response<>(globalError(FeUsbErrors.UNKNOWN_HANDLE), null);
		}

		connection.resetLastError();
		switch (lpszName.toLowerCase()) {
		case "receivetimeout":
		case "timeout":
			return Response.success(String.valueOf(connection.getReceiveTimeout()));
			case "transmittimeout":
				return Response.success(String.valueOf(connection.getTransmitTimeout()));
		case "devicename":
			return Response.success(connection.getDeviceName());
		case "familyname":
			return Response.success(connection.getFamilyName());
		case "device-id":
			// The device ID is returned as eight uppercase hex digits, the inverse of the
			// formatting done in openDevice.
			return Response.success(String.format("%08X", connection.getSerialNumber()));
		default:
			return new Response<>(connection.setLastError(FeUsbErrors.UNKNOWN_PARAMETER), null);
		}
	}

	public int getLastError(int handle) {
		LastError lastError;
		if (handle == 0) {
			lastError = globalError;
		} else {
			// An open FeDevice is its own LastError, so each device keeps its error separately
			// from the global one.
			lastError = connections.get(handle);
			if (lastError == null) {
				return FeUsbErrors.UNKNOWN_HANDLE.getErrorCode();
			}
		}
		return lastError.getLastError();
	}

    int getLastGlobalError() {
		return globalError.getLastError();
    }

	/**
	 * Get parameters from the items of a Scan List
	 *
	 * @param dwIndex
	 *            - index in scan list
	 * @param lpszName
	 *            - name of the parameter
	 * @return Response of String with value or NULL when an error occurs::
	 */
	public Response<String> getScanListPara(int dwIndex, String lpszName) {
		resetGlobalError();

		Response<String> result = new Response<>(STATUS_CODE_OK, null);

		synchronized (scanList) {
			// Indices run from 0 to getScanListSize()-1. The check and the get happen under the
			// lock, so the list cannot shrink in between.
			if (dwIndex >= 0 && dwIndex < scanList.size()) {
				ScanListItem scanListItem = scanList.get(dwIndex);
				if (lpszName != null) {
					switch (lpszName.toLowerCase()) {
					case "device-id":
						result = Response.success(scanListItem.getSerialNumber());
						break;
					case "familyname":
						result = Response.success(scanListItem.getFamilyName());
						break;
					case "devicename":
						result = Response.success(scanListItem.getDeviceName());
						break;
					case "present":
						result = Response.success((scanListItem.getHandle() > 0) ? "1" : "0");
						break;
					default:
						result = new Response<>(globalError(FeUsbErrors.UNKNOWN_PARAMETER), null);
						break;
					}
				} else {
					result = new Response<>(globalError(FeUsbErrors.UNSUPPORTED_OPTION), null);
				}
			} else {
				result = new Response<>(globalError(FeUsbErrors.INDEX_OUT_OF_RANGE), null);
			}
		}

		return result;
	}


    public int getScanListSize() {
        resetGlobalError();
        return scanList.size();
	}


	/**
	 * Returns whether a device with the given handle is open.
	 * 
	 * @param handle
	 *            - Device handle
	 * @return {@code int} <br>
	 *         {@code 0} - Device is not present<br>
	 *         {@code > 0} - Device is present<br>
	 *         {@code < 0} - Error occurred<br>
	 *         See {@link #getLastError(int)}, {@link de.obdeto.feusb.droid.FeUsbErrors#HANDLE_IS_NEGATIVE HANDLE_IS_NEGATIVE},
	 *         {@value de.obdeto.feusb.droid.FeUsbErrors#HANDLE_IS_NEGATIVE HANDLE_IS_NEGATIVE};
	 *         {@link de.obdeto.feusb.droid.FeUsbErrors#HANDLE_IS_NULL HANDLE_IS_NULL},
	 *         {@value de.obdeto.feusb.droid.FeUsbErrors#HANDLE_IS_NULL HANDLE_IS_NULL}
	 */
	public int isDevicePresent(int handle) {
        resetGlobalError();

        if (handle < 0) {
            return globalError(FeUsbErrors.HANDLE_IS_NEGATIVE);
        }
        if (handle == 0) {
            return globalError(FeUsbErrors.HANDLE_IS_NULL);
        }

		return connections.containsKey(handle) ? 1 : 0;
	}

	/**
	 * This function opens the specified PC reader.
	 * 
	 * @param deviceId is the Serial Device ID of the connected Device Example: '350663E0'
	 * @return
	 *         <li>an integer greater zero: on success device handle is returned
	 *         <li>{@code 0}: on error:
	 *         <li>for details see {@link #getLastError(int) getLastError()}
	 */
	public int openDevice(long deviceId) {
        resetGlobalError();

		// The device ID is formatted as eight lowercase hex digits, e.g. 0x350663E0 becomes
		// "350663e0". Matching against the descriptor serial number and the scan list ignores
		// case.
		String lowerCaseSerialNumber = String.format("%08x", deviceId);
		logger.error("got deviceID:"+lowerCaseSerialNumber);

		// Lookup goes to the bus first, then checks permission. The device must also already be in
		// the scan list, so scan() has to run before openDevice().
		UsbDevice device = getDeviceBySerialNumber(lowerCaseSerialNumber);
		if(null == device)
        {

            return globalError(FeUsbErrors.DEVICE_NOT_PRESENT);
        }

        if(!androidUsbManager.hasPermission(device))
        {
            return globalError(FeUsbErrors.ANDROID_PERMISSION_NOT_GRANTED);
        }

        ScanListItem foundScanListItem = null;
		synchronized(scanList)
        {
            for(ScanListItem scanListItem : scanList)
            {
                if(lowerCaseSerialNumber.equals(scanListItem.getSerialNumber().toLowerCase()))
                {
                    foundScanListItem = scanListItem;
                    break;
                }
            }
        }

		if(foundScanListItem == null)
		{
			return globalError(FeUsbErrors.DEVICE_NOT_SCANNED);
		}

		// Holding the connections lock makes the duplicate check and the put one step, so the same
		// device ID cannot be opened twice concurrently.
		synchronized (connections)
        {
            // The connection is opened before the already-open check. That is why both branches
            // below must close it before returning.
            UsbDeviceConnection deviceConnnection = androidUsbManager.openDevice(device);
			for(FeDevice dev : connections.values())
			{
				if(dev.getSerialNumber()==deviceId) {
					if (deviceConnnection != null) {
						deviceConnnection.close();
					}
					return globalError(FeUsbErrors.ALREADY_OPENEND);
				}
			}

			if(null == deviceConnnection)
            {
                return globalError(FeUsbErrors.OPEN_DEVICE);
            }
            // The handle number is taken before the interface is claimed. A failed claim therefore
            // uses up a number.
            int connectionHandle = getNextDeviceHandleNumber();
            // Only interface 0 is claimed, with force, so a kernel driver bound to it is detached.
            final UsbInterface usbInterface = device.getInterface(0);
            if(!deviceConnnection.claimInterface(usbInterface, true))
            {
                deviceConnnection.close();
                return globalError(FeUsbErrors.CLAIM_INTERFACE);
            }

            FeDevice FeDevice = new FeDevice(
            		deviceId,
                    deviceConnnection,
                    device,
                    usbInterface,
                    defaultReceiveTimeout,
					defaultTransmitTimeout,
                    foundScanListItem.getFamilyName(),
                    foundScanListItem.getDeviceName());
            // The scan list item records the handle so that closeDevice and scanAll can find and
            // close it later.
            foundScanListItem.setHandle(connectionHandle);
            connections.put(connectionHandle, FeDevice);

            return connectionHandle;
        }
	}
	/**
	 * This function receives response data from the specified function unit and stores it in the specified buffer.
	 * 
	 * @param handle
	 *            - the device handle
	 * @param lpszInterface
	 *            - name of interface to reader
	 * @return Response of byte[] with the response message or NULL when an error occurs:
	 */
    public Response<byte[]> receive(int handle, String lpszInterface) {
        resetGlobalError();

		if (handle == 0) {
			return new Response<>(globalError(FeUsbErrors.HANDLE_IS_NULL), null);
		}
		if (handle < 0) {
			return new Response<>(globalError(FeUsbErrors.HANDLE_IS_NEGATIVE), null);
		}

		FeDevice connection = connections.get(handle);
		if (connection == null) {
			return new Response<>(globalError(FeUsbErrors.UNKNOWN_HANDLE), null);
		}

		// check interface name param
		switch (lpszInterface) {
			case OBID_RCI_V2_INTERFACE_NAME:
				break;
			default: // Unsupported interface
				return new Response<>(error(FeUsbErrors.UNSUPPORTED_OPTION, handle), null);
		}

		connection.resetLastError();

		// The same buffer object is reused for every receive on this device. A caller that keeps
		// the returned array will see it overwritten by the next receive.
		byte[] buffer = connection.getBuffer();

		int result;
		if (connection.isBulkTransferSupported()) {
			result = bulkTransfer(connection, buffer, connection.getInputEndpint(), false);
			if (result < 0) {
				return new Response<>(connection.setLastError(result), null);
			}
		} else {
			result = controlTransferReceive(connection, buffer);
			if (result < 0) {
				return new Response<>(connection.setLastError(result), null);
			}
		}

		// Return the whole buffer together with the number of bytes received.
		return new Response<>(result, buffer);
	}

	/**
	 * The function searches for PC reader devices and writes them to a new Scan List. 
	 * For each device found, an entry is created in the Scan List that can be read out via the function {@link #getScanListPara(int, String) getScanListPara()}.
	 * 
	 * @param dwOption
	 *            - search options
	 * <br>
	 *            {@link #FEUSB_SCAN_ALL 0x0000000F FEUSB_SCAN_ALL} - list all
	 *            devices<br>
	 *            {@link #FEUSB_SCAN_PACK 0x00020000 FEUSB_SCAN_PACK} - only
	 *            remove devices that are no longer connected<br>
	 *            all other flags are not supported on android
	 * @param pSearch
	 *            - ignored
	 * @return
	 *         <li>{@code 0} - scan completed<br>
	 *         <li>{@code < 0} - error code, see {@link #getLastError(int)}
	 */
	public int scan(int dwOption, FeUsbScanSearch pSearch) {
		resetGlobalError();

		int result = 0;
		
		// Options are compared for exact equality, so any combination of flags falls through to
		// UNKNOWN_SCAN_OPTION.
		if (dwOption == FEUSB_SCAN_NEXT ||
			dwOption == FEUSB_SCAN_FIRST ||
			dwOption == FEUSB_SCAN_NEW ||
			dwOption == FEUSB_SCAN_SEARCH)
		{
			result = globalError(FeUsbErrors.UNSUPPORTED_FUNCTION);
		}
		else if (dwOption == FEUSB_SCAN_ALL)
		{
			synchronized (scanList)
			{
				result = scanAll(false);
			}
		}
		else if (dwOption == FEUSB_SCAN_PACK)
		{
			synchronized (scanList)
			{
				result = scanAll(true /* quickScan */);
			}
		}
		else
		{
			result = globalError(FeUsbErrors.UNKNOWN_SCAN_OPTION);
		}

		return result;
	}

	public int scanAndOpen(int dwOption, FeUsbScanSearch pSearch) {
		return globalError(FeUsbErrors.UNSUPPORTED_FUNCTION);
	}
	
	/**
	 * Change parameter (pc reader device related)
	 * 
	 * @param handle
	 *            - handle of an open pc reader device
	 * @param lpszName
	 *            - name of the parameter
	 * @param lpszValue
	 *            - value to be set
	 * @return 0 on success; otherwise an error code
	 */

	public int setDevicePara(int handle, String lpszName, String lpszValue) {
        resetGlobalError();

		int result = 0;
		
		if (handle < 0) {
			return globalError(FeUsbErrors.HANDLE_IS_NEGATIVE);
		} else if ((lpszName == null) || (lpszValue == null)) {
			// When the handle is nonzero, a missing name or value is recorded on that device if it
			// is open.
			return error(FeUsbErrors.UNKNOWN_PARAMETER, handle);
		}

		// Handle 0 is allowed here and means "change the defaults and all open devices".
		if (handle != 0) {
			FeDevice connection = connections.get(handle);
			if (connection == null) {
				return globalError(FeUsbErrors.UNKNOWN_HANDLE);
			}
			connection.resetLastError();
		}

		switch (lpszName.toLowerCase()) {
		case "receivetimeout":
		case "timeout":
			result = parseTimeoutParameter(lpszValue, handle);
			if (result >= 0) {
				result = setReceiveTimeoutParameter(handle, result);
			}
			break;
			case "transmittimeout":
				result = parseTimeoutParameter(lpszValue, handle);
				if (result >= 0) {
					result = setTransmitTimeoutParameter(handle, result);
				}
				break;
			default:
			result = globalError(FeUsbErrors.UNKNOWN_PARAMETER);
			break;
		}

		return result;
	}

	/**
	 * This function sends command data from buffer <i>lpbTransmit</i> to the specified function unit.
	 * 
	 * @param handle
	 *            - the device handle
	 * @param lpszInterface
	 *            - name of interface to reader
	 * @param lpbTransmit
	 *            - message to writer
	 * @return
	 *         <li>{@code >= 0}&nbsp;-&nbsp;message was successfully sent to reader
	 *         <li>{@code < 0}&nbsp;-&nbsp;error processing message; error code
	 */
	public int transmit(int handle, String lpszInterface, byte[] lpbTransmit) {
        resetGlobalError();

		int result = 0;
		
		if (handle == 0) {
			return globalError(FeUsbErrors.HANDLE_IS_NULL);
		} else if (handle < 0) {
			return globalError(FeUsbErrors.HANDLE_IS_NEGATIVE);
		} else {
			FeDevice connection = connections.get(handle);
			if (connection == null) {
				return globalError(FeUsbErrors.UNKNOWN_HANDLE);
			}

			// check interface name param
			switch (lpszInterface) {
				case OBID_RCI_V2_INTERFACE_NAME:
					break;
				default: // Unsupported interface
					return error(FeUsbErrors.UNSUPPORTED_OPTION, handle);
			}

			connection.resetLastError();

            if (connection.isBulkTransferSupported()) {
                result = bulkTransfer(connection, lpbTransmit, connection.getOutputEndpint(), true);
            } else {
                result = controlTransferTransmit(connection, lpbTransmit);
            }
            // The device error was already set by the transfer helper's code path. The negative
            // code is also returned directly.
            if (result < 0)
                setLastError(handle, result);
		}

		return result;
	}

	/**
	 * A handle of 0 means the item is not open. A positive value is the key of its entry in
	 * connections.
	 */
	static class ScanListItem {
		private String serialNumber;
		private String familyName;
		private String deviceName;
		private int handle;

		public ScanListItem(String serialNumber, String familyName, String deviceName) {
			this.serialNumber = serialNumber;
			this.familyName = familyName;
			this.deviceName = deviceName;
			this.handle = 0;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public String getFamilyName() {
			return familyName;
		}

		public int getHandle() {
			return handle;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public void setHandle(int handle) {
			this.handle = handle;
		}

		@Override
		public String toString() {
			return "ScanListItem [serialNumber=" + serialNumber + ", familyName=" + familyName + ", deviceName=" + deviceName + ", handle=" + handle + "]";
		}
	}
}
