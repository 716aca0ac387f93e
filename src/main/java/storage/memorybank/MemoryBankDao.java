/*
 * Declares delete-all, read-all and bulk-insert operations for config and non-config memory-bank
 * rows.
 */
package storage.memorybank;

import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;

import java.util.List;

public interface MemoryBankDao {
    void deleteNonConfigMBs();

    List<NonConfigMB> getNonConfigMBs();

    void deleteConfigMBs();

    void insertNonConfigMBs(List<NonConfigMB> nonConfigMBs);

    List<ConfigMB> getConfigMBs();

    /**
     * The list holds ConfigMB rows despite the parameter name.
     */
    void insertConfigMBs(List<ConfigMB> nonConfigMBs);
}
