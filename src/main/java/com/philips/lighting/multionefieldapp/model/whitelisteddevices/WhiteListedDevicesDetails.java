/*
 * Wraps a list of whitelisted device rows in one holder object; the constructor and setter store
 * the reference as passed, so later changes to that list show through the getter.
 */
package com.philips.lighting.multionefieldapp.model.whitelisteddevices;

import java.util.List;

public class WhiteListedDevicesDetails {
    private List<WhiteListedDevice> whiteListedDevicesList;

    public WhiteListedDevicesDetails(List<WhiteListedDevice> whiteListedDevicesList) {
        this.whiteListedDevicesList = whiteListedDevicesList;
    }

    public List<WhiteListedDevice> getWhiteListedDevicesList() {
        return whiteListedDevicesList;
    }

    public void setWhiteListedDevicesList(List<WhiteListedDevice> whiteListedDevicesList) {
        this.whiteListedDevicesList = whiteListedDevicesList;
    }
}
