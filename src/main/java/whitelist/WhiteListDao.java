/*
 * Declares bulk insert, read-all and delete-all for whitelisted devices, implemented by
 * WhiteListDaoImpl.
 */
package whitelist;

import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;

import java.util.List;

public interface WhiteListDao {

    void insertAll(List<WhiteListedDevice> whiteListedDevices);

    List<WhiteListedDevice> getAll();

    void deleteAll();
}
