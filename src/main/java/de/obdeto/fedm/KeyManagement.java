/*
 * Forwards key-writing requests to native code, each passing the integer handle of the reader
 * module given at construction. It covers WPA2 network certificates and authentication keys for
 * several tag kinds. Each public method returns the native int result unchanged. The constructor
 * is package-private, so instances are created only inside this package.
 */
package de.obdeto.fedm;

public class KeyManagement {
@Rpc
public int writeWpa2NetworkKey(String rootCertificate,String clientCertificate,String clientKey,boolean doVerification)
{
    // The handle is fetched from the module on every call rather than stored here.
    return nativeWriteWpa2NetworkKeyWithCredentials(readerModule.getHandle(), rootCertificate, clientCertificate, clientKey, doVerification);
}
@Rpc
public int writeWpa2NetworkKey(String certificate,boolean doVerification)
{
    return nativeWriteWpa2NetworkKey(readerModule.getHandle(), certificate, doVerification);
}

public int writeWpa2NetworkKey(String certificate)
{
    return writeWpa2NetworkKey(certificate, true);
}
@Rpc
public int writeTagAuthentKeyIso14443(KeyMifareDesfire currentKey,byte newKeyId,boolean chipNwkKey)
{
    return nativeWriteTagAuthentKeyIso14443(readerModule.getHandle(), currentKey, newKeyId, chipNwkKey);
}
@Rpc
public int writeTagAuthentKeyUcodeDna(KeyAes currentKey,byte newKeyId,boolean protectChipKey)
{
    return nativeWriteTagAuthentKeyUcodeDna(readerModule.getHandle(), currentKey, newKeyId, protectChipKey);
}
@Rpc
public int writeTagAuthentKeyEpc(KeyEpc currentKey,boolean protectChipKey)
{
    return nativeWriteTagAuthentKeyEpc(readerModule.getHandle(), currentKey, protectChipKey);
}
@Rpc
public int writeTagAuthentKeyMifare(KeyMifareClassic currentKey,byte chipNwkKey)
{
    return nativeWriteTagAuthentKeyMifare(readerModule.getHandle(), currentKey, chipNwkKey);
}

KeyManagement(ReaderModule module)
{
    readerModule = module;
}

/**
 * This is the only source of the handle passed to every native method, and it is fixed for the
 * object's lifetime.
 */
private final ReaderModule readerModule;
private native int nativeWriteTagAuthentKeyIso14443(int readerHandle,KeyMifareDesfire currentKey,byte newKeyId,boolean chipNwkKey);

private native int nativeWriteTagAuthentKeyUcodeDna(int readerHandle,KeyAes currentKey,byte newKeyId,boolean protectChipKey);

private native int nativeWriteTagAuthentKeyEpc(int readerHandle,KeyEpc currentKey,boolean protectChipKey);

private native int nativeWriteTagAuthentKeyMifare(int readerHandle,KeyMifareClassic currentKey,byte chipNwkKey);

private native int nativeWriteWpa2NetworkKey(int readerHandle,String certificate,boolean doVerification);

private native int nativeWriteWpa2NetworkKeyWithCredentials(int readerHandle,String rootCertificate,String clientCertificate,String clientKey,boolean doVerification);

}
