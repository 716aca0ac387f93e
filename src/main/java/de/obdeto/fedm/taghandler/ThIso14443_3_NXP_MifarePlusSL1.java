/*
 * Adds AES authentication by key index to the MIFARE Plus handler. It passes the reader handle,
 * the tag handler id and the index to one native call.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso14443_3_NXP_MifarePlusSL1 extends ThIso14443_3_NXP_MifarePlus {
    private native int nativeAesAuthenticate(int hReader, int hTag, byte keyIndex);

    @Rpc
    public int aesAuthenticate(byte keyIndex) {
        return nativeAesAuthenticate(readerHandle, jwrpTagHandlerId, keyIndex);
    }
}
