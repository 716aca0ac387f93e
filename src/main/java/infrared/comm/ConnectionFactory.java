/*
 * Builds a Remote for the requested communication type. Types 1 and 3 wrap the single parameter,
 * an NfcV tag or a BLE driver, in a Transport, then pass it through NfcIoAdapter into an
 * NfcManager2. Type 2 stores the given DeviceType in the static mode and builds a DeviceConnection
 * over either a HardwareHub or the phone's IR emitter. The mode is shared static state that starts
 * as BLASTER and stays set for later calls.
 */
package infrared.comm;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.nfc.tech.NfcV;

import app.ble.BleDriver;
import app.ble.BleWrapper;
import app.nfc.memorybank.NfcIoAdapter;
import app.nfc.memorybank.NfcManager2;
import app.nfc.memorybank.NfcVWrapper;
import device3.DeviceConnection;
import hardware.HardwareHub;
import hardware.IrTransmitter;

public abstract class ConnectionFactory {

    public static DeviceType getMode() {
        return mode;
    }

    public static void setMode(DeviceType mode) {
        ConnectionFactory.mode = mode;
    }

    private static DeviceType mode = DeviceType.BLASTER;

    public enum DeviceType {BLASTER, DONGLE};

    private static Remote createTransport(int commType, Object[] commParams) {

        // When an array is passed it must hold exactly one element, since both transport branches
        // read only index 0.
        if((commParams != null) && (commParams.length != 1))
            throw new IllegalArgumentException("Communication parameters are not recognised");

        // comm type 1 carries an NfcV tag, comm type 3 a BLE driver
        Transport transport = null;
        if(commType == 1) {
            NfcV nfcV = (NfcV) commParams[0];
            transport = new NfcVWrapper(nfcV);
        }
        else if(commType == 3) {
            BleDriver driver = (BleDriver) commParams[0];
            transport = new BleWrapper(driver);
        }
        // Both transport kinds go through the same adapter and manager chain, so the returned
        // Remote behaves the same way whichever link carries the frames.
        NfcIoAdapter nfcIO = new NfcIoAdapter(transport);

        return new NfcManager2(nfcIO);
    }

    private static Remote createDevice(Context context) {

        if(context == null)
            throw new IllegalArgumentException("Context cannot be null.");

        // Get the IR service
        ConsumerIrManager mIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

        // DONGLE is used whether or not an IR emitter exists; BLASTER needs a present emitter, and
        // if neither case holds the method returns null, so connect can return null as well.
        if(getMode() == DeviceType.DONGLE) {
            HardwareHub hw = new HardwareHub(context);
            return new DeviceConnection(hw, context);
        }
        else if (mIrManager != null && mIrManager.hasIrEmitter() && getMode() == DeviceType.BLASTER) {
            IrTransmitter device = new IrTransmitter(mIrManager);
            return new DeviceConnection(device, context);
        } else
            return null;
    }

    public static Remote connect(int commType, Context context, Object... commParams) {

        Remote remote;

        // Any type other than 1, 2 or 3 is rejected with an IllegalArgumentException.
        if (commType == 1 || commType == 3) {
            remote = createTransport(commType, commParams);
        } else if (commType == 2) {
            // comm type 2 takes the device type as its only parameter
            setMode((DeviceType) commParams[0]);
            // The mode has to be stored first because createDevice reads it back through getMode.
            remote = createDevice(context);
        } else
            throw new IllegalArgumentException("Communication type is not recognised");

        return remote;
    }
}
