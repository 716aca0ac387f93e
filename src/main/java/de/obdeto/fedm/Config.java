/*
 * Exposes a reader module's configuration by forwarding each call to a native method, with the
 * handle that readerModule.getHandle() returns at that moment as the first argument. Most methods
 * return the native int status unchanged. The get...ConfigPara methods that return a value instead
 * throw FedmRuntimeException, with text from ErrorCode.toString, when the status is nonzero.
 * Overloads that omit the trailing flag pass true for it. The getConfigPara overloads take a
 * caller-supplied holder (BoolRef, ByteRef, LongRef, DataBuffer or StringBuilder) and hand it to
 * the native call for the value.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.exception.FedmRuntimeException;
import de.obdeto.fedm.types.BoolRef;
import de.obdeto.fedm.types.ByteRef;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class Config {
	// MEMBERS
	private final ReaderModule readerModule;

	// RPC METHODS

	@Rpc
	public int applyConfiguration(boolean persist) {
		// persist goes straight to the native; applyConfiguration() reaches here with true.
		return nativeApplyConfiguration(readerModule.getHandle(), persist);
	}

	@Rpc
	public int changeConfigPara(String paramName, boolean paramValue, boolean persist) {
		// Same-named overloads for byte, long, DataBuffer and String values follow further down,
		// and Java picks one by the argument's static type, so changeConfigPara(name, true, false)
		// lands here.
		return nativeChangeBooleanConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	@Rpc
	public boolean getBooleanConfigPara(String paramName, boolean fromDevice) {
		// A fresh BoolRef is handed to the native, and its value is read only after the status
		// check, so a nonzero status gives the caller an exception instead of whatever the holder
		// contains.
		final BoolRef paramValue = new BoolRef();
		final int result = nativeGetBooleanConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
		if (result != 0)
			throw new FedmRuntimeException(ErrorCode.toString(result));
		return paramValue.getValue();
	}

	@Rpc
	public byte[] getByteArrayConfigPara(String paramName, boolean fromDevice) {
		// Delegates to getDataBufferConfigPara, which throws on a nonzero status, and returns that
		// buffer's data() array.
		return getDataBufferConfigPara(paramName, fromDevice).data();
	}

	@Rpc
	public byte getByteConfigPara(String paramName, boolean fromDevice) {
		final ByteRef paramValue = new ByteRef();
		// Same check-then-read pattern with a ByteRef. The result is a signed Java byte, so a
		// stored value of 200 comes back as -56; mask with 0xFF to read it as 0 to 255.
		final int result = nativeGetUint8ConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
		if (result != 0)
			throw new FedmRuntimeException(ErrorCode.toString(result));
		return paramValue.getValue();
	}

	@Rpc
	public int getConfigPara(String paramName, @RpcRefParam BoolRef paramValue, boolean fromDevice) {
		// Unlike getBooleanConfigPara, this returns the status and never throws on it, so the
		// caller must see 0 before relying on paramValue.
		return nativeGetBooleanConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
	}

	@Rpc
	public long getLongConfigPara(String paramName, boolean fromDevice) {
		final LongRef paramValue = new LongRef();
		// Same check-then-read pattern as the boolean getter, using a LongRef holder and the
		// Uint32 native.
		final int result = nativeGetUint32ConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
		if (result != 0)
			throw new FedmRuntimeException(ErrorCode.toString(result));
		return paramValue.getValue();
	}

	@Rpc
	public String getStringConfigPara(String paramName, boolean fromDevice) {
		// Starts empty and is handed to the native; toString() is taken only after a zero status.
		final StringBuilder result = new StringBuilder();
		final int errorCode = nativeGetStringConfigPara(readerModule.getHandle(), paramName, result, fromDevice);
		if (errorCode != 0)
			throw new FedmRuntimeException(ErrorCode.toString(errorCode));
		return result.toString();
	}

	@Rpc
	public int readCompleteConfiguration(boolean fromXmlFile) {
		return nativeReadCompleteConfiguration(readerModule.getHandle(), fromXmlFile);
	}

	@Rpc
	public int readConfigurationPage(long page, boolean fromXmlFile) {
		// page is a Java long and is passed through without any range check here.
		return nativeReadConfigurationPage(readerModule.getHandle(), page, fromXmlFile);
	}

	@Rpc
	public int resetCompleteConfiguration(ReaderResetMode readerResetMode) {
		// Takes a ReaderResetMode instead of a boolean and uses its own ...WithMode native;
		// resetCompleteConfiguration(boolean) further down uses the other reset native.
		return nativeResetCompleteConfigurationWithMode(readerModule.getHandle(), readerResetMode);
	}

	@Rpc
	public int resetConfigurationPage(long page, boolean inXmlFile) {
		return nativeResetConfigurationPage(readerModule.getHandle(), page, inXmlFile);
	}

	@Rpc
	public int setConfigPara(String paramName, boolean paramValue, boolean persist) {
		return nativeSetBooleanConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	@Rpc
	public int transferReaderCfgToXmlFile(String xmlFileName, CustomXmlData xmlData) {
		// xmlData is passed as given; the one-argument overload supplies a newly constructed
		// CustomXmlData.
		return nativeTransferReaderCfgToXmlFile(readerModule.getHandle(), xmlFileName, xmlData);
	}

	@Rpc
	public int writeCompleteConfiguration(boolean fromXmlFile) {
		return nativeWriteCompleteConfiguration(readerModule.getHandle(), fromXmlFile);
	}

	@Rpc
	public int writeConfigurationPage(long page, boolean fromXmlFile) {
		return nativeWriteConfigurationPage(readerModule.getHandle(), page, fromXmlFile);
	}

	// RPC METHODS WITH DEFAULT PARAMETERS

	public int applyConfiguration() {
		// Each overload without the trailing flag, here and in the overloads section, passes true
		// for it. For example, setConfigPara(name, true) becomes setConfigPara(name, true, true).
		return applyConfiguration(true);
	}

	public int changeConfigPara(String paramName, boolean paramValue) {
		return changeConfigPara(paramName, paramValue, true);
	}

	public int getConfigPara(String paramName, @RpcRefParam BoolRef paramValue) {
		return getConfigPara(paramName, paramValue, true);
	}

	public int readCompleteConfiguration() {
		return readCompleteConfiguration(true);
	}

	public int readConfigurationPage(long page) {
		return readConfigurationPage(page, true);
	}

	@Rpc
	public int resetCompleteConfiguration(boolean inXmlFile) {
		// Also marked @Rpc, unlike its neighbours in this section. It calls
		// nativeResetCompleteConfiguration rather than the ...WithMode native, and
		// resetCompleteConfiguration() reaches it with true.
		return nativeResetCompleteConfiguration(readerModule.getHandle(), inXmlFile);
	}

	public int resetConfigurationPage(long page) {
		return resetConfigurationPage(page, true);
	}

	public int setConfigPara(String paramName, boolean paramValue) {
		return setConfigPara(paramName, paramValue, true);
	}

	public int transferReaderCfgToXmlFile(String xmlFileName) {
		// A new CustomXmlData is built on every call, so nothing carries over between calls.
		CustomXmlData data = new CustomXmlData();
		return transferReaderCfgToXmlFile(xmlFileName, data);
	}

	public int writeCompleteConfiguration() {
		return writeCompleteConfiguration(true);
	}

	public int writeConfigurationPage(long page) {
		return writeConfigurationPage(page, true);
	}

	// OVERLOADS

	@Rpc
	public int changeConfigPara(String paramName, byte paramValue, boolean persist) {
		// A byte-typed argument lands here. An int literal such as 5 cannot narrow to byte during
		// overload resolution; it widens to the long overload instead and reaches
		// nativeChangeUint32ConfigPara.
		return nativeChangeUint8ConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	@Rpc
	public byte[] getByteArrayConfigPara(String paramName) {
		// Marked @Rpc even though it only fills in fromDevice = true.
		return getByteArrayConfigPara(paramName, true);
	}

	@Rpc
	public int getConfigPara(String paramName, @RpcRefParam ByteRef paramValue, boolean fromDevice) {
		return nativeGetUint8ConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
	}

	public int resetCompleteConfiguration() {
		return resetCompleteConfiguration(true);
	}

	@Rpc
	public int setConfigPara(String paramName, byte paramValue, boolean persist) {
		// Chosen only for a byte-typed value; setConfigPara(name, 5, true) resolves to the long
		// overload instead.
		return nativeSetUint8ConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	public int changeConfigPara(String paramName, byte paramValue) {
		return changeConfigPara(paramName, paramValue, true);
	}

	public int getConfigPara(String paramName, @RpcRefParam ByteRef paramValue) {
		return getConfigPara(paramName, paramValue, true);
	}

	public int setConfigPara(String paramName, byte paramValue) {
		return setConfigPara(paramName, paramValue, true);
	}

	@Rpc
	public int changeConfigPara(String paramName, long paramValue, boolean persist) {
		// Receives any long, and also int arguments by widening. For example,
		// changeConfigPara(name, 5, true) ends up in nativeChangeUint32ConfigPara.
		return nativeChangeUint32ConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	@Rpc
	public boolean getBooleanConfigPara(String paramName) {
		return getBooleanConfigPara(paramName, true);
	}

	@Rpc
	public byte getByteConfigPara(String paramName) {
		return getByteConfigPara(paramName, true);
	}

	@Rpc
	public int getConfigPara(String paramName, @RpcRefParam LongRef paramValue, boolean fromDevice) {
		// Returns the status without throwing; getLongConfigPara wraps the same native with its
		// own LongRef and throws instead.
		return nativeGetUint32ConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
	}

	@Rpc
	public long getLongConfigPara(String paramName) {
		return getLongConfigPara(paramName, true);
	}

	@Rpc
	public String getStringConfigPara(String paramName) {
		return getStringConfigPara(paramName, true);
	}

	@Rpc
	public int setConfigPara(String paramName, long paramValue, boolean persist) {
		return nativeSetUint32ConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	public int changeConfigPara(String paramName, long paramValue) {
		return changeConfigPara(paramName, paramValue, true);
	}

	public int getConfigPara(String paramName, @RpcRefParam LongRef paramValue) {
		return getConfigPara(paramName, paramValue, true);
	}

	public int setConfigPara(String paramName, long paramValue) {
		return setConfigPara(paramName, paramValue, true);
	}

	@Rpc
	public int changeConfigPara(String paramName, DataBuffer paramValue, boolean persist) {
		return nativeChangeByteArrayConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	@Rpc
	public int getConfigPara(String paramName, @RpcRefParam DataBuffer paramValue, boolean fromDevice) {
		// The caller's DataBuffer is handed to the native. getByteArrayConfigPara uses the same
		// native with a fresh buffer and throws on a nonzero status.
		return nativeGetByteArrayConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
	}

	@Rpc
	public int setConfigPara(String paramName, DataBuffer paramValue, boolean persist) {
		return nativeSetByteArrayConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	public int changeConfigPara(String paramName, DataBuffer paramValue) {
		return changeConfigPara(paramName, paramValue, true);
	}

	public int getConfigPara(String paramName, @RpcRefParam DataBuffer paramValue) {
		return getConfigPara(paramName, paramValue, true);
	}

	public int setConfigPara(String paramName, DataBuffer paramValue) {
		return setConfigPara(paramName, paramValue, true);
	}

	@Rpc
	public int changeConfigPara(String paramName, String paramValue, boolean persist) {
		// String values go to the hex-string natives when set or changed, while getConfigPara with
		// a StringBuilder reads through nativeGetStringConfigPara. The two directions therefore
		// use different native functions.
		return nativeChangeHexStringConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	@Rpc
	public int getConfigPara(String paramName, @RpcRefParam StringBuilder paramValue, boolean fromDevice) {
		return nativeGetStringConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
	}

	@Rpc
	public int setConfigPara(String paramName, String paramValue, boolean persist) {
		return nativeSetHexStringConfigPara(readerModule.getHandle(), paramName, paramValue, persist);
	}

	public int changeConfigPara(String paramName, String paramValue) {
		return changeConfigPara(paramName, paramValue, true);
	}

	public int getConfigPara(String paramName, @RpcRefParam StringBuilder paramValue) {
		return getConfigPara(paramName, paramValue, true);
	}

	public int setConfigPara(String paramName, String paramValue) {
		return setConfigPara(paramName, paramValue, true);
	}

	// CONSTRUCTOR

	Config(ReaderModule readerModule) {
		// readerModule is final and set only here. The constructor is package-private, so
		// instances come from within de.obdeto.fedm. The handle is not cached but fetched through
		// getHandle() on every call.
		this.readerModule = readerModule;
	}

	// utility method

	private DataBuffer getDataBufferConfigPara(String paramName, boolean fromDevice) {
		// Backs getByteArrayConfigPara. The fresh buffer is returned only when the status is 0;
		// any other status throws FedmRuntimeException.
		final DataBuffer paramValue = new DataBuffer();
		final int result = nativeGetByteArrayConfigPara(readerModule.getHandle(), paramName, paramValue, fromDevice);
		if (result != 0)
			throw new FedmRuntimeException(ErrorCode.toString(result));
		return paramValue;
	}

	// native methods

	private native int nativeChangeByteArrayConfigPara(int handle, String paramName, DataBuffer paramValue, boolean persist);
	/**
	 * Each native declared here takes the int module handle first. Every one returns an int status
	 * except nativeHasConfigPara, which returns a boolean.
	 */
	private native int nativeChangeUint32ConfigPara(int handle, String paramName, long paramValue, boolean persist);
	private native int nativeChangeUint8ConfigPara(int handle, String paramName, byte paramValue, boolean persist);
	private native int nativeGetByteArrayConfigPara(int handle, String paramName, DataBuffer paramValue, boolean fromDevice);
	private native int nativeGetUint32ConfigPara(int handle, String paramName, LongRef paramValue, boolean fromDevice);
	private native int nativeGetUint8ConfigPara(int handle, String paramName, ByteRef paramValue, boolean fromDevice);
	private native int nativeReaderLoginA0(int handle, String password);
	private native int nativeSetByteArrayConfigPara(int handle, String paramName, DataBuffer paramValue, boolean persist);
	private native int nativeSetUint32ConfigPara(int handle, String paramName, long paramValue, boolean persist);
	private native int nativeSetUint8ConfigPara(int handle, String paramName, byte paramValue, boolean persist);

	private native int nativeApplyConfiguration(int handle, boolean lazy);
	private native int nativeChangeBooleanConfigPara(int handle, String paramName, boolean paramValue, boolean lazy);
	private native int nativeChangeHexStringConfigPara(int handle, String paramName, String paramValue, boolean lazy);
	private native int nativeDeserializeFromFile(int handle, String xmlFileName, CustomXmlData data);
	private native int nativeGetBooleanConfigPara(int handle, String paramName, BoolRef paramValue, boolean fromDevice);
	private native boolean nativeHasConfigPara(int handle, String paramName, ConfigParamInfo paramInfo);
	private native int nativeGetStringConfigPara(int handle, String paramName, StringBuilder paramValue, boolean fromDevice);
	private native int nativeReadCompleteConfiguration(int handle, boolean fromXmlFile);
	private native int nativeReadConfigurationPage(int handle, long page, boolean fromXmlFile);
	private native int nativeResetCompleteConfiguration(int handle, boolean inXmlFile);
	private native int nativeResetCompleteConfigurationWithMode(int handle, ReaderResetMode readerResetMode);
	private native int nativeResetConfigurationPage(int handle, long page, boolean inXmlFile);
	private native int nativeSerializeToFile(int handle, String xmlFileName, CustomXmlData data);
	private native int nativeSetBooleanConfigPara(int handle, String paramName, boolean paramValue, boolean persist);
	private native int nativeSetConfigurationProfile(int handle, int configurationProfile);
	private native int nativeSetHexStringConfigPara(int handle, String paramName, String paramValue, boolean persist);
	private native int nativeTransferReaderCfgToXmlFile(int handle, String xmlFileName, CustomXmlData data);
	private native int nativeTransferXmlFileToReaderCfg(int handle, String xmlFileName);
	private native int nativeWriteCompleteConfiguration(int handle, boolean inXmlFile);
	private native int nativeWriteConfigurationPage(int handle, long page, boolean inXmlFile);

	// FURTHER RPC METHODS

	@Rpc
	public int deserializeFromFile(String xmlFileName, @RpcRefParam CustomXmlData data) {
		// data is annotated @RpcRefParam, as the getConfigPara holders are, whereas
		// serializeToFile takes its CustomXmlData as a plain parameter.
		return nativeDeserializeFromFile(readerModule.getHandle(), xmlFileName, data);
	}

	@Rpc
	public boolean hasConfigPara(String paramName, @RpcRefParam ConfigParamInfo paramInfo) {
		// Returns the native boolean directly, with no status code to check. paramInfo, a
		// ConfigParamInfo holder, is handed to the native alongside the name.
		return nativeHasConfigPara(readerModule.getHandle(), paramName, paramInfo);
	}

	@Rpc
	public int readerLogin(String password) {
		return nativeReaderLoginA0(readerModule.getHandle(), password);
	}

	@Rpc
	public int serializeToFile(String xmlFileName, CustomXmlData data) {
		return nativeSerializeToFile(readerModule.getHandle(), xmlFileName, data);
	}

	@Rpc
	public int setConfigurationProfile(int configurationProfile) {
		// configurationProfile is an int passed through without validation on the Java side.
		return nativeSetConfigurationProfile(readerModule.getHandle(), configurationProfile);
	}

	@Rpc
	public int transferXmlFileToReaderCfg(String xmlFileName) {
		return nativeTransferXmlFileToReaderCfg(readerModule.getHandle(), xmlFileName);
	}
}
