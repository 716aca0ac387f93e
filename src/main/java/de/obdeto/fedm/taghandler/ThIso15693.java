/*
 * Wraps an ISO 15693 tag handler around JNI calls. Each public @Rpc method forwards its arguments,
 * together with the inherited readerHandle and jwrpTagHandlerId, to a private native method and
 * returns that call's result unchanged. Apart from those two identifiers, no Java-side state is
 * kept between calls, so every outcome is decided on the native side. The nested SystemInfo holder
 * is passed to getSystemInformation and read back through its accessors; its isValid* methods test
 * bits of infoFlags to report which of the other fields carry data. Most operations return an int
 * status, while isFastReadMode, manufacturerName and the two setters do not.
 */
package de.obdeto.fedm.taghandler;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;
import de.obdeto.fedm.utility.HexConvert;

public class ThIso15693 extends ThBase {
    public static class SystemInfo {
        /**
         * Bit masks into m_infoFlags, one per optional field, and no mask here uses 0x10. Every
         * mask is below 0x80, so sign extension when the byte is widened to int for the & cannot
         * change a test. For example, (byte)0xE0 widens to 0xFFFFFFE0, and 0xFFFFFFE0 & 0x20 is
         * 0x20, so isValidCommandList returns true.
         */
        private static final int FLAG_VALID_DSF_ID = 0x01;
        private static final int FLAG_VALID_AFI = 0x02;
        private static final int FLAG_VALID_MEM_SIZE = 0x04;
        private static final int FLAG_VALID_IC_REF = 0x08;
        private static final int FLAG_VALID_COMMAND_LIST = 0x20;
        private static final int FLAG_VALID_CRYPTO_SUITE_IDS = 0x40;
        /**
         * Raw flag byte from which every isValid* method derives its answer. For example, 0x05 is
         * 0x01 | 0x04, so isValidDsfId and isValidMemorySize return true and the other four return
         * false.
         */
        @JsonProperty("infoFlags")
        private byte m_infoFlags;
        @JsonProperty("dsfId")
        private byte m_dsfId;
        @JsonProperty("idd")
        private byte[] m_idd;
        @JsonProperty("afi")
        private byte m_afi;
        @JsonProperty("blockSize")
        private long m_blockSize;
        @JsonProperty("blockCount")
        private long m_blockCount;
        @JsonProperty("icReference")
        private byte m_icReference;
        @JsonProperty("commandList")
        private byte[] m_commandList;
        @JsonProperty("cryptoSuiteIds")
        private byte[] m_cryptoSuiteIds;

        public byte afi() {
            return m_afi;
        }

        public long blockCount() {
            return m_blockCount;
        }

        public long blockSize() {
            return m_blockSize;
        }

        /**
         * Resets every field to zero or null. Afterwards all six isValid* methods return false,
         * the three array accessors return null, and iddToHexString passes null to HexConvert.
         */
        public void clear() {
            m_infoFlags = 0;
            m_dsfId = 0;
            m_idd = null;
            m_afi = 0;
            m_blockSize = 0;
            m_blockCount = 0;
            m_icReference = 0;
            m_commandList = null;
            m_cryptoSuiteIds = null;
        }

        /**
         * Returns the stored array itself, not a copy, so changes the caller makes to it alter
         * this holder; it is null after clear().
         */
        public byte[] commandList() {
            return m_commandList;
        }

        public byte[] cryptoSuiteIds() {
            return m_cryptoSuiteIds;
        }

        public byte dsfId() {
            return m_dsfId;
        }

        public byte icReference() {
            return m_icReference;
        }

        public byte[] idd() {
            return m_idd;
        }

        public String iddToHexString() {
            return HexConvert.toHexString(m_idd);
        }

        public byte infoFlags() {
            return m_infoFlags;
        }

        public boolean isValidAfi() {
            return 0 != (m_infoFlags & FLAG_VALID_AFI);
        }

        public boolean isValidCommandList() {
            return 0 != (m_infoFlags & FLAG_VALID_COMMAND_LIST);
        }

        public boolean isValidCryptoSuiteIDs() {
            return 0 != (m_infoFlags & FLAG_VALID_CRYPTO_SUITE_IDS);
        }

        public boolean isValidDsfId() {
            return 0 != (m_infoFlags & FLAG_VALID_DSF_ID);
        }

        public boolean isValidIcReference() {
            return 0 != (m_infoFlags & FLAG_VALID_IC_REF);
        }

        public boolean isValidMemorySize() {
            return 0 != (m_infoFlags & FLAG_VALID_MEM_SIZE);
        }
    }

    /**
     * JNI entry points that take the reader and handler identifiers first, then the operation's
     * arguments. JNI binds them by package, class and method name, so renaming one or moving the
     * class needs a matching native change, or the call throws UnsatisfiedLinkError.
     */
    private native int nativeAuthenticate(int readerHandle, int jwrpTagHandlerId, byte keyType, byte keyIndex, byte mode, long address, DataBuffer challenge, DataBuffer response);

    private native int nativeChallenge(int readerHandle, int jwrpTagHandlerId, byte keyType, byte keyIndex, byte mode, long address, DataBuffer challenge);

    private native int nativeGetMultipleBlockSecurityStatus(int readerHandle, int jwrpTagHandlerId, long firstBlockAddress, long blockCount, DataBuffer resp);

    private native int nativeGetSystemInformation(int readerHandle, int jwrpTagHandlerId, SystemInfo sysInfo, boolean useCache);

    private native boolean nativeIsFastReadMode(int readerHandle, int jwrpTagHandlerId);

    private native int nativeLockAFI(int readerHandle, int jwrpTagHandlerId);

    private native int nativeLockDsfId(int readerHandle, int jwrpTagHandlerId);

    private native int nativeLockMultipleBlocks(int readerHandle, int jwrpTagHandlerId, long firstBlockAddress, long blockCount);

    private native String nativeManufacturerName(int readerHandle, int jwrpTagHandlerId);

    private native int nativeReadBuffer(int readerHandle, int jwrpTagHandlerId, DataBuffer dataBuffer);

    private native int nativeReadMultipleBlocksWithSecurityStatus(int readerHandle, int jwrpTagHandlerId, long firstBlockAddress, long blockCount, LongRef securityStatus, DataBuffer resp, DataBuffer data);

    private native int nativeResetToReady(int readerHandle, int jwrpTagHandlerId);

    private native void nativeSetFastReadMode(int readerHandle, int jwrpTagHandlerId, boolean enabled);

    private native void nativeSetTransparentResponseTimeout(int readerHandle, int jwrpTagHandlerId, long timeoutMs);

    private native int nativeStayQuiet(int readerHandle, int jwrpTagHandlerId);

    private native int nativeTransparentCommand(int readerHandle, int jwrpTagHandlerId, byte flags, long address, long length, long mask, long value, DataBuffer cmd, DataBuffer response);

    private native int nativeWriteAFI(int readerHandle, int jwrpTagHandlerId, byte afi);

    private native int nativeWriteDsfId(int readerHandle, int jwrpTagHandlerId, byte dsfId);

    @Rpc
    public int authenticate(byte keyType, byte keyId, byte mode, long address, DataBuffer challenge, @RpcRefParam DataBuffer response) {
        return nativeAuthenticate(readerHandle, jwrpTagHandlerId, keyType, keyId, mode, address, challenge, response);
    }

    /**
     * Takes the same arguments as authenticate minus the response holder, so only the int result
     * comes back.
     */
    @Rpc
    public int challenge(byte keyType, byte keyId, byte mode, long address, DataBuffer challenge) {
        return nativeChallenge(readerHandle, jwrpTagHandlerId, keyType, keyId, mode, address, challenge);
    }

    /**
     * The caller's securityStatus holder is what the native call receives as resp, and it is the
     * only output besides the int result.
     */
    @Rpc
    public int getMultipleBlockSecurityStatus(long firstBlockAddress, long blockCount, @RpcRefParam DataBuffer securityStatus) {
        return nativeGetMultipleBlockSecurityStatus(readerHandle, jwrpTagHandlerId, firstBlockAddress, blockCount, securityStatus);
    }

    /**
     * The silent argument is forwarded as the native useCache parameter, so its effect is whatever
     * the native side does with useCache. sysInfo is supplied by the caller rather than created
     * here, so one instance can be cleared and reused.
     */
    @Rpc
    public int getSystemInformation(@RpcRefParam SystemInfo sysInfo, boolean silent) {
        return nativeGetSystemInformation(readerHandle, jwrpTagHandlerId, sysInfo, silent);
    }

    /**
     * Counterpart to setFastReadMode. That setter returns void, so in this class querying here is
     * the only way to see the mode in effect.
     */
    @Rpc
    public boolean isFastReadMode() {
        return nativeIsFastReadMode(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int lockAFI() {
        return nativeLockAFI(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int lockDsfId() {
        return nativeLockDsfId(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int lockMultipleBlocks(long firstBlockAddress, long blockCount) {
        return nativeLockMultipleBlocks(readerHandle, jwrpTagHandlerId, firstBlockAddress, blockCount);
    }

    /**
     * Returns the native String as is, with no int status alongside it.
     */
    @Rpc
    public String manufacturerName() {
        return nativeManufacturerName(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int readBuffer(@RpcRefParam DataBuffer dataBuffer) {
        return nativeReadBuffer(readerHandle, jwrpTagHandlerId, dataBuffer);
    }

    @Rpc
    public int readMultipleBlocks(long firstBlockAddress, long blockCount, @RpcRefParam LongRef securityStatus, @RpcRefParam DataBuffer resp, @RpcRefParam DataBuffer data) {
        return nativeReadMultipleBlocksWithSecurityStatus(readerHandle, jwrpTagHandlerId, firstBlockAddress, blockCount, securityStatus, resp, data);
    }

    @Rpc
    public int resetToReady() {
        return nativeResetToReady(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public void setFastReadMode(boolean fastRead) {
        nativeSetFastReadMode(readerHandle, jwrpTagHandlerId, fastRead);
    }

    @Rpc
    public void setTransparentResponseTimeout(long timeoutMs) {
        // Returns void, so no status reports whether the timeout was accepted; timeoutMs is
        // forwarded unchanged as a long.
        nativeSetTransparentResponseTimeout(readerHandle, jwrpTagHandlerId, timeoutMs);
    }

    @Rpc
    public int stayQuiet() {
        return nativeStayQuiet(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int transparentCommand(byte flags, long param1, long param2, long param3, long param4, DataBuffer cmd, @RpcRefParam DataBuffer response) {
        return nativeTransparentCommand(readerHandle, jwrpTagHandlerId, flags, param1, param2, param3, param4, cmd, response);
    }

    @Rpc
    public int writeAFI(byte afi) {
        return nativeWriteAFI(readerHandle, jwrpTagHandlerId, afi);
    }

    @Rpc
    public int writeDsfId(byte dsfId) {
        return nativeWriteDsfId(readerHandle, jwrpTagHandlerId, dsfId);
    }
}
