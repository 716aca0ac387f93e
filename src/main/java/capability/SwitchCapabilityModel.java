package capability;

import io.cache.Model;

/**
 * A driver's ZGP switch setting: enabled, and the hex source id of the paired switch.
 */
public class SwitchCapabilityModel implements Model {

    /**
     * True only when address 4 of bank 94 reads exactly 1.
     */
    private boolean switchEnabled;
    /**
     * The four source id bytes as hex digits, which is eight characters; null until read.
     */
    private String sourceId;

    public boolean isSwitchEnabled() {
        return switchEnabled;
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String toString() {
        return "SwitchCapabilityModel{switchEnabled=" + switchEnabled + ", sourceId=" + sourceId + '}';
    }
}
