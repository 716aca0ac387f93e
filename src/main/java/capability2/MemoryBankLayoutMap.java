package capability2;

import errors.ReadException;
import firmware.Batch;
import firmware.PropertyDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The capability side of the bank layouts: for each capability bank read from the driver
 * (MemoryBankKey -> PropertyDescriptor), the batches of capability bits its version has
 * (MemoryBankLayoutFactory) and the capability the bank stands for by answering at all.
 */
public class MemoryBankLayoutMap {
    /**
     * Each bank in bankVersions gets an entry here, even when its version has no batches and the
     * list is empty.
     */
    private final Map batches = new HashMap();
    /**
     * Only banks whose capability lookup gave non-null are here, so a missing key means the bank
     * stands for no capability.
     */
    private final Map bankCapabilities = new HashMap();

    public MemoryBankLayoutMap(Map bankVersions) throws ReadException {
        for (Iterator iterator = bankVersions.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            MemoryBankKey key = (MemoryBankKey) entry.getKey();
            // A ReadException from the factory stops the constructor, so no map is built from a
            // partial read.
            this.batches.put(key, MemoryBankLayoutFactory.getBatches(key, (PropertyDescriptor) entry.getValue()));
            DeviceCapability capability = MemoryBankLayoutFactory.getBankCapability(key);
            if (capability != null) {
                this.bankCapabilities.put(key, capability);
            }
        }
    }

    /**
     * The batches and bank capabilities to read. With a null list every one is kept. Otherwise a
     * batch keeps its bit positions but only the requested capabilities (the others become
     * Unknown), batches and banks without a requested capability are left out.
     */
    public MemoryBankStore filterByCapabilities(List capabilities) {
        MemoryBankStore store = new MemoryBankStore();
        Map capabilityMap = new HashMap();
        for (Iterator iterator = this.batches.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            MemoryBankKey key = (MemoryBankKey) entry.getKey();
            DeviceCapability bankCapability = (DeviceCapability) this.bankCapabilities.get(key);
            // A bank with no capability of its own is never kept as a bank, even with a null list.
            boolean keepBank = bankCapability != null && (capabilities == null || capabilities.contains(bankCapability));
            List kept = new ArrayList();
            for (Iterator batchIterator = ((List) entry.getValue()).iterator(); batchIterator.hasNext(); ) {
                Batch batch = (Batch) batchIterator.next();
                Batch filtered = filterBatch(batch, capabilities);
                if (filtered != null) {
                    kept.add(filtered);
                }
            }
            if (keepBank) {
                store.getCapabilityCache().put(key, bankCapability);
            }
            // A bank kept for its own capability gets an entry even when no batch survived, so its
            // list may be empty.
            if (keepBank || !kept.isEmpty()) {
                capabilityMap.put(key, kept);
            }
        }
        store.setCapabilityMap(capabilityMap);
        return store;
    }

    private static Batch filterBatch(Batch batch, List capabilities) {
        if (capabilities == null) {
            // With no filter the same Batch object is returned, so the store shares batches with
            // this map.
            return batch;
        }
        List items = new ArrayList();
        boolean found = false;
        for (Iterator iterator = batch.getItems().iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            if (capabilities.contains(item)) {
                items.add(item);
                found = true;
            } else {
                // Unknown holds the place of an unrequested item, so item i still stands for bit
                // i.
                items.add(DeviceCapability.Unknown);
            }
        }
        if (!found) {
            // A batch with only unrequested items, or with no items at all, is dropped.
            return null;
        }
        // A new batch with the same index is built, so the original batch is left unchanged.
        Batch filtered = new Batch(batch.getIndex());
        filtered.setItems(items);
        return filtered;
    }
}
