package de.obdeto.feble.droid;

/**
 * Interface implemented to react on notification events on the FeBLE reader.
 */
public interface NotificationHandler {

    /**
     * Callback called from the ble library if any notification is received.
     *
     * @param value Notification data received.
     */
    void onNotificationReceived(byte[] value);
}
