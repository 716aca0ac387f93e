/*
 * Runs a device scan. scan records the mode and reads the bank version map through
 * MemoryBankReader. It then loads properties into the shared DeviceProperties and builds and scans
 * a CapabilityModule. The results go to the AppSession as device state and feature list. OwpOnly
 * mode limits the module to the OemWriteProtection capability; every other mode passes a null
 * filter.
 */
package capability2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import session.AppSession;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import codec.CodecException;
import errors.ReadException;

public class DeviceProgrammer {
    private final Remote connection;
    private final AppSession memoryBankListener;
    /**
     * Created once and reused by every scan.
     */
    private final DeviceProperties deviceState;
    private final MemoryBankReader readerHelper;
    private List features;
    private CapabilityModule capabilities;
    private ProgrammingMode mode;

    public DeviceProgrammer(AppSession memoryManager, Remote remote) {
        this.connection = remote;
        this.readerHelper = new MemoryBankReader(this.connection);
        this.deviceState = new DeviceProperties();
        this.memoryBankListener = memoryManager;
        this.features = new ArrayList();
    }

    private void applyFeatures() {
        this.features = this.capabilities.features;
        this.memoryBankListener.setFeatures(this.features);
    }

    private void readCapabilities(Map memoryBanks) throws ReadException, CodedException, CodecException, IOException {
        // dispatchProperties fills deviceState before scanCapabilities runs, because
        // CapabilityModule.scan reads the device name and firmware major version from that same
        // object.
        new PropertiesLoader(this.connection, memoryBanks, null).dispatchProperties(this.deviceState);
        scanCapabilities(memoryBanks);
    }

    private void scanCapabilities(Map memoryBanks) throws ReadException, CodedException, IOException {
        if (mode == ProgrammingMode.OwpOnly) {
            capabilities = new CapabilityModule(connection, memoryBanks, new ArrayList() {
                {
                    this.add(DeviceCapability.OemWriteProtection);
                }
            });
        } else {
            capabilities = new CapabilityModule(connection, memoryBanks, null);
        }
        // setDeviceState and applyFeatures run only when scan returns normally, so a failed scan
        // does not update the session.
        capabilities.scan(deviceState);
        memoryBankListener.setDeviceState(deviceState);
        applyFeatures();
    }

    public void scan(ProgrammingMode mode) throws ReadException, CodedException, CodecException, IOException {
        this.mode = mode;
        Map bankVersions = this.readerHelper.readBankVersions();
        this.readCapabilities(bankVersions);
    }

    public enum ProgrammingMode {
        Default,
        OwpOnly
    }
}
