package core;

import capability2.DeviceProperties;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import session.AppSession;

/**
 * The device being configured: the profile to write to it (the identity of the driver it was
 * read from: 12NC, firmware "major.minor" and name; or the output current a QR code gives) with
 * the session of the driver on the reader now, whose properties the programming checks against
 * that profile.
 */
public class Device {

    private final SnoProfile profile;
    private final AppSession session;

    /**
     * Every getter but getDeviceProperties needs profile to be non-null. Session may be null,
     * which makes getDeviceProperties return null.
     */
    public Device(SnoProfile profile, AppSession session) {
        this.profile = profile;
        this.session = session;
    }

    /** The properties of the driver on the reader; null without a session. */
    public DeviceProperties getDeviceProperties() {
        return session == null ? null : session.getDeviceProperties();
    }

    public String getProduct12NC() {
        return profile.getProduct12NC();
    }

    public String getFirmwareVersion() {
        return profile.getFirmwareVersion();
    }

    public String getDeviceName() {
        return profile.getDeviceName();
    }

    public int getAoc() {
        return profile.getAoc();
    }
}
