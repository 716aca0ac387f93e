/*
 * Extends the MIFARE Classic handler and keeps its authenticate and valueCommand. It adds
 * lastErrorSource, which is forwarded to a native method of its own.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso14443_3_NXP_MifarePlus extends ThIso14443_3_NXP_MifareClassic {
    private native int nativeLastErrorSource(int hReader, int hTag);

    @Rpc
	public int lastErrorSource() {
        return nativeLastErrorSource(readerHandle, jwrpTagHandlerId);
    }
}
