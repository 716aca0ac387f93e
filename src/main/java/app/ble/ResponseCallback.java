package app.ble;

/**
 * One answer per request is expected, either a success or an error.
 */
public interface ResponseCallback {

    /* Callback when response is success */
    void onResponse(String data);

    /* Callback when response fail */
    void onError(String error);
}
