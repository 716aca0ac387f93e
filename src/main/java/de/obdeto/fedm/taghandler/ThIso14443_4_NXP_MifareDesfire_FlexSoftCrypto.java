/*
 * Forwards DESFire card commands to native methods: key and application management, file creation
 * and deletion, record and data reads and writes, value operations and transactions. An instance
 * keeps the reader handle and tag handler id given to its package-private constructor. Every
 * public method prepends those two values to its own arguments in declaration order and returns
 * the native int result unchanged. Outputs come back through the DataBuffer or LongRef object the
 * caller passes, because the native method receives that very object. No argument is checked,
 * converted or defaulted on the Java side.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class ThIso14443_4_NXP_MifareDesfire_FlexSoftCrypto {
    /**
     * The constructor is package-private, so only code in this package can create an instance. The
     * two ints are stored as given and used by every call that follows.
     */
    ThIso14443_4_NXP_MifareDesfire_FlexSoftCrypto(int hReader, int hTag) {
        readerHandle = hReader;
        jwrpTagHandlerId = hTag;
	}

    /**
     * Takes only a communication mode, as commitTransaction and formatPicc do, and passes it
     * through unchanged.
     */
    @Rpc
	public int abortTransaction(byte commMode) {
        return nativeAbortTransaction(readerHandle, jwrpTagHandlerId, commMode);
    }

    /**
     * No key material is passed here. Only a key number and a key type reach the native method.
     */
    @Rpc
	public int authenticate(byte keyNo, byte keyType) {
        return nativeAuthenticate(readerHandle, jwrpTagHandlerId, keyNo, keyType);
    }

    /**
     * The seven bytes are matched to the native signature by position alone. They all share the
     * type byte, so swapping two of them still compiles but sends values into the wrong slots.
     * Keep this order in step with nativeChangeFileSettings below.
     */
    @Rpc
	public int changeFileSettings(
		byte fileNo,
		byte commMode,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2) {
        return nativeChangeFileSettings(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			allowChangeAccessRights,
			accessReadRights,
			accessWriteRights,
			accessReadWriteRights,
			commMode2);
    }

    @Rpc
	public int changeKey(byte keyNo, byte keyType, DataBuffer key, DataBuffer keyMod) {
        return nativeChangeKey(readerHandle, jwrpTagHandlerId, keyNo, keyType, key, keyMod);
    }

    /**
     * The single settings byte goes straight to the native call. No commMode is taken, unlike most
     * methods here.
     */
    @Rpc
	public int changeKeySettings(byte changeKeySettings) {
        return nativeChangeKeySettings(readerHandle, jwrpTagHandlerId, changeKeySettings);
    }

    /**
     * commMode and commMode2 are forwarded in that order. The same pair appears in the file, value
     * and record methods below.
     */
    @Rpc
	public int clearRecordFile(byte fileNo, byte commMode, byte commMode2) {
        return nativeClearRecordFile(readerHandle, jwrpTagHandlerId, fileNo, commMode, commMode2);
    }

    @Rpc
	public int commitTransaction(byte commMode) {
        return nativeCommitTransaction(readerHandle, jwrpTagHandlerId, commMode);
    }

    /**
     * The String dfNames goes to the native method as is. It is not checked against dfNamesMaxLen
     * on this side, and applicationId is passed as a long with no range check.
     */
    @Rpc
	public int createApplication(
		byte changeKeySettings,
		long applicationId,
		byte lastCommMode,
		byte maxKeys,
		int dfNamesMaxLen,
		String dfNames) {
        return nativeCreateApplication(
			readerHandle,
			jwrpTagHandlerId,
			changeKeySettings,
			applicationId,
			lastCommMode,
			maxKeys,
			dfNamesMaxLen,
			dfNames);
    }

    /**
     * Takes the same arguments in the same order as createStdDataFile, so the two differ only in
     * which native method they reach.
     */
    @Rpc
	public int createBackupDataFile(
		byte fileNo,
		byte commMode,
        int sizeOfFile,
        byte allowChangeAccessRights,
        byte accessReadRights,
        byte accessWriteRights,
        byte accessReadWriteRights,
        byte commMode2,
		long uiFileId) {
        return nativeCreateBackupDataFile(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			sizeOfFile,
			allowChangeAccessRights,
			accessReadRights,
			accessWriteRights,
			accessReadWriteRights,
			commMode2,
			uiFileId);
    }

    /**
     * A record size and a record count take the place of a file size. amountOfRecords and uiFileId
     * are both long and come last. For example, sizeOfRecord 16 and amountOfRecords 10 pass
     * through as the int 16 and the long 10, and no total size is computed here.
     */
    @Rpc
	public int createCyclicRecordFile(
		byte fileNumber,
		byte commMode,
		int sizeOfRecord,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long amountOfRecords,
		long uiFileId) {
        return nativeCreateCyclicRecordFile(
			readerHandle,
			jwrpTagHandlerId,
			fileNumber,
			commMode,
			sizeOfRecord,
			allowChangeAccessRights,
			accessReadRights,
			accessWriteRights,
			accessReadWriteRights,
			commMode2,
			amountOfRecords,
			uiFileId);
    }

    /**
     * Matches createCyclicRecordFile argument for argument and reaches a different native method.
     */
    @Rpc
	public int createLinearRecordFile(
		byte fileNumber,
		byte commMode,
		int sizeOfRecord,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long amountOfRecords,
		long uiFileId) {
        return nativeCreateLinearRecordFile(
			readerHandle,
			jwrpTagHandlerId,
			fileNumber,
			commMode,
			sizeOfRecord,
			allowChangeAccessRights,
			accessReadRights,
			accessWriteRights,
			accessReadWriteRights,
			commMode2,
			amountOfRecords,
			uiFileId);
    }

    /**
     * sizeOfFile is an int and uiFileId is a long. Both pass through without any range conversion.
     */
    @Rpc
	public int createStdDataFile(
		byte fileNo,
		byte commMode,
		int sizeOfFile,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long uiFileId) {
        return nativeCreateStdDataFile(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			sizeOfFile,
			allowChangeAccessRights,
			accessReadRights,
			accessWriteRights,
			accessReadWriteRights,
			commMode2,
			uiFileId);
    }

    /**
     * Differs from the other create methods: there is no size and no file id. After commMode2 come
     * the three ints valueMin, valueMax and startValue, then the byte fLimitedCredit. Their order
     * is not checked here, so valueMin 0, valueMax 100 and startValue 500 are forwarded untouched.
     */
    @Rpc
	public int createValueFile(
		byte fileNumber,
		byte commMode,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		int valueMin,
		int valueMax,
		int startValue,
		byte fLimitedCredit) {
        return nativeCreateValueFile(
			readerHandle,
			jwrpTagHandlerId,
			fileNumber,
			commMode,
			allowChangeAccessRights,
			accessReadRights,
			accessWriteRights,
			accessReadWriteRights,
			commMode2,
			valueMin,
			valueMax,
			startValue,
			fLimitedCredit);
    }

    /**
     * credit, debit and limitedCredit share one shape: a file number, the two communication modes,
     * then a long amount. The amount is forwarded without a sign or range check, so a negative
     * long also reaches the native call.
     */
    @Rpc
	public int credit(byte fileNo, byte commMode, byte commMode2, long uiCreditVal) {
        return nativeCredit(readerHandle, jwrpTagHandlerId, fileNo, commMode, commMode2, uiCreditVal);
    }

    @Rpc
	public int debit(byte fileNo, byte commMode, byte commMode2, long uiDebitVal) {
        return nativeDebit(readerHandle, jwrpTagHandlerId, fileNo, commMode, commMode2, uiDebitVal);
    }

    /**
     * commMode comes before applicationId, as it does in selectApplication.
     */
    @Rpc
	public int deleteApplication(byte commMode, long applicationId) {
        return nativeDeleteApplication(readerHandle, jwrpTagHandlerId, commMode, applicationId);
    }

    /**
     * Here the file identifier comes first and commMode second, the reverse of the order in
     * deleteApplication.
     */
    @Rpc
	public int deleteFile(byte fileId, byte commMode) {
        return nativeDeleteFile(readerHandle, jwrpTagHandlerId, fileId, commMode);
    }

    @Rpc
	public int formatPicc(byte commMode) {
        return nativeFormatPicc(readerHandle, jwrpTagHandlerId, commMode);
    }

    @Rpc
	public int freeMemory(byte commMode, @RpcRefParam DataBuffer freeMemInBytes) {
        return nativeFreeMemory(readerHandle, jwrpTagHandlerId, commMode, freeMemInBytes);
    }

    @Rpc
	public int getApplicationIds(byte commMode, @RpcRefParam DataBuffer applicationIds) {
        return nativeGetApplicationIds(readerHandle, jwrpTagHandlerId, commMode, applicationIds);
    }

    @Rpc
	public int getCardUid(byte commMode, @RpcRefParam DataBuffer uid) {
        return nativeGetCardUid(readerHandle, jwrpTagHandlerId, commMode, uid);
    }

    @Rpc
	public int getDfNames(byte commMode, @RpcRefParam DataBuffer dfNames) {
        return nativeGetDfNames(readerHandle, jwrpTagHandlerId, commMode, dfNames);
    }

    @Rpc
	public int getFileIds(byte commMode, @RpcRefParam DataBuffer fileIds) {
        return nativeGetFileIds(readerHandle, jwrpTagHandlerId, commMode, fileIds);
    }

    @Rpc
	public int getFileSettings(byte fileNo, byte commMode, @RpcRefParam DataBuffer fileSettings) {
        return nativeGetFileSettings(readerHandle, jwrpTagHandlerId, fileNo, commMode, fileSettings);
    }

    @Rpc
	public int getIsoFileIds(byte commMode, @RpcRefParam DataBuffer isoFileIds) {
        return nativeGetIsoFileIds(readerHandle, jwrpTagHandlerId, commMode, isoFileIds);
    }

    /**
     * Takes no commMode, unlike the get methods around it.
     */
    @Rpc
	public int getKeySettings(@RpcRefParam DataBuffer keySettings) {
        return nativeGetKeySettings(readerHandle, jwrpTagHandlerId, keySettings);
    }

    @Rpc
	public int getKeyVersion(byte keyNo, @RpcRefParam DataBuffer keyVersion) {
        return nativeGetKeyVersion(readerHandle, jwrpTagHandlerId, keyNo, keyVersion);
    }

    /**
     * The value comes back through a LongRef rather than a DataBuffer. The caller must supply the
     * instance, because this method creates none and only passes it on.
     */
    @Rpc
	public int getValue(byte fileNo, byte commMode, byte commMode2, @RpcRefParam LongRef fileValue) {
        return nativeGetValue(readerHandle, jwrpTagHandlerId, fileNo, commMode, commMode2, fileValue);
    }

    @Rpc
	public int getVersion(byte commMode, @RpcRefParam DataBuffer dataBuffer) {
        return nativeGetVersion(readerHandle, jwrpTagHandlerId, commMode, dataBuffer);
    }

    @Rpc
	public int limitedCredit(byte fileNo, byte commMode, byte commMode2, long uiLimitedCreditVal) {
        return nativeLimitedCredit(readerHandle, jwrpTagHandlerId, fileNo, commMode, commMode2, uiLimitedCreditVal);
    }

	/**
	 * offset, length and recSize are all long and forwarded as given. fileData is the caller's
	 * buffer, handed straight to the native method.
	 */
	@Rpc
	public int readRecords(
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		long length,
		long recSize,
		@RpcRefParam DataBuffer fileData) {
		return nativeReadRecords(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			commMode2,
			offset,
			length,
			recSize,
			fileData);
	}

	/**
	 * Takes the same arguments as readRecords except recSize, and reaches a different native
	 * method.
	 */
	@Rpc
	public int readStandardData(
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		long length,
		@RpcRefParam DataBuffer fileData) {
		return nativeReadStandardData(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			commMode2,
			offset,
			length,
			fileData);
	}

    /**
     * The parameter spelled comnMode fills the native commMode slot.
     */
    @Rpc
	public int selectApplication(byte comnMode, long applicationId) {
        return nativeSelectApplication(readerHandle, jwrpTagHandlerId, comnMode, applicationId);
    }

    @Rpc
	public int setConfiguration(byte commMode, DataBuffer configData) {
        return nativeSetConfiguration(readerHandle, jwrpTagHandlerId, commMode, configData);
    }

	/**
	 * Takes an offset but no length. Only the offset and the buffer reach the native method.
	 */
	@Rpc
	public int writeRecord(
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		DataBuffer writeData) {
		return nativeWriteRecord(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			commMode2,
			offset,
			writeData);
	}

	/**
	 * Takes the same arguments as writeRecord and reaches a different native method.
	 */
	@Rpc
	public int writeStandardData(
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		DataBuffer writeData) {
		return nativeWriteStandardData(
			readerHandle,
			jwrpTagHandlerId,
			fileNo,
			commMode,
			commMode2,
			offset,
			writeData);
	}

    /**
     * Each public method relies on position alone when calling these declarations. Changing a
     * parameter's type or order here therefore needs the matching change in the native
     * implementation and in the forwarding call.
     */
    private native int nativeAbortTransaction(
		int hReader,
		int hTag,
		byte commMode);

    private native int nativeAuthenticate(
		int hReader,
		int hTag,
		byte keyNo,
		byte keyType);

    private native int nativeChangeFileSettings(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2);

    private native int nativeChangeKey(
		int hReader,
		int hTag,
		byte keyNo,
		byte keyType,
		DataBuffer key,
		DataBuffer keyMod);

    private native int nativeChangeKeySettings(int hReader, int hTag, byte changeKeySettings);

    private native int nativeClearRecordFile(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2);

    private native int nativeCommitTransaction(
		int hReader,
		int hTag,
		byte commMode);

    private native int nativeCreateApplication(
		int hReader,
		int hTag,
		byte changeKeySettings,
		long applicationId,
		byte lastCommMode,
		byte maxKeys,
		int dfNamesMaxLen,
		String dfNames);

    private native int nativeCreateBackupDataFile(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		int sizeOfFile,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long uiFileId);

    private native int nativeCreateCyclicRecordFile(
		int hReader,
		int hTag,
		byte fileNumber,
		byte commMode,
		int sizeOfRecord,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long amountOfRecords,
		long uiFileId);

    private native int nativeCreateLinearRecordFile(
		int hReader,
		int hTag,
		byte fileNumber,
		byte commMode,
		int sizeOfRecord,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long amountOfRecords,
		long uiFileId);

    private native int nativeCreateStdDataFile(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		int sizeOfFile,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		long uiFileId);

    private native int nativeCreateValueFile(
		int hReader,
		int hTag,
		byte fileNumber,
		byte commMode,
		byte allowChangeAccessRights,
		byte accessReadRights,
		byte accessWriteRights,
		byte accessReadWriteRights,
		byte commMode2,
		int valueMin,
		int valueMax,
		int startValue,
		byte fLimitedCredit);

    private native int nativeCredit(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long uiCreditVal);

    private native int nativeDebit(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long uiDebitVal);

    private native int nativeDeleteApplication(
		int hReader,
		int hTag,
		byte commMode,
		long applicationId);

    private native int nativeDeleteFile(
		int hReader,
		int hTag,
		byte fileId,
		byte commMode);

    private native int nativeFormatPicc(
		int hReader,
		int hTag,
		byte commMode);

    private native int nativeFreeMemory(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer freeMemInBytes);

    private native int nativeGetApplicationIds(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer applicationIds);

    private native int nativeGetCardUid(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer uid);

    private native int nativeGetDfNames(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer dfNames);

    private native int nativeGetFileIds(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer fileIds);

    private native int nativeGetFileSettings(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		DataBuffer fileSettings);

    private native int nativeGetIsoFileIds(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer isoFileIds);

    private native int nativeGetKeySettings(
		int hReader,
		int hTag,
		DataBuffer keySettings);

    private native int nativeGetKeyVersion(
		int hReader,
		int hTag,
		byte keyNo,
		DataBuffer keyVersion);

    private native int nativeGetValue(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		LongRef fileValue);

    private native int nativeGetVersion(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer dataBuffer);

    private native int nativeLimitedCredit(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long uiLimitedCreditVal);

	private native int nativeReadRecords(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		long length,
		long recSize,
		DataBuffer fileData);

	private native int nativeReadStandardData(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		long length,
		DataBuffer fileData);

    private native int nativeSelectApplication(
		int hReader,
		int hTag,
		byte commMode,
		long applicationId);

    private native int nativeSetConfiguration(
		int hReader,
		int hTag,
		byte commMode,
		DataBuffer configData);

	private native int nativeWriteRecord(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		DataBuffer writeData);

	private native int nativeWriteStandardData(
		int hReader,
		int hTag,
		byte fileNo,
		byte commMode,
		byte commMode2,
		long offset,
		DataBuffer writeData);

    /**
     * Both fields are set only in the constructor and read by every public method. No method here
     * reassigns them.
     */
    private int readerHandle;
    private int jwrpTagHandlerId;
}
