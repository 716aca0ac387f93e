/*
 * Bound Android service that drives an ISO 15693 RFID reader over Bluetooth LE through the fedm
 * library's ReaderModule. connect must run first: it configures trace logging, creates the module
 * in a static field, connects through the scan info's connector and records whether barcodes are
 * supported. readTags inventories the tags in range and stores each supported tag handler as
 * currentTag, reporting its block size and IC reference. presentPassword2 and
 * transceiveTransparent then act on that tag and answer through a ResponseCallback. Button polling
 * loops run on the thread whose ID was set through setCurrentThreadId. A broadcast receiver
 * registered in onCreate reports ACL disconnects to the result listener.
 */
package com.philips.lighting.fieldsdk.communication.ble.feig;

import app.ble.BleListener;
import app.ble.BleUtils;
import app.ble.ResponseCallback;

import app.nfc.memorybank.PasswordArea;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.philips.lighting.basetheme.BaseThemeApplication;

import app.obdeto.ScanCallback2;

import codec.ByteConversions;

import logging.FileLogger;

import de.obdeto.fedm.AppLoggingParam;
import de.obdeto.fedm.BluetoothLeScanInfo;
import de.obdeto.fedm.Connector;
import de.obdeto.fedm.Hm;
import de.obdeto.fedm.InventoryParam;
import de.obdeto.fedm.OutputSetting;
import de.obdeto.fedm.ReaderModule;
import de.obdeto.fedm.RequestMode;
import de.obdeto.fedm.TagItem;
import de.obdeto.fedm.TraceLogManager;
import de.obdeto.fedm.TraceLogParameter;
import de.obdeto.fedm.taghandler.ThBase;
import de.obdeto.fedm.taghandler.ThIso15693;
import de.obdeto.fedm.taghandler.ThIso15693_STM;
import de.obdeto.fedm.taghandler.ThIso15693_STM_M24LRxxER;
import de.obdeto.fedm.taghandler.ThIso15693_STM_ST25DVxxK;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;
import de.obdeto.fedm.utility.HexConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BleServiceFeig extends Service {
    /**
     * Shared by all static and instance methods; connect must run before any call that uses it,
     * and only isConnected and closeConnection check it for null.
     */
    private static ReaderModule reader;
    private static BleListener resultCallback;
    private static ScanCallback2 scanListener;
    private ResponseCallback tagCallback;
    private static boolean barcodeSupported;
    /**
     * Handler for the last tag accepted by readTags; presentPassword2 and transceiveTransparent
     * act on it, so a readTags pass must have accepted a tag before they are called.
     */
    private ThIso15693 currentTag;


    /**
     * The polling loops keep running only while this equals the calling thread's ID; setting
     * another ID or null ends them after their current pass.
     */
    private static Long currentThreadId;
    private final IBinder binder = new LocalBinder();
    /**
     * Becomes true when a client obtains the service through LocalBinder and false in onUnbind.
     */
    public static boolean bound = false;

    static BleListener getResultCallback() {
        return resultCallback;
    }

    public class LocalBinder extends Binder {
        public BleServiceFeig getService() {
            bound = true;
            return BleServiceFeig.this;
        }
    }
    private static void readBarcodes(ReaderModule reader) {
        // Reader type 398 logs that barcodes are unsupported and returns, type 654 scans, and any
        // other type does nothing.
        if (reader.info().readerType() == 398L)
        {
            FileLogger.error("BleServiceFeig","ID ECCO Smart HF-BLE doesn't support barcode.");
            return;
        }else if (reader.info().readerType() == 654L) {

            FileLogger.error("BleServiceFeig","Scan barcode...");
            int ret;
            List<OutputSetting> outputSettings = new ArrayList<OutputSetting>();
            InventoryParam param = new InventoryParam();
            // Restricts the inventory to transponder type 194 and queues the results so they can
            // be popped below.
            param.addTransponderType(194);
            reader.hm().setUsageMode(Hm.UsageMode.UseQueue);
            ret = reader.hm().inventory(true, param);

            // A nonzero return is an error; its code and status text go to the scan listener, and
            // no barcodes are read.
            if (ret != 0)
            {
                FileLogger.error("BleServiceFeig","Error state : " + ret + " " + reader.lastErrorStatusText());
                scanListener.onResult(Integer.toString(ret), reader.lastErrorStatusText());
            }else {

                // Set the output line for barcode
                outputSettings.add(new OutputSetting((byte) 33, (byte) 1, 10));
                outputSettings.add(new OutputSetting((byte) 97, (byte) 1, 5));
                outputSettings.add(new OutputSetting((byte) 65, (byte) 1, 2));
                // Uses the same three output settings as setActiveOutputs.
                ret = reader.io().setOutput(1, outputSettings);
                FileLogger.error("BleServiceFeig","Number of tags = " + reader.hm().queueItemCount());

                // Drains the queue; each item's IDD bytes become a String in the platform default
                // charset and are sent to the scan listener as one message.
                while (reader.hm().queueItemCount() > 0) {
                    TagItem item = reader.hm().popItem();
                    String tm = new String(item.idd());
                    FileLogger.error("BleServiceFeig","IDD: " + tm);
                    scanListener.onMessage(tm);
                }
            }
        }

    }

    /**
     * Returns the reader's connect status, with 0 meaning success; the status stays -1 when the
     * connector is invalid or an exception is thrown before reader.connect returns. Each call
     * replaces the static reader.
     */
    public static int connect(BluetoothLeScanInfo bleScanInfo) {
        TraceLogParameter parameter = new TraceLogParameter();
        parameter.setLogToConsole();
        parameter.setLogToAndroidLogCat();
        parameter.setLogToFile(".");
        parameter.setLogFedm(true, true);
        parameter.setLogFeisp(true, true, true);
        TraceLogManager.setParameter(parameter);

        AppLoggingParam loggingParam;
        loggingParam = AppLoggingParam.createAndroidLogCatLogger();

        reader = new ReaderModule(RequestMode.UniDirectional);
        reader.log().startLogging(loggingParam);
        reader.log().appendLogMessage("Start Logging");

        int ret = -1;
        try {
            Connector c = bleScanInfo.connector();
            // An invalid connector skips the connection attempt, so the method returns -1.
            if (c.isValid()) {
                FileLogger.error("BleServiceFeig","Start connection with Reader: " + bleScanInfo.readerTypeToString() + " (" + c.bluetoothLeMacAddress() + ")...");
                ret = reader.connect(c);
                if (ret == 0) {

                    // Barcode support is set only after a successful connect; a failed connect
                    // keeps the value from an earlier call.
                    if (reader.info().readerType() == 398L) {
                        barcodeSupported = false;
                    }else
                        barcodeSupported = true;

                }

                FileLogger.error("BleServiceFeig","Connect: state = " + ret + " last error = " + reader.lastErrorStatusText());
            }
            return ret;

        } catch (Exception ex) {
            FileLogger.error("BleServiceFeig",ex.getMessage());
            FileLogger.error("BleServiceFeig","Exception... calling close connection..");
            reader.close();
            return ret;
        }
    }

    public static void disconnect()
    {
        reader.disconnect();
    }

    /**
     * Blocks the calling thread, polling inputs until currentThreadId no longer matches it;
     * setCurrentThreadId must be called with this thread's ID first, or the loop exits at once.
     */
    public static void pollButtonOne() {
        LongRef port = new LongRef();

        while(currentThreadId != null && currentThreadId == Thread.currentThread().getId()) {
            reader.io().getInput(port);

            if (port.getValue() == 1) // Button 1 pressed?
            {
                FileLogger.error("BleServiceFeig","Button 1 pressed...");
                notifyButtonOne();
            }

            // Waiting for release makes one press fire once; any nonzero input, including other
            // buttons, is waited out before polling resumes.
            if (port.getValue() > 0) // Button pressed?
                while (port.getValue() != 0)
                    reader.io().getInput(port); // wait, that button released
        }

    }

    private static void notifyButtonOne() {
            // Requires setScanListener to have been called.
            scanListener.onStarted();
    }

    /**
     * Same loop and thread rule as pollButtonOne, but an input value of 8 runs readBarcodes on the
     * shared reader.
     */
    public static void pollButtonFour() {
        LongRef port = new LongRef();

        while(currentThreadId != null && currentThreadId == Thread.currentThread().getId()) {
            reader.io().getInput(port);

            if (port.getValue() == 8) // Button 4 pressed?
            {
                FileLogger.error("BleServiceFeig","Button 4 pressed...");
                readBarcodes (reader);
            }

            if (port.getValue() > 0) // Button pressed?
                while (port.getValue() != 0)
                    reader.io().getInput(port); // wait, that button released
        }

    }

    /**
     * Output settings for the idle state; setActiveOutputs and readBarcodes apply a different set.
     */
    public static void setIdleOutputs()
    {
        List<OutputSetting> outputSettings = new ArrayList<OutputSetting>();

        outputSettings.add(new OutputSetting((byte) 34, (byte) 1, 10));
        outputSettings.add(new OutputSetting((byte) 97, (byte) 11, 10));
        outputSettings.add(new OutputSetting((byte) 65, (byte) 11, 10));
        reader.io().setOutput(1, outputSettings);
    }

    public static void setActiveOutputs()
    {
        List<OutputSetting> outputSettings = new ArrayList<OutputSetting>();
        outputSettings.add(new OutputSetting((byte) 33, (byte) 1, 10));
        outputSettings.add(new OutputSetting((byte) 97, (byte) 1, 5));
        outputSettings.add(new OutputSetting((byte) 65, (byte) 1, 2));
        reader.io().setOutput(1, outputSettings);
    }

    /**
     * Returns false until connect has created a reader, and otherwise reflects the reader's own
     * connection state.
     */
    public static  boolean isConnected(String s) {
        return (reader != null && reader.isConnected());
    }

    /**
     * Reverses the array in place and returns the same array, so the caller's buffer changes too;
     * for {1,2,3,4} it swaps index 0 with 3 and 1 with 2, giving {4,3,2,1}, and in an odd-length
     * array the middle byte stays put.
     */
    private byte[] reversePassword(byte[] password) {
        FileLogger.error("BleServiceFeig","reverse the password..");

        for (int i = 0; i < password.length / 2; i++)
        {
            //swap the value
            byte temp = password[i];
            password[i] = password[password.length - i-1];
            password[password.length - i-1] = temp;
        }

        return password;
    }

    /**
     * Runs an inventory in queue mode so readTags can pop the results; only the status text is
     * logged, and the return value is discarded.
     */
    private static void runInventory(int bank) {
        reader.hm().setUsageMode(Hm.UsageMode.UseQueue);
        reader.hm().inventory();
        FileLogger.error("BleServiceFeig","inventory: " + reader.lastErrorStatusText());
    }
    public static void inventoryWithResult(int bank, final BleListener onResult) {
        runInventory(bank);
        // The status is reported after the inventory whatever its outcome.
        onResult.onStatusChanged("Inventory Mode Result", -1, 2);
    }

    public void closeConnection() {
        FileLogger.error("BleServiceFeig","close explicitly called... closing connection..");
        if (reader != null)
            reader.close();
    }

    public boolean isBarcodeSupported() {
        return barcodeSupported;
    }


    /**
     * For ThIso15693_STM_ST25DVxxK tags whose first password byte is -14 or -104, the password is
     * reversed in place before use. The bytes are then converted to hex and presented as password
     * number 1 through the call that matches the tag type.
     */
    public void presentPassword2(byte[] address, byte[] password, PasswordArea bank, ResponseCallback responseCallback) {
        boolean isRevPassword = false;

        if (this.currentTag instanceof ThIso15693_STM_ST25DVxxK) {
            byte identifier = password[0];
            if (identifier == -14 || identifier == -104) {
                isRevPassword = true;
            }

            if (isRevPassword) {
                password = this.reversePassword(password);
            }
        }

        ThIso15693_STM.PasswordNumber pwM24LRxxERPwdNo = ThIso15693_STM.PasswordNumber.Password1;
        String hexString = BleUtils.toHex(password);
        FileLogger.error("BleServiceFeig","password = ***");

        DataBuffer pwdBuffer = DataBuffer.fromHexString(hexString);
        int state;

        // The two specific handler types are tested first; a plain ThIso15693_STM tag sends
        // address as a transparent command and returns without the state handling below.
        if (this.currentTag instanceof ThIso15693_STM_ST25DVxxK) {
            state = ((ThIso15693_STM_ST25DVxxK)this.currentTag).presentPassword(pwM24LRxxERPwdNo, pwdBuffer);
        } else if (this.currentTag instanceof ThIso15693_STM_M24LRxxER) {
            state = ((ThIso15693_STM_M24LRxxER)this.currentTag).presentSectorPassword(pwM24LRxxERPwdNo, pwdBuffer);
        } else if (this.currentTag instanceof ThIso15693_STM) {
            FileLogger.error("BleServiceFeig","ThIso15693_STM instance..");
            transceiveTransparent(address, responseCallback);
            return;
        } else {
            // Any other tag type, or a null currentTag, counts as a failed presentation.
            state = -1;
        }

        FileLogger.error("BleServiceFeig","present password state = " + state);

        if (state != 0) {
            byte[] errorArray = ByteConversions.intToBytes(reader.lastIsoError());
            FileLogger.error("BleServiceFeig","lastIsoError hexString = " + ByteConversions.longToHex(reader.lastIsoError()) + " " + ByteConversions.toBase16(errorArray));
            // ISO error 0x0F is passed back through onResponse carrying the error bytes, while any
            // other failure goes to onError.
            if (reader.lastIsoError() == 0x0F) {
                if (responseCallback != null)
                    responseCallback.onResponse(ByteConversions.toBase16(errorArray));
            } else {
                if (responseCallback != null)
                    responseCallback.onError("Password error");
            }
        } else {
            if (responseCallback != null)
                responseCallback.onResponse(ByteConversions.toBase16(new byte[]{0}));
        }
    }
    /**
     * Stores the callback and runs an inventory, retrying once if the queue is empty. Each queued
     * tag is then handled until the queue drains or a step fails.
     */
    public void readTags(final ResponseCallback callback) {
        tagCallback = callback;

        runInventory(-1);
        long tagCount = reader.hm().queueItemCount();
        FileLogger.error("BleServiceFeig","No. of tags: " + tagCount);
        // Only one retry is made; if the second inventory is also empty the loop is skipped and no
        // callback fires.
        if (tagCount <= 0) {

            runInventory(-1);
        }
        FileLogger.error("BleServiceFeig","No. of tags after retry: " + reader.hm().queueItemCount());
        while (reader.hm().queueItemCount() > 0) {
            TagItem tagItem = reader.hm().popItem();
            if (tagItem == null) {
                FileLogger.error("BleServiceFeig","Error: tag queue empty");
                if (callback != null)
                    callback.onError("Empty tag item");
                break;
            }
            ThBase tagHandler = reader.hm().createTagHandler(tagItem);
            if (tagHandler == null) {
                FileLogger.error("BleServiceFeig","Error: Failed to create tag handler");
                if (callback != null)
                    callback.onError("Empty tag handler");
                break;
            }
            // Each supported tag replaces currentTag, so after the loop it holds the last tag
            // handled.
            if (tagHandler instanceof ThIso15693_STM_ST25DVxxK) {
                currentTag = (ThIso15693_STM_ST25DVxxK) tagHandler;
            } else if (tagHandler instanceof ThIso15693_STM_M24LRxxER) {
                currentTag = (ThIso15693_STM_M24LRxxER) tagHandler;
            } else if (tagHandler instanceof ThIso15693_STM) {
                currentTag = (ThIso15693_STM) tagHandler;
            } else {
                FileLogger.error("BleServiceFeig","Error: Wrong Transponder, expected ISO15693_M24LRxxER or ISO15693_ST25DVxxK");
                if (callback != null)
                    callback.onError("Wrong transponder");
                break;
            }

            ThIso15693.SystemInfo si = new ThIso15693.SystemInfo();
            int state = currentTag.getSystemInformation(si, false);
            FileLogger.error("BleServiceFeig","state = " + state + " ic ref = " + si.icReference());

            FileLogger.error("BleServiceFeig","Tag " + currentTag.iddToHexString() + " is " + currentTag.transponderName());
            FileLogger.error("BleServiceFeig","Tag " + currentTag.iddToHexString() + " is " + currentTag.tagHandlerType());
            if (state == 0) {
                // If longToBytes yields 8 bytes, the result below is 9 bytes long, with the IC
                // reference at index 8.
                byte[] imageByteArray = BleUtils.longToBytes(si.blockSize());
                FileLogger.error("BleServiceFeig","blockSize = " + HexConvert.toHexString(imageByteArray));

                // Result is the block size bytes with the IC reference in the last byte; all
                // block size bytes are copied ahead of the IC reference.
                byte[] tmpBytes = new byte[imageByteArray.length+1];
                tmpBytes[tmpBytes.length-1] = si.icReference();
                System.arraycopy(imageByteArray, 0, tmpBytes,0, imageByteArray.length);

                if (callback != null)
                    callback.onResponse(ByteConversions.toBase16(tmpBytes));

            } else {

                if (callback != null)
                    callback.onError("Error state");

                // A failed system-information read stops processing of the remaining queued tags.
                break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribes to adapter and connection state changes, though the receiver acts only on ACL
        // disconnects.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // System broadcasts, so the receiver is registered with the system, not the local manager.
        BleServiceFeig.this.getApplicationContext().registerReceiver(connectionReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same application context used in onCreate.
        BleServiceFeig.this.getApplicationContext().unregisterReceiver(connectionReceiver);
    }
    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the reader, so bound is cleared after the connection is already shut.
        closeConnection();
        bound = false;
        return super.onUnbind(intent);
    }

    public void transceiveTransparent(byte[] address, ResponseCallback responseCallback) {


        final int cmdTimeout = 24;
        final long cmdTask = 0;
        final long cmdOptions = 0;
        final long cmdFlags = 0;
        final byte cmdCode = 0x2;
        int state = 0;
        FileLogger.error("BleServiceFeig","transceive - transparent request data = " + ByteConversions.bytesToDecimalString(address));
        currentTag.idd();
        // The address bytes form the whole request payload, sent unchanged as a transparent
        // command with code 0x2 and timeout 24.
        DataBuffer cmdBuffer = new DataBuffer(address);

        DataBuffer requestBuffer = cmdBuffer;
        DataBuffer rspDataBuffer = new DataBuffer();

        state = currentTag.transparentCommand(cmdCode, cmdTimeout, cmdTask, cmdOptions, cmdFlags, requestBuffer, rspDataBuffer);

        FileLogger.error("BleServiceFeig","rspDataBuffer = " + rspDataBuffer.toHexString());

        // For tags other than the two specific STM types, a nonzero state goes through the
        // password-style handling, and ISO error 0x0F is returned as a response. For those two
        // types, or when state is 0, the tag's own lastIsoError decides the outcome.
        if (!(currentTag instanceof ThIso15693_STM_ST25DVxxK) &&
                !(currentTag instanceof ThIso15693_STM_M24LRxxER) && state != 0) {
            byte[] errorArray = ByteConversions.intToBytes(reader.lastIsoError());
            FileLogger.error("BleServiceFeig","lastIsoError hexString = " + ByteConversions.longToHex(reader.lastIsoError()) + " " + ByteConversions.toBase16(errorArray));
            if (reader.lastIsoError() == 0x0F) {
                if (responseCallback != null)
                    responseCallback.onResponse(ByteConversions.toBase16(errorArray));
            } else {
                if (responseCallback != null)
                    responseCallback.onError("Password error");
            }
        } else if (currentTag.lastIsoError() != 0) {
            FileLogger.error("BleServiceFeig"," ... error ..... " + currentTag.lastIsoError());
            if (responseCallback != null)
                responseCallback.onError("Error state");
        } else {
            // On success the response buffer is passed back as a hex string.
            String returnDataString = rspDataBuffer.toHexString();
            FileLogger.error("BleServiceFeig","returnDataString : " + returnDataString);
            if (responseCallback != null)
                responseCallback.onResponse(returnDataString);
        }
    }

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FileLogger.error("BleServiceFeig","connection change in BleServiceFeig =" + intent.getAction());
            // Only ACL disconnects are acted on: the app-wide initialized flag is cleared and the
            // listener receives "DISCONNECTED" with "-1".
            if (Objects.equals(intent.getAction(), BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                BaseThemeApplication.setInitialized(false);
                if(resultCallback != null){
                    resultCallback.onDataReceived("DISCONNECTED","-1");
                }


            }
        }
    };
    /**
     * Stored statically so the disconnect receiver and getResultCallback can reach it.
     */
    public void setResultCallback(BleListener listener){
        resultCallback = listener;
    }
    /**
     * Writes the static field, so the ID is shared by every running poll loop; passing null stops
     * them.
     */
    public void setCurrentThreadId(Long threadId) {
        FileLogger.error("BleServiceFeig","set currentThreadId = " + threadId);
        this.currentThreadId = threadId;
    }

    /**
     * Stored statically, so the static barcode and button paths use the same listener.
     */
    public void setScanListener(ScanCallback2 scanListener) {
        this.scanListener = scanListener;
    }
}
