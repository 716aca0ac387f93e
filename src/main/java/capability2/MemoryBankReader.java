package capability2;

import app.nfc.memorybank.ChipResponse;
import codec.ByteConversions;
import firmware.PropertyDescriptor;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import logging.FileLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads which of the banks with a known layout the driver has and in which version: bank
 * address 0 (last accessible address) and 3 (bank version), one byte each. A bank that doesn't
 * answer both, or answers version 0, is left out.
 */
public class MemoryBankReader {
    private final Remote connection;

    public MemoryBankReader(Remote remote) {
        this.connection = remote;
    }

    public Map readBankVersions() throws CodedException, IOException {
        Map versions = new HashMap();
        for (int bankId : MemoryBankLayoutFactory.getBankIds()) {
            // Commands go to the normalized id, but results are keyed by the id the factory gave.
            int tagBankId = MemoryBankIds.normalizeBankId(bankId);
            // If this read fails, the version is never requested, so a missing bank costs one
            // command.
            ChipResponse lastAddress = this.connection.sendCommand(tagBankId, 0, 1);
            if (lastAddress.getStatus() != ChipResponse.ResponseStatus.SUCCESS) {
                continue;
            }
            ChipResponse version = this.connection.sendCommand(tagBankId, 3, 1);
            if (version.getStatus() != ChipResponse.ResponseStatus.SUCCESS) {
                continue;
            }
            // A successful response is taken to carry at least one data byte. Bytes 0x80 and above
            // read as 128..255, not as negatives.
            PropertyDescriptor descriptor = new PropertyDescriptor(
                    ByteConversions.toUnsignedInt(lastAddress.getData()[0]),
                    ByteConversions.toUnsignedInt(version.getData()[0]));
            // Version 0 is treated as no bank.
            if (descriptor.getVersion() == 0) {
                continue;
            }
            FileLogger.debug("MemoryBankReader", "MB " + new MemoryBankKey(bankId) + " version " + descriptor);
            versions.put(new MemoryBankKey(bankId), descriptor);
        }
        return versions;
    }
}
