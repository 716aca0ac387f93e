package callback;

import com.philips.iotsdk.models.cloning.Payload;

/**
 * Result of ServerApi.getCloningDetails: the clone bank lists; delivered on the main thread.
 */
public interface CloningCallback {

    /**
     * Called on the main thread when getCloningDetails fails, with its code and message.
     */
    void onFailure(int errorCode, String errorMsg);

    void onSuccess(Payload payload);
}
