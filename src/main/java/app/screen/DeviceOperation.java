/*
 * Two plain constants with no fields, constructor or methods.
 */
package app.screen;

public enum DeviceOperation {
    SCAN_DEVICE,
    PROGRAM_DEVICE
}
