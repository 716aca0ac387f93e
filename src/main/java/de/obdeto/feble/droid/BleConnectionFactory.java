/*
 * Supplies new BleConnection instances, each built with the given notification setting.
 */
package de.obdeto.feble.droid;

public interface BleConnectionFactory {
    BleConnection createInstance(boolean notificationEnabled);
}
