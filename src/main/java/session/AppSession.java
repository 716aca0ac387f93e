package session;

import aocmain.AocMainReader;
import app.aoc.AocWriteTask;
import capability2.DeviceProgrammer;
import capability2.DeviceProperties;
import codec.CodecException;
import dynadim.DynadimReader;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;
import io.cache.BaseReader;
import logging.FileLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One driver on the reader: what it says about itself (DeviceProperties, from its property
 * banks), the output-current limits it accepts, and its features: the FeatureRegistry2 handlers
 * of the sub-capabilities it has, in the versions it has them, as DeviceProgrammer finds them
 * (it calls setDeviceState and setFeatures). AppSessionFactory makes it and reads every feature
 * once; the controllers take the features from here, read them again after a write, or narrow
 * them to OEM write protection for cloning.
 */
public class AppSession {

    private static final String TAG = "AppSession";

    private final Remote remote;
    private DeviceProperties deviceProperties;
    /**
     * The list starts empty, so getHandler returns null and the mode checks return false until a
     * scan sets the features.
     */
    private List features = new ArrayList();
    private Limits limits;

    AppSession(Remote remote) {
        this.remote = remote;
    }

    /**
     * Finds the driver's properties and features; in OwpOnly mode only the OEM write protection
     * features.
     */
    void scan(DeviceProgrammer.ProgrammingMode mode) throws CodedException, CodecException, IOException {
        // DeviceProgrammer calls back setDeviceState and setFeatures. The limits are read
        // afterwards because they need the properties just set; with none, the AOC range is 0 to
        // 0.
        new DeviceProgrammer(this, remote).scan(mode);
        limits = Limits.read(remote, deviceProperties);
    }

    /**
     * Runs each feature's read, so its model holds the driver's values.
     */
    void readFeatures() throws CodedException, CodecException, IOException {
        // Features are read in discovery order, and each must be a BaseReader or the cast throws.
        // The first exception stops the loop and leaves the remaining features unread.
        for (Object feature : features) {
            ((BaseReader) feature).read();
            FileLogger.debug(TAG, "Read " + feature.getClass().getSimpleName());
        }
    }

    public void setDeviceState(DeviceProperties deviceProperties) {
        this.deviceProperties = deviceProperties;
    }

    public void setFeatures(List features) {
        this.features = features;
    }

    public DeviceProperties getDeviceProperties() {
        return deviceProperties;
    }

    public String getDeviceUuid() {
        // This is null until a scan has set the properties.
        return deviceProperties == null ? null : deviceProperties.getDeviceUuid();
    }

    public Limits getLimits() {
        return limits;
    }

    /**
     * The features (BaseReader handlers) in the order they were found.
     */
    public List getTasks() {
        // Returns the live list, not a copy.
        return features;
    }

    /**
     * The first feature of the given class, or null when the driver hasn't that feature.
     */
    public <T> T getHandler(Class<T> type) {
        // isInstance also matches subclasses, so the first subclass found is returned.
        for (Object feature : features) {
            if (type.isInstance(feature)) {
                return type.cast(feature);
            }
        }
        return null;
    }

    /** True when the driver has AOC and it is enabled. */
    public boolean getAocMode() {
        AocMainReader aoc = getHandler(AocMainReader.class);
        return aoc != null && aoc.getModel().isEnabled();
    }

    /** True when the driver has multi-channel AOC and it is enabled. */
    public boolean getAocMcMode() {
        AocWriteTask aocMultiChannel = getHandler(AocWriteTask.class);
        return aocMultiChannel != null && aocMultiChannel.getModel().getEnabled();
    }

    /** True when the driver runs its DynaDimmer profile instead of plain dimming. */
    public boolean isAlternateMode() {
        DynadimReader dynadim = getHandler(DynadimReader.class);
        return dynadim != null && dynadim.getModel().isDynaDimmerEnabled();
    }

    /** True when the driver has multi-channel AOC. */
    public boolean isMultiChannel() {
        // Only the handler's presence counts here, whether or not multi-channel AOC is enabled.
        return getHandler(AocWriteTask.class) != null;
    }

    /**
     * Hands over the features as read when the session was made (read and write modes).
     */
    public void executeWriteMode(FeaturesCallback callback) throws CodedException, ResponseException, CodecException, IOException {
        // Nothing is read from the driver here; the models hold whatever the last read left.
        callback.onFeatures(features);
    }

    /**
     * Reads every feature again, so the models hold what the driver holds now (after a write),
     * and hands them over.
     */
    public void executeRead(FeaturesCallback callback) throws CodedException, ResponseException, CodecException, IOException {
        readFeatures();
        callback.onFeatures(features);
    }

    /**
     * For cloning: narrows the features to OEM write protection (flags, password, multi-channel
     * flag), reads them and hands them over.
     */
    public void executeCloneRead(FeaturesCallback callback) throws CodedException, ResponseException, CodecException, IOException {
        // The narrowed features stay in this session from then on, so getHandler and the mode
        // checks see only OEM write protection features. The limits are read again as well.
        scan(DeviceProgrammer.ProgrammingMode.OwpOnly);
        readFeatures();
        callback.onFeatures(features);
    }
}
