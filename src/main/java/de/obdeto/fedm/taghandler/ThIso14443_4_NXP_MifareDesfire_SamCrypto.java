/*
 * Exposes a set of card commands as public @Rpc methods, each of which hands its arguments
 * unchanged to a private native method of matching name, prefixed with the reader handle and tag
 * handler id stored at construction. No Java logic runs between caller and native code: there are
 * no argument checks, conversions or state changes. Each method returns the native int as is,
 * except setTimeout, which returns nothing. Data beyond that int comes back through DataBuffer or
 * LongRef arguments marked @RpcRefParam, which the native call fills in. The class imposes no call
 * order, and no method reads or writes state other than the two ids.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class ThIso14443_4_NXP_MifareDesfire_SamCrypto {

    // Handles passed to the native layer on every call
    private int readerHandle;
    /**
     * Both ids are written only by the constructor and read by every wrapper; nothing here changes
     * them, so one instance stays bound to one reader and tag handler pair for its whole life.
     */
    private int jwrpTagHandlerId;
    /**
     * Package-private, so instances can only be made by code in de.obdeto.fedm.taghandler; the two
     * ints are stored without any range or validity check, so a bad id only shows up when a native
     * call uses it.
     */
    ThIso14443_4_NXP_MifareDesfire_SamCrypto(int readerHandle, int jwrpTagHandlerId) {
        this.readerHandle = readerHandle;
        this.jwrpTagHandlerId = jwrpTagHandlerId;
    }

    /* * * * * * * * * * * * * * * * * * */
    /*             Native Impl           */
    /* * * * * * * * * * * * * * * * * * */

    native private void nativeSetTimeout(int handle, int jwrpTagHandlerId, int timeout);
    /**
     * Getter half of the timeout pair; its counterpart nativeSetTimeout is the only native method
     * here that returns nothing.
     */
    native private int  nativeTimeout(int handle, int jwrpTagHandlerId);

    /**
     * JNI links each native method by class, method name and parameter signature, so renaming one
     * of these or changing a parameter type breaks the link, and the call throws
     * UnsatisfiedLinkError instead of reaching native code. Java bytes are signed, so a value such
     * as 0xC0 arrives as -64.
     */
    native private int nativeChangeKey(int handle, int jwrpTagHandlerId, byte keyNo, byte oldKey, byte oldSam, byte newKey, byte newSam, byte flags, byte reserved, DataBuffer auth);
    /**
     * The LongRef is the only non-buffer output among the native methods.
     */
    native private int nativeGetValue(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte options, LongRef resultValue);
    native private int nativeGetDfNames(int handle, int jwrpTagHandlerId, byte flagsIn, byte flags, DataBuffer dfNames);
    /**
     * recordNo, recordSize and count are Java longs, signed 64-bit, and are passed without any
     * bounds check.
     */
    native private int nativeReadRecords(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long recordNo, long recordSize, long count, DataBuffer data);
    native private int nativeSetConfiguration(int handle, int jwrpTagHandlerId, byte option, byte reserved, DataBuffer key);
    native private int nativeDebit(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte options, long debitValue);
    native private int nativeGetKeySettings(int handle, int jwrpTagHandlerId, byte keyType, DataBuffer keySettings);
    native private int nativeGetFileIds(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, DataBuffer fileNumbers);
    native private int nativeGetCardUid(int handle, int jwrpTagHandlerId, byte mode, byte flags, DataBuffer uid);
    native private int nativeCreateCyclicRecordFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long recordSize, long maxRecords);
    native private int nativeDeleteFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte fileNo);
    native private int nativeCreateStdDataFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long fileSize);
    native private int nativeFreeMemory(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, DataBuffer freeMemory);
    native private int nativeCreateLinearRecordFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long recordSize, long maxRecords);
    native private int nativeSelectApplication(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, long appId);
    native private int nativeAuthenticate(int handle, int jwrpTagHandlerId, byte keyNo, byte method, byte currentKeyType, byte flags, byte genKeyType, byte sessKey, DataBuffer authData);
    native private int nativeLimitedCredit(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte options, long creditValue);
    native private int nativeGetIsoFileIds(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, DataBuffer fileNumbers);
    native private int nativeChangeKeySettings(int handle, int jwrpTagHandlerId, byte keySettings, byte keyType);
    native private int nativeGetFileSettings(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte fileNo, DataBuffer fileSettings);
    /**
     * The only native method taking a String argument.
     */
    native private int nativeCreateApplication(int handle, int jwrpTagHandlerId, byte flags, byte keySettings, long appId, byte keyCountAndAlgo, byte dfNameSize, int ilen, String dfName);
    native private int nativeDeleteApplication(int handle, int jwrpTagHandlerId, byte flags, byte commSettings, long appId);
    native private int nativeCommitTransaction(int handle, int jwrpTagHandlerId, byte flags, byte commSettings);
    /**
     * Unlike the other create methods it has no fileNoIso, and its limits and initial value are
     * ints while credit and debit amounts are longs.
     */
    native private int nativeCreateValueFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte fileTypeIn, byte fileNo, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, int lowerLimit, int upperLimit, int initValue, byte limitedCreditAllowed);
    native private int nativeChangeFileSettings(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte fileNo, byte fileType, byte accessRights, byte commSettingsNew, byte commSettingsCl, byte commSettingsCr);
    native private int nativeCreateBackupDataFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long fileSize);
    native private int nativeWriteRecord(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long recordNo, DataBuffer data);
    native private int nativeAbortTransaction(int handle, int jwrpTagHandlerId, byte flags, byte commSettings);
    native private int nativeCredit(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte options, long creditValue);
    native private int nativeWriteStandardData(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long fileOffset, DataBuffer data);
    native private int nativeReadStandardData(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long fileOffset, long dataLength, DataBuffer data);
    native private int nativeGetVersion(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, DataBuffer dfNames);
    native private int nativeClearRecordFile(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, byte commSettings, byte fileNo);
    native private int nativeFormatPicc(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags);
    native private int nativeGetKeyVersion(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, DataBuffer keyVersion);
    native private int nativeGetApplicationIds(int handle, int jwrpTagHandlerId, byte fileHandleIn, byte flags, DataBuffer appIds);



    /* * * * * * * * * * * * * * * * * * */
    /*               Methods             */
    /* * * * * * * * * * * * * * * * * * */


    @Rpc
    public int changeKey(byte keyNo, byte oldKey, byte oldSam, byte newKey, byte newSam, byte flags, byte reserved, DataBuffer auth) {
        // auth is not marked @RpcRefParam, unlike the buffers that the reading methods fill in.
        return nativeChangeKey(this.readerHandle, this.jwrpTagHandlerId, keyNo, oldKey, oldSam, newKey, newSam, flags, reserved, auth);
    }

    /**
     * The value read arrives only through resultValue, filled in by the native call, so a caller
     * takes it from there and not from the returned int.
     */
    @Rpc
    public int getValue(byte fileHandleIn, byte flags, byte commSettings, byte options, @RpcRefParam LongRef resultValue) {
        return nativeGetValue(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, options, resultValue);
    }

    /**
     * flagsIn and flags are both bytes, so swapping them at a call site compiles silently; they
     * are forwarded in this exact order.
     */
    @Rpc
    public int getDfNames(byte flagsIn, byte flags, @RpcRefParam DataBuffer dfNames) {
        return nativeGetDfNames(this.readerHandle, this.jwrpTagHandlerId, flagsIn, flags, dfNames);
    }

    /**
     * Nothing here checks that recordSize times count fits the data buffer or stays in range;
     * every value goes straight to native code.
     */
    @Rpc
    public int readRecords(byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long recordNo, long recordSize, long count, @RpcRefParam DataBuffer data) {
        return nativeReadRecords(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, fileNo, recordNo, recordSize, count, data);
    }

    @Rpc
    public int setConfiguration(byte option, byte reserved, DataBuffer key) {
        return nativeSetConfiguration(this.readerHandle, this.jwrpTagHandlerId, option, reserved, key);
    }

    /**
     * Same parameter shape as credit and limitedCredit; only the native target differs, so the
     * compiler cannot catch a call to the wrong one.
     */
    @Rpc
    public int debit(byte fileHandleIn, byte flags, byte commSettings, byte options, long debitValue) {
        return nativeDebit(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, options, debitValue);
    }

    /**
     * Takes only a key type and the output buffer, without the fileHandleIn and flags bytes that
     * most commands carry.
     */
    @Rpc
    public int getKeySettings(byte keyType, @RpcRefParam DataBuffer keySettings) {
        return nativeGetKeySettings(this.readerHandle, this.jwrpTagHandlerId, keyType, keySettings);
    }

    /**
     * Same parameter list as getIsoFileIds, but bound to a different native method.
     */
    @Rpc
    public int getFileIds(byte fileHandleIn, byte flags, @RpcRefParam DataBuffer fileNumbers) {
        return nativeGetFileIds(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, fileNumbers);
    }

    /**
     * The uid buffer is filled by the native call; mode and flags are forwarded unchanged.
     */
    @Rpc
    public int getCardUid(byte mode, byte flags, @RpcRefParam DataBuffer uid) {
        return nativeGetCardUid(this.readerHandle, this.jwrpTagHandlerId, mode, flags, uid);
    }

    /**
     * Its parameter list matches createLinearRecordFile exactly, so the two can be swapped by
     * mistake without any compile error.
     */
    @Rpc
    public int createCyclicRecordFile(byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long recordSize, long maxRecords) {
        return nativeCreateCyclicRecordFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, fileTypeIn, fileNo, fileNoIso, accessRights, commSettings, commSettingsCl, commSettingsCr, adminAuthType, recordSize, maxRecords);
    }

    /**
     * Forwards only fileNo with the handle and flags bytes; there is no output buffer.
     */
    @Rpc
    public int deleteFile(byte fileHandleIn, byte flags, byte fileNo) {
        return nativeDeleteFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, fileNo);
    }

    /**
     * Same parameters as createBackupDataFile; only the native method called differs.
     */
    @Rpc
    public int createStdDataFile(byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long fileSize) {
        return nativeCreateStdDataFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, fileTypeIn, fileNo, fileNoIso, accessRights, commSettings, commSettingsCl, commSettingsCr, adminAuthType, fileSize);
    }

    /**
     * The result comes back as a buffer, not as a numeric return value.
     */
    @Rpc
    public int freeMemory(byte fileHandleIn, byte flags, @RpcRefParam DataBuffer freeMemory) {
        return nativeFreeMemory(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, freeMemory);
    }

    /**
     * Differs from createCyclicRecordFile only in the native method it calls.
     */
    @Rpc
    public int createLinearRecordFile(byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long recordSize, long maxRecords) {
        return nativeCreateLinearRecordFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, fileTypeIn, fileNo, fileNoIso, accessRights, commSettings, commSettingsCl, commSettingsCr, adminAuthType, recordSize, maxRecords);
    }

    /**
     * appId is a long and is passed unchanged, with no range check.
     */
    @Rpc
    public int selectApplication(byte fileHandleIn, byte flags, long appId) {
        return nativeSelectApplication(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, appId);
    }

    @Rpc
    public int authenticate(byte keyNo, byte method, byte currentKeyType, byte flags, byte genKeyType, byte sessKey, DataBuffer authData) {
        return nativeAuthenticate(this.readerHandle, this.jwrpTagHandlerId, keyNo, method, currentKeyType, flags, genKeyType, sessKey, authData);
    }

    /**
     * Same shape as credit and debit, each taking a long amount.
     */
    @Rpc
    public int limitedCredit(byte fileHandleIn, byte flags, byte commSettings, byte options, long creditValue) {
        return nativeLimitedCredit(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, options, creditValue);
    }

    /**
     * Separate from getFileIds only by its native target.
     */
    @Rpc
    public int getIsoFileIds(byte fileHandleIn, byte flags, @RpcRefParam DataBuffer fileNumbers) {
        return nativeGetIsoFileIds(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, fileNumbers);
    }

    /**
     * Takes neither fileHandleIn nor flags, only the new settings byte and a key type.
     */
    @Rpc
    public int changeKeySettings(byte keySettings, byte keyType) {
        return nativeChangeKeySettings(this.readerHandle, this.jwrpTagHandlerId, keySettings, keyType);
    }

    /**
     * fileSettings is filled by the native call for the given fileNo.
     */
    @Rpc
    public int getFileSettings(byte fileHandleIn, byte flags, byte fileNo, @RpcRefParam DataBuffer fileSettings) {
        return nativeGetFileSettings(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, fileNo, fileSettings);
    }

    /**
     * dfNameSize, ilen and dfName reach native code unchanged; nothing here checks them against
     * each other or against the string's length, and a null dfName is passed on as null.
     */
    @Rpc
    public int createApplication(byte flags, byte keySettings, long appId, byte keyCountAndAlgo, byte dfNameSize, int ilen, String dfName) {
        return nativeCreateApplication(this.readerHandle, this.jwrpTagHandlerId, flags, keySettings, appId, keyCountAndAlgo, dfNameSize, ilen, dfName);
    }

    /**
     * Uses a long appId, as selectApplication does.
     */
    @Rpc
    public int deleteApplication(byte flags, byte commSettings, long appId) {
        return nativeDeleteApplication(this.readerHandle, this.jwrpTagHandlerId, flags, commSettings, appId);
    }

    /**
     * Same parameters as abortTransaction, so a call to the wrong one still compiles.
     */
    @Rpc
    public int commitTransaction(byte flags, byte commSettings) {
        return nativeCommitTransaction(this.readerHandle, this.jwrpTagHandlerId, flags, commSettings);
    }

    /**
     * lowerLimit, upperLimit and initValue are passed without checking their order or that
     * initValue lies between them.
     */
    @Rpc
    public int createValueFile(byte fileHandleIn, byte fileTypeIn, byte fileNo, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, int lowerLimit, int upperLimit, int initValue, byte limitedCreditAllowed) {
        return nativeCreateValueFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, fileTypeIn, fileNo, accessRights, commSettings, commSettingsCl, commSettingsCr, adminAuthType, lowerLimit, upperLimit, initValue, limitedCreditAllowed);
    }

    /**
     * commSettingsNew, commSettingsCl and commSettingsCr are three separate bytes, all forwarded
     * in the order shown.
     */
    @Rpc
    public int changeFileSettings(byte fileHandleIn, byte flags, byte fileNo, byte fileType, byte accessRights, byte commSettingsNew, byte commSettingsCl, byte commSettingsCr) {
        return nativeChangeFileSettings(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, fileNo, fileType, accessRights, commSettingsNew, commSettingsCl, commSettingsCr);
    }

    /**
     * Same parameter list as createStdDataFile.
     */
    @Rpc
    public int createBackupDataFile(byte fileHandleIn, byte fileTypeIn, byte fileNo, int fileNoIso, byte accessRights, byte commSettings, byte commSettingsCl, byte commSettingsCr, byte adminAuthType, long fileSize) {
        return nativeCreateBackupDataFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, fileTypeIn, fileNo, fileNoIso, accessRights, commSettings, commSettingsCl, commSettingsCr, adminAuthType, fileSize);
    }

    /**
     * data is an input buffer and recordNo a long; neither is checked here.
     */
    @Rpc
    public int writeRecord(byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long recordNo, DataBuffer data) {
        return nativeWriteRecord(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, fileNo, recordNo, data);
    }

    /**
     * Same shape as commitTransaction.
     */
    @Rpc
    public int abortTransaction(byte flags, byte commSettings) {
        return nativeAbortTransaction(this.readerHandle, this.jwrpTagHandlerId, flags, commSettings);
    }

    /**
     * Same shape as debit and limitedCredit.
     */
    @Rpc
    public int credit(byte fileHandleIn, byte flags, byte commSettings, byte options, long creditValue) {
        return nativeCredit(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, options, creditValue);
    }

    /**
     * No length argument is passed, unlike readStandardData; native code receives only the offset
     * and the buffer.
     */
    @Rpc
    public int writeStandardData(byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long fileOffset, DataBuffer data) {
        return nativeWriteStandardData(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, fileNo, fileOffset, data);
    }

    /**
     * fileOffset and dataLength are longs passed without bounds checks; data is filled by the
     * native call.
     */
    @Rpc
    public int readStandardData(byte fileHandleIn, byte flags, byte commSettings, byte fileNo, long fileOffset, long dataLength, @RpcRefParam DataBuffer data) {
        return nativeReadStandardData(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, fileNo, fileOffset, dataLength, data);
    }

    /**
     * Its output buffer is named dfNames like the one in getDfNames, but it is filled by
     * nativeGetVersion.
     */
    @Rpc
    public int getVersion(byte fileHandleIn, byte flags, @RpcRefParam DataBuffer dfNames) {
        return nativeGetVersion(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, dfNames);
    }

    /**
     * Takes commSettings besides the handle and flags bytes; there is no output buffer.
     */
    @Rpc
    public int clearRecordFile(byte fileHandleIn, byte flags, byte commSettings, byte fileNo) {
        return nativeClearRecordFile(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, commSettings, fileNo);
    }

    /**
     * Takes only fileHandleIn and flags and returns the native int; there is no output buffer.
     */
    @Rpc
    public int formatPicc(byte fileHandleIn, byte flags) {
        return nativeFormatPicc(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags);
    }

    /**
     * keyVersion is filled by the native call.
     */
    @Rpc
    public int getKeyVersion(byte fileHandleIn, byte flags, @RpcRefParam DataBuffer keyVersion) {
        return nativeGetKeyVersion(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, keyVersion);
    }

    /**
     * appIds is filled by the native call; the return is only the native int.
     */
    @Rpc
    public int getApplicationIds(byte fileHandleIn, byte flags, @RpcRefParam DataBuffer appIds) {
        return nativeGetApplicationIds(this.readerHandle, this.jwrpTagHandlerId, fileHandleIn, flags, appIds);
    }

    /**
     * The only wrapper with no return value; nothing here keeps the timeout, so a later timeout()
     * call reads it from the native side.
     */
    @Rpc
    public void setTimeout(int timeout) {
        nativeSetTimeout(this.readerHandle, this.jwrpTagHandlerId, timeout);
    }

    /**
     * Returns whatever the native layer reports for this reader and tag handler pair.
     */
    @Rpc
    public int timeout() {
        return nativeTimeout(this.readerHandle, this.jwrpTagHandlerId);
    }

}
