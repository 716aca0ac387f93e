/*
 * Finds out which capabilities a device reports by reading its memory banks over the Remote
 * connection. The constructor keeps a MemoryBankStore that MemoryBankLayoutMap builds from the
 * bank map and optional filter list. For each bank key, getCapabilities sends one read per batch.
 * Each bit reported as set in the first returned byte becomes the DeviceCapability at that
 * position in the batch's item list. If the store's cache is not empty, each bank is also read at
 * index 0, and a successful read adds the cached capability for that bank.
 */
package capability2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import codec.ByteConversions;
import logging.FileLogger;
import firmware.Batch;
import app.nfc.memorybank.ChipResponse;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import errors.ReadException;

public class CapabilityReader {
    private final Remote connection;
    private final MemoryBankStore capabilityState;
    /**
     * One list, reused across calls and returned as is by getCapabilities, so a caller's reference
     * is cleared and refilled by the next call.
     */
    private final List capabilities;

    CapabilityReader(Remote remote, Map map, List list) throws ReadException {
        this.connection = remote;
        this.capabilities = new ArrayList();
        MemoryBankLayoutMap layoutMap = new MemoryBankLayoutMap(map);
        this.capabilityState = layoutMap.filterByCapabilities(list);
    }

    /**
     * Example: if isBitSet reports bits 0 and 2 set and the matching batch has two items, this
     * adds item 0 and then DeviceCapability.Unknown, since index 2 is past the items.
     */
    private void readCapabilityBits(byte capabilityByte, MemoryBankKey bankKey, int batchIndex) {
        for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
            if (ByteConversions.isBitSet(capabilityByte, bitIndex)) {
                FileLogger.error("CapabilitiesReader", "Capability Bit Set for index=" + bitIndex);
                List batches = (List) this.capabilityState.getCapabilityMap().get(bankKey);
                if (this.capabilities == null) {
                    return;
                }
                // Linear search for the batch whose index equals batchIndex. When none matches,
                // batch ends as null and this bit adds nothing.
                Iterator iterator = batches.iterator();
                Batch batch;
                do {
                    if (!iterator.hasNext()) {
                        batch = null;
                        break;
                    }
                    batch = (Batch) iterator.next();
                } while (batch.getIndex() != batchIndex);
                if (batch != null) {
                    List items = batch.getItems();
                    // A bit position beyond the batch's items still records a capability, as
                    // DeviceCapability.Unknown, so every set bit in a found batch adds one entry.
                    this.capabilities.add(bitIndex < items.size() ? (DeviceCapability) items.get(bitIndex) : DeviceCapability.Unknown);
                    FileLogger.error("CapabilitiesReader", "Capability added:" + (bitIndex < items.size() ? items.get(bitIndex) : ""));
                }
            }
        }
    }

    private void addMemoryBankCapability(MemoryBankKey bankKey) {
        // Looks up this bank's entry in the cache. If the key has no entry the lookup gives null,
        // and the ArrayList stores that null.
        DeviceCapability capability = (DeviceCapability) this.capabilityState.getCapabilityCache().get(bankKey);
        FileLogger.error("CapabilitiesReader", "Reading Capabilities FromMemoryBanks  and Capability created:" + capability);
        this.capabilities.add(capability);
    }

    private void readAllCapabilities() throws CodedException, IOException {
        // Clearing first makes each call report only what this read finds.
        this.capabilities.clear();
        Iterator keyIterator = this.capabilityState.getCapabilityMap().keySet().iterator();
        while (keyIterator.hasNext()) {
            MemoryBankKey bankKey = (MemoryBankKey) keyIterator.next();
            int bankId = bankKey.getBankId();
            FileLogger.error("CapabilitiesReader", "Check for Feature MB=" + MemoryBankIds.normalizeBankId(bankId));
            List batches = (List) this.capabilityState.getCapabilityMap().get(bankKey);
            Iterator batchIterator = batches.iterator();
            while (batchIterator.hasNext()) {
                Batch batch = (Batch) batchIterator.next();
                // Every batch is read at its own index from the normalized bank id. Only the first
                // byte of the reply is used afterwards.
                ChipResponse response = this.connection.sendCommand(MemoryBankIds.normalizeBankId(bankId), batch.getIndex(), 1);
                FileLogger.error("CapabilitiesReader", "check for FeatureResult" + response.getStatus());
                // A response other than SUCCESS is skipped without an error, so a failed read
                // contributes no capabilities for that batch.
                if (response.getStatus() == ChipResponse.ResponseStatus.SUCCESS) {
                    this.readCapabilityBits(response.getData()[0], bankKey, batch.getIndex());
                }
            }
            // The check is on the whole cache, not on this key, so once the cache holds any entry
            // every bank gets the extra index-0 read.
            if (this.capabilityState.getCapabilityCache() != null && !this.capabilityState.getCapabilityCache().isEmpty()) {
                this.readFromMemoryBanks(bankKey);
            }
        }
    }

    private void readFromMemoryBanks(MemoryBankKey bankKey) throws CodedException, IOException {
        int bankId = MemoryBankIds.normalizeBankId(bankKey.getBankId());
        FileLogger.error("CapabilitiesReader", "ReadCapabilitiesFrom MemoryBanks with ID:" + bankId);
        // Only the status of this read decides whether the cached capability is added; its data is
        // not looked at.
        ChipResponse response = this.connection.sendCommand(bankId, 0, 1);
        if (response.getStatus() == ChipResponse.ResponseStatus.SUCCESS) {
            this.addMemoryBankCapability(bankKey);
        }
    }

    List getCapabilities() throws CodedException, IOException {
        this.readAllCapabilities();
        return this.capabilities;
    }
}
