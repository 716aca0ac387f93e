/*
 * Three connection phases a driver reports through getConnectionState.
 */
package app.ble;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
