package callback;

import com.philips.iotsdk.models.whitelisteddevices.Payload;

/**
 * Result of ServerApi.getWhiteListedDevices: the whitelisted devices; delivered on the main thread.
 */
public interface WhiteListCallback {

    void onFailure(int errorCode, String errorMsg);

    /**
     * Called on the main thread with the whitelisted devices when the request succeeds.
     */
    void onSuccess(Payload payload);
}
