/*
 * Exposes a set of card commands as @Rpc methods, and each method is a one-line bridge to a
 * private native function of the same name with a native prefix. An instance holds two ints given
 * at construction, a reader handle and a tag handler id. It puts both in front of every native
 * call, and the method's own arguments follow them unchanged and in declared order. No Java method
 * checks, converts or reorders anything. Each returns the native int as it is, so all meaning of
 * the result and of the buffers is settled on the native side. Most DataBuffer parameters and the
 * LongRef carry @RpcRefParam, but a few buffers do not.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

/**
 * Extends no other tag-handler class, so it declares its own two handle fields and its own
 * constructor. The constructor has no access modifier, so only code in this package can create
 * instances.
 */
public class ThIso14443_4_NXP_MifareDesfire_SoftCrypto {

    /**
     * Sent as the first argument of every native call. It is assigned only in the constructor, so
     * one instance always addresses the same reader.
     */
    private int readerHandle;
    /**
     * Sent as the second argument of every native call, right after readerHandle. Like
     * readerHandle, it is assigned only in the constructor.
     */
    private int jwrpTagHandlerId;

    /* Native functions */

    private native int nativeAbortTransaction(int readerHandle, int jwrpTagHandlerId,
                                              DataBuffer keySetEntryVersions);

    /**
     * Native declarations like this one have no Java body. The JVM binds each one to a function in
     * a loaded native library on its first call, and throws UnsatisfiedLinkError if no matching
     * function is bound.
     */
    private native int nativeAuthenticate(int readerHandle, int jwrpTagHandlerId, long keyNo,
                                          byte crypto, byte commMode);

    /**
     * Java bytes are signed, so every byte parameter here covers only -128..127. A raw value above
     * 127 must be passed as its negative counterpart; for example, (byte) 0xF0 arrives as -16 with
     * the same bit pattern.
     */
    private native int nativeChangeFileSettings(int readerHandle, int jwrpTagHandlerId, long commMode,
                                                byte fileNo, byte fileOption, byte j, byte k,
                                                byte l, byte m, byte n, byte accessRightsRw__CAR);

    /**
     * Four byte arguments sit side by side in the order currentKey, currentCrypto, newKey,
     * newCrypto. Swapping any two of them still compiles, so the order must match the native side
     * exactly.
     */
    private native int nativeChangeKey(int readerHandle, int jwrpTagHandlerId, long keyNo,
                                       byte currentKey, byte currentCrypto, byte newKey,
                                       byte newCrypto, DataBuffer dataOut, DataBuffer dataIn);

    private native int nativeChangeKeySettings(int readerHandle, int jwrpTagHandlerId, long keySetNo,
                                               byte masterCardKey, byte freeCreateDel);

    private native int nativeClearRecordFile(int readerHandle, int jwrpTagHandlerId, long commMode,
                                             byte fileNo, byte fileOption, byte j, byte k);

    private native int nativeCommitTransaction(int readerHandle, int jwrpTagHandlerId,
                                               DataBuffer keySetEntryVersions);

    /**
     * dfNames reaches native code as a Java String reference, and any conversion to native
     * characters is done there. ffKeyType is an int, while both key settings are bytes.
     */
    private native int nativeCreateApplication(int readerHandle, int jwrpTagHandlerId, long appId,
                                               byte keySetting1, byte keySetting2, int ffKeyType,
                                               String dfNames, DataBuffer keySetEntryVersions);

    /**
     * Argument widths are mixed: a boolean, then an int, five bytes, a long and the buffer. The
     * public wrapper must keep this exact order and these types, because swapping two same-typed
     * options still compiles.
     */
    private native int nativeCreateBackupDataFile(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                                  boolean fileOptionEncipheredData, int fileOption2,
                                                  byte fileOption3, byte fileOption4, byte fileOption5,
                                                  byte fileOption6, byte fileOption7, long fileOption8,
                                                  DataBuffer keySetEntryVersions);

    /**
     * Same layout as nativeCreateBackupDataFile plus one more long, fileOption9, placed before the
     * buffer.
     */
    private native int nativeCreateCyclicRecordFile(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                                    boolean fileOptionEncipheredData, int fileOption2,
                                                    byte fileOption3, byte fileOption4, byte fileOption5,
                                                    byte fileOption6, byte fileOption7, long fileOption8,
                                                    long fileOption9, DataBuffer keySetEntryVersions);

    /**
     * Signature is identical to nativeCreateCyclicRecordFile, so only the bound native function
     * tells the two apart.
     */
    private native int nativeCreateLinearRecordFile(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                                    boolean fileOptionEncipheredData, int fileOption2,
                                                    byte fileOption3, byte fileOption4, byte fileOption5,
                                                    byte fileOption6, byte fileOption7, long fileOption8,
                                                    long fileOption9, DataBuffer keySetEntryVersions);

    /**
     * Same parameter list as nativeCreateBackupDataFile, bound to a different native function.
     */
    private native int nativeCreateStdDataFile(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                               boolean fileOptionEncipheredData, int fileOption2,
                                               byte fileOption3, byte fileOption4, byte fileOption5,
                                               byte fileOption6, byte fileOption7, long fileOption8,
                                               DataBuffer keySetEntryVersions);

    /**
     * Unlike the other create functions, this one takes no boolean. It takes five option bytes,
     * three ints and a final byte before the buffer.
     */
    private native int nativeCreateValueFile(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                             byte fileOption1, byte fileOption2, byte fileOption3,
                                             byte fileOption4, byte fileOption5, int fileOption6,
                                             int fileOption7, int fileOption8, byte fileOption9,
                                             DataBuffer keySetEntryVersions);

    /**
     * Credit, debit and limited credit share one signature: a long file number, a mode byte, three
     * access-right bytes and a long amount.
     */
    private native int nativeCredit(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode, byte accessRights0,
                                    byte accessRights1, byte accessRights2, long amount);

    private native int nativeDebit(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode, byte accessRights0,
                                   byte accessRights1, byte accessRights2, long amount);

    /**
     * The native parameter names differ from the public deleteApplication, which passes its
     * keySetEntryVersions into the slot named data here. Across the call only position matters.
     */
    private native int nativeDeleteApplication(int readerHandle, int jwrpTagHandlerId, long fileNo, DataBuffer data);

    private native int nativeDeleteFile(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                        DataBuffer keySetEntryVersions);

    private native int nativeFormatPicc(int readerHandle, int jwrpTagHandlerId,
                                        DataBuffer keySetEntryVersions);

    private native int nativeFreeMemory(int readerHandle, int jwrpTagHandlerId, DataBuffer keySetEntryVersions);

    private native int nativeGetApplicationIds(int readerHandle, int jwrpTagHandlerId, DataBuffer keySetEntryVersions);

    private native int nativeGetCardUid(int readerHandle, int jwrpTagHandlerId, DataBuffer cardUid);

    private native int nativeGetDfNames(int readerHandle, int jwrpTagHandlerId, DataBuffer keySetEntryVersions);

    private native int nativeGetFileIds(int readerHandle, int jwrpTagHandlerId, DataBuffer keySetEntryVersions);

    /**
     * crypto is the only input besides the handles, and it comes before the buffer.
     */
    private native int nativeGetFileSettings(int readerHandle, int jwrpTagHandlerId, byte crypto, DataBuffer fileSettings);

    private native int nativeGetIsoFileIds(int readerHandle, int jwrpTagHandlerId, DataBuffer fileIds);

    private native int nativeGetKeySettings(int readerHandle, int jwrpTagHandlerId, DataBuffer keySetEntryVersions);

    private native int nativeGetKeyVersion(int readerHandle, int jwrpTagHandlerId, byte fileNo,
                                           DataBuffer keySetEntryVersions);

    /**
     * The only native function in this class that takes a LongRef holder instead of a DataBuffer.
     */
    private native int nativeGetValue(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode,
                                      byte accessRights0, byte accessRights1, byte accessRights2, LongRef amount);

    private native int nativeGetVersion(int readerHandle, int jwrpTagHandlerId, DataBuffer keySetEntryVersions);

    private native int nativeLimitedCredit(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode,
                                           byte accessRights0, byte accessRights1, byte accessRights2, long amount);

    /**
     * offset, length and size are three adjacent longs, so the compiler cannot catch a swap among
     * them.
     */
    private native int nativeReadRecords(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode,
                                         byte accessRights0, byte accessRights1, byte accessRights2, long offset,
                                         long length, long size, DataBuffer data);

    private native int nativeReadStandardData(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode,
                                              byte accessRights0, byte accessRights1, byte accessRights2,
                                              long offset, long length, DataBuffer data);

    private native int nativeSelectApplication(int readerHandle, int jwrpTagHandlerId, long appId, DataBuffer data);

    /**
     * Both arguments are DataBuffers, so only their order tells configData and keySetEntryVersions
     * apart.
     */
    private native int nativeSetConfiguration(int readerHandle, int jwrpTagHandlerId, DataBuffer configData,
                                              DataBuffer keySetEntryVersions);

    /**
     * Takes an offset and a buffer but no length or size, unlike the read functions above.
     */
    private native int nativeWriteRecord(int readerHandle, int jwrpTagHandlerId, long fileNo, byte mode,
                                         byte accessRights0, byte accessRights1, byte accessRights2,
                                         long offset, DataBuffer data);

    private native int nativeWriteStandardData(int readerHandle, int jwrpTagHandlerId, long fileNo,
                                               byte mode, byte accessRights0, byte accessRights1, byte accessRights2,
                                               long offset, DataBuffer data);

    /* Java functions */

    ThIso14443_4_NXP_MifareDesfire_SoftCrypto(int readerHandle, int jwrpTagHandlerId) {
        // Both values are stored as given, with no check. Zero or negative handles are accepted
        // and reach every later native call.
        this.readerHandle = readerHandle;
        this.jwrpTagHandlerId = jwrpTagHandlerId;
    }

    /**
     * Declares no checked exception and does not inspect the native result, so callers must
     * interpret the returned int themselves.
     */
    @Rpc
    public int abortTransaction(@RpcRefParam DataBuffer keySetEntryVersions) {
        // The buffer reference is passed with no null check, so a null here reaches native code as
        // a null reference.
        return nativeAbortTransaction(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    /**
     * Authenticates with keyNo, crypto and commMode through the native call. This class keeps no
     * authentication state of its own; later calls carry only the two stored handles.
     */
    @Rpc
    public int authenticate(long keyNo, byte crypto, byte commMode) {
        // keyNo is a long, so values beyond the int range pass through intact, and only the native
        // side decides which range it accepts.
        return nativeAuthenticate(readerHandle, jwrpTagHandlerId,
                keyNo, crypto, commMode);
    }

    /**
     * All arguments pass by position. A change to this signature must be mirrored in
     * nativeChangeFileSettings and in its native implementation, or arguments will be misread.
     */
    @Rpc
    public int changeFileSettings(long commMode, byte fileNo,
                                  byte fileOption, byte j, byte k, byte l, byte m, byte n,
                                  byte accessRightsRw__CAR) {
        return nativeChangeFileSettings(readerHandle, jwrpTagHandlerId,
                commMode, fileNo, fileOption, j, k, l, m, n,
                accessRightsRw__CAR);
    }

    @Rpc
    public int changeKey(long keyNo, byte currentKey,
                         byte currentCrypto, byte newKey, byte newCrypto, DataBuffer dataOut,
                         DataBuffer dataIn) {
        return nativeChangeKey(readerHandle, jwrpTagHandlerId,
                keyNo, currentKey, currentCrypto, newKey, newCrypto, dataOut, dataIn);
    }

    /**
     * keySetNo is forwarded as a long, and masterCardKey and freeCreateDel as signed bytes, with
     * no range check in Java.
     */
    @Rpc
    public int changeKeySettings(long keySetNo, byte masterCardKey,
                                 byte freeCreateDel) {
        return nativeChangeKeySettings(readerHandle, jwrpTagHandlerId,
                keySetNo, masterCardKey, freeCreateDel);
    }

    /**
     * Starts like changeFileSettings, with commMode as a long and then the fileNo and fileOption
     * bytes, but takes only two trailing bytes.
     */
    @Rpc
    public int clearRecordFile(long commMode, byte fileNo,
                               byte fileOption, byte j, byte k) {
        return nativeClearRecordFile(readerHandle, jwrpTagHandlerId,
                commMode, fileNo, fileOption, j, k);
    }

    @Rpc
    public int commitTransaction(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCommitTransaction(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    /**
     * dfNames is forwarded as a String with no null or length check, so whatever the caller passes
     * reaches the native function unchanged.
     */
    @Rpc
    public int createApplication(long appId, byte keySetting1,
                                 byte keySetting2, int ffKeyType, String dfNames,
                                 @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCreateApplication(readerHandle, jwrpTagHandlerId,
                appId, keySetting1, keySetting2,
                ffKeyType, dfNames, keySetEntryVersions);
    }

    /**
     * The boolean reaches native code as a JNI jboolean, 1 for true and 0 for false. The other
     * arguments keep their Java widths.
     */
    @Rpc
    public int createBackupDataFile(byte fileNo,
                                    boolean fileOptionEncipheredData, int fileOption2, byte fileOption3,
                                    byte fileOption4, byte fileOption5, byte fileOption6, byte fileOption7,
                                    long fileOption8, @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCreateBackupDataFile(readerHandle, jwrpTagHandlerId,
                fileNo, fileOptionEncipheredData, fileOption2, fileOption3,
                fileOption4, fileOption5, fileOption6, fileOption7,
                fileOption8, keySetEntryVersions);
    }

    /**
     * fileOption8 and fileOption9 are adjacent longs, so swapping them compiles silently. Keep
     * their order aligned with nativeCreateCyclicRecordFile.
     */
    @Rpc
    public int createCyclicRecordFile(byte fileNo,
                                      boolean fileOptionEncipheredData, int fileOption2, byte fileOption3,
                                      byte fileOption4, byte fileOption5, byte fileOption6, byte fileOption7,
                                      long fileOption8, long fileOption9,
                                      @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCreateCyclicRecordFile(readerHandle, jwrpTagHandlerId,
                fileNo, fileOptionEncipheredData, fileOption2, fileOption3,
                fileOption4, fileOption5, fileOption6, fileOption7,
                fileOption8, fileOption9, keySetEntryVersions);
    }

    /**
     * The parameter list matches createCyclicRecordFile exactly. Calling the wrong one of the two
     * compiles without complaint, and only the native target differs.
     */
    @Rpc
    public int createLinearRecordFile(byte fileNo,
                                      boolean fileOptionEncipheredData, int fileOption2, byte fileOption3,
                                      byte fileOption4, byte fileOption5, byte fileOption6, byte fileOption7,
                                      long fileOption8, long fileOption9,
                                      @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCreateLinearRecordFile(readerHandle, jwrpTagHandlerId,
                fileNo, fileOptionEncipheredData, fileOption2, fileOption3,
                fileOption4, fileOption5, fileOption6, fileOption7,
                fileOption8, fileOption9, keySetEntryVersions);
    }

    /**
     * Same argument list as createBackupDataFile, forwarded to its own native function.
     */
    @Rpc
    public int createStdDataFile(byte fileNo,
                                 boolean fileOptionEncipheredData, int fileOption2, byte fileOption3,
                                 byte fileOption4, byte fileOption5, byte fileOption6, byte fileOption7,
                                 long fileOption8, @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCreateStdDataFile(readerHandle, jwrpTagHandlerId,
                fileNo, fileOptionEncipheredData, fileOption2, fileOption3,
                fileOption4, fileOption5, fileOption6, fileOption7,
                fileOption8, keySetEntryVersions);
    }

    /**
     * The three int options cover -2147483648..2147483647, while each byte option covers only
     * -128..127. A larger value must be cut down by the caller before the call.
     */
    @Rpc
    public int createValueFile(byte fileNo, byte fileOption1,
                               byte fileOption2, byte fileOption3, byte fileOption4, byte fileOption5,
                               int fileOption6, int fileOption7, int fileOption8, byte fileOption9,
                               @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeCreateValueFile(readerHandle, jwrpTagHandlerId,
                fileNo, fileOption1, fileOption2, fileOption3,
                fileOption4, fileOption5, fileOption6, fileOption7,
                fileOption8, fileOption9, keySetEntryVersions);
    }

    /**
     * amount is a long forwarded with no sign or range check, so a negative value reaches native
     * code unchanged.
     */
    @Rpc
    public int credit(long fileNo, byte mode, byte accessRights0,
                      byte accessRights1, byte accessRights2, long amount) {
        return nativeCredit(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1, accessRights2, amount);
    }

    /**
     * Same argument flow as credit; only the bound native function differs.
     */
    @Rpc
    public int debit(long fileNo, byte mode, byte accessRights0,
                     byte accessRights1, byte accessRights2, long amount) {
        return nativeDebit(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1, accessRights2, amount);
    }

    /**
     * The parameter named fileNo fills the first long slot of nativeDeleteApplication, and
     * keySetEntryVersions fills its data slot.
     */
    @Rpc
    public int deleteApplication(long fileNo,
                                 @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeDeleteApplication(readerHandle, jwrpTagHandlerId,
                fileNo, keySetEntryVersions);
    }

    /**
     * Unlike deleteApplication, the number here is a byte, so from Java it ranges only over
     * -128..127.
     */
    @Rpc
    public int deleteFile(byte fileNo,
                          @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeDeleteFile(readerHandle, jwrpTagHandlerId,
                fileNo, keySetEntryVersions);
    }

    /**
     * Takes no argument besides the buffer, so what it does depends only on the native handler
     * reached through the two stored handles.
     */
    @Rpc
    public int formatPicc(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeFormatPicc(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    @Rpc
    public int freeMemory(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeFreeMemory(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    @Rpc
    public int getApplicationIds(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeGetApplicationIds(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    /**
     * The buffer is passed by reference, so native code receives the caller's own DataBuffer
     * object, not a copy made here.
     */
    @Rpc
    public int getCardUid(@RpcRefParam DataBuffer cardUid) {
        return nativeGetCardUid(readerHandle, jwrpTagHandlerId,
                cardUid);
    }

    @Rpc
    public int getDfNames(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeGetDfNames(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    @Rpc
    public int getFileIds(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeGetFileIds(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    /**
     * crypto is the only byte input, and it comes before the buffer in both this method and the
     * native call.
     */
    @Rpc
    public int getFileSettings(byte crypto, @RpcRefParam DataBuffer fileSettings) {
        return nativeGetFileSettings(readerHandle, jwrpTagHandlerId,
                crypto, fileSettings);
    }

    @Rpc
    public int getIsoFileIds(@RpcRefParam DataBuffer fileIds) {
        return nativeGetIsoFileIds(readerHandle, jwrpTagHandlerId,
                fileIds);
    }

    @Rpc
    public int getKeySettings(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeGetKeySettings(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    /**
     * fileNo is a byte here, as in deleteFile, rather than the long used by the value, record and
     * data methods.
     */
    @Rpc
    public int getKeyVersion(byte fileNo,
                             @RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeGetKeyVersion(readerHandle, jwrpTagHandlerId,
                fileNo, keySetEntryVersions);
    }

    /**
     * Gives two things back to Java: the returned int, and the LongRef holder passed by reference,
     * which native code can update in place.
     */
    @Rpc
    public int getValue(long fileNo, byte mode,
                        byte accessRights0, byte accessRights1,
                        byte accessRights2, @RpcRefParam LongRef amount) {
        return nativeGetValue(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1,
                accessRights2, amount);
    }

    @Rpc
    public int getVersion(@RpcRefParam DataBuffer keySetEntryVersions) {
        return nativeGetVersion(readerHandle, jwrpTagHandlerId,
                keySetEntryVersions);
    }

    /**
     * Same signature as credit and debit, bound to its own native function.
     */
    @Rpc
    public int limitedCredit(long fileNo, byte mode,
                             byte accessRights0, byte accessRights1,
                             byte accessRights2, long amount) {
        return nativeLimitedCredit(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1,
                accessRights2, amount);
    }

    /**
     * offset, length and size are adjacent longs, and the compiler will not catch a swap among
     * them, so keep them in this order.
     */
    @Rpc
    public int readRecords(long fileNo, byte mode,
                           byte accessRights0, byte accessRights1,
                           byte accessRights2, long offset, long length, long size,
                           @RpcRefParam DataBuffer data) {
        return nativeReadRecords(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1,
                accessRights2, offset, length, size, data);
    }

    /**
     * Like readRecords without the size argument: fileNo, mode, three access-right bytes, offset,
     * length, then the buffer.
     */
    @Rpc
    public int readStandardData(long fileNo, byte mode,
                                byte accessRights0, byte accessRights1,
                                byte accessRights2, long offset, long length,
                                @RpcRefParam DataBuffer data) {
        return nativeReadStandardData(readerHandle,
                jwrpTagHandlerId, fileNo, mode, accessRights0,
                accessRights1, accessRights2, offset, length, data);
    }

    @Rpc
    public int selectApplication(long appId,
                                 @RpcRefParam DataBuffer data) {
        return nativeSelectApplication(readerHandle, jwrpTagHandlerId,
                appId, data);
    }

    @Rpc
    public int setConfiguration(DataBuffer configData,
                                @RpcRefParam DataBuffer
                                        keySetEntryVersions) {
        return nativeSetConfiguration(readerHandle, jwrpTagHandlerId,
                configData, keySetEntryVersions);
    }

    @Rpc
    public int writeRecord(long fileNo, byte mode,
                           byte accessRights0, byte accessRights1,
                           byte accessRights2, long offset, DataBuffer data) {
        return nativeWriteRecord(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1,
                accessRights2, offset, data);
    }

    /**
     * Same argument list as writeRecord, bound to a different native function.
     */
    @Rpc
    public int writeStandardData(long fileNo, byte mode,
                                 byte accessRights0, byte accessRights1,
                                 byte accessRights2, long offset, DataBuffer data) {
        return nativeWriteStandardData(readerHandle, jwrpTagHandlerId,
                fileNo, mode, accessRights0, accessRights1,
                accessRights2, offset, data);
    }

}
