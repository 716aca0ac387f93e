/*
 * Enumerates the states a device record can take. Ordinals follow declaration order, starting at
 * INITIAL_STATE.
 */
package com.philips.lighting.multionefieldapp.model;

public enum DeviceState {
    INITIAL_STATE, CLAIMING_FAILED, CLAIMED_BY_OTHERS, CLAIMED, CONNECTION_FAILED, AUTHENTICATION_FAILED, UNCLAIMED, AUTHENTICATED, BLINK_FAILED, BLINKED, BLINK_STOPPED, CONFIGURATION_FAILED, CONFIGURED
}
