package app.ble;

/**
 * A callback with no arguments for operations that only report that they have finished.
 */
public interface Callback {

    /* Generic callback. */
    void onDone();
}
