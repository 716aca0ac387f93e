package firmware;

/**
 * What a memory bank says about itself: its last accessible address (bank address 0) and its
 * version (bank address 3). Together they pick the layout of the bank; the text form is
 * "lastAddress.version", the same as a sub-capability version name.
 */
public final class PropertyDescriptor {
    private final int lastAddress;
    private final int version;

    public PropertyDescriptor(int lastAddress, int version) {
        this.lastAddress = lastAddress;
        this.version = version;
    }

    public int getLastAddress() {
        return this.lastAddress;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Two descriptors are equal when both numbers match, so a descriptor can key a map of layouts.
     * hashCode combines the same two fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PropertyDescriptor)) {
            return false;
        }
        PropertyDescriptor descriptor = (PropertyDescriptor) other;
        return this.lastAddress == descriptor.lastAddress && this.version == descriptor.version;
    }

    @Override
    public int hashCode() {
        return Hashes.combine(this.lastAddress, this.version);
    }

    @Override
    public String toString() {
        // For example, last address 14 and version 2 give "14.2".
        return this.lastAddress + "." + this.version;
    }
}
