/*
 * Plain mutable holder for a block range, two mode bytes and an enabled flag that defaults to
 * true; all other fields start at zero.
 */
package app.nfc.memorybank;

class ChipConfig {

    private int numBlocks;
    private int lastBlock;
    private int firstBlock;
    private byte accessMode;
    private byte securityMode;
    private boolean enabled = true;

    public ChipConfig() {
    }

    public int getNumBlocks() {
        return numBlocks;
    }

    public int getLastBlock() {
        return lastBlock;
    }

    public int getFirstBlock() {
        return firstBlock;
    }

    public byte getAccessMode() {
        return accessMode;
    }

    public byte getSecurityMode() {
        return securityMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setNumBlocks(int numBlocks) {
        this.numBlocks = numBlocks;
    }

    public void setLastBlock(int lastBlock) {
        this.lastBlock = lastBlock;
    }

    public void setFirstBlock(int firstBlock) {
        this.firstBlock = firstBlock;
    }

    public void setAccessMode(byte accessMode) {
        this.accessMode = accessMode;
    }

    public void setSecurityMode(byte securityMode) {
        this.securityMode = securityMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // The handlers read the entry's last address, version byte and start byte address under these names.
    public byte getMaxAddress() {
        // Returns the same field as getSecurityMode, so setSecurityMode changes both values.
        return securityMode;
    }

    public byte getHeaderByte() {
        // Returns the same field as getAccessMode.
        return accessMode;
    }

    public int getStartAddress() {
        // Returns the same field as getFirstBlock.
        return firstBlock;
    }
}
