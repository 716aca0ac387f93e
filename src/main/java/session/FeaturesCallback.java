package session;

import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;
import java.util.List;

/**
 * Receives a session's features: the FeatureRegistry2 handlers of the driver, each read, in the
 * order they were found. The receiver may go on talking to the driver, so it may throw what a
 * device read or write throws.
 */
public interface FeaturesCallback {
    /**
     * The list is the session's own, not a copy, so changing it changes the session's features.
     */
    void onFeatures(List features) throws CodedException, ResponseException, CodecException, IOException;
}
