package storage.memorybank;

import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;

import java.util.List;

/**
 * Clear, read and bulk insert for the config and non-config memory bank tables.
 */
public interface MemoryBankDao {
    void clearNonConfig();

    List<NonConfigMB> getNonConfig();

    void clearConfig();

    void insertNonConfig(List<NonConfigMB> nonConfigMBs);

    List<ConfigMB> getConfig();

    void insertConfig(List<ConfigMB> nonConfigMBs);
}
