package capability2;

/**
 * The version read for one sub-capability: the bank it was read from and its "lastAddress.version"
 * name, which FeatureRegistry2 entries are matched against.
 */
public class SubCapabilityVersion {
    private final SubCapability subCapability;
    private final int address;
    private final String version;

    /**
     * No argument is checked. A null subCapability or version is stored and returned by the
     * getters as given.
     */
    public SubCapabilityVersion(SubCapability subCapability, int address, String version) {
        this.subCapability = subCapability;
        this.address = address;
        this.version = version;
    }

    public SubCapability getSubCapability() {
        return this.subCapability;
    }

    public int getAddress() {
        return this.address;
    }

    public String getVersion() {
        return this.version;
    }
}
