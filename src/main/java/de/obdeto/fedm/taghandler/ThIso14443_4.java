/*
 * Forwards ISO 14443-4 operations to native methods: APDU exchange, deselect, ping, CID and NAD
 * switching and values, and a transponder-info fetch. Every call passes the reader handle and tag
 * handler id first. Results come back either as the native return value or through the object the
 * caller hands in, which the native method receives by reference. The nested info class has no
 * setters, so its six bytes reach it only from outside.
 */
package de.obdeto.fedm.taghandler;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso14443_4 extends ThIso14443_3 {
    /**
     * send is the outgoing buffer. recv is the same object the caller passes, so the native layer
     * can place the response in it. The int is the native result, passed back as is.
     */
    @Rpc
	public int apdu(DataBuffer send, @RpcRefParam DataBuffer recv) {
        return nativeApdu(readerHandle, jwrpTagHandlerId, send, recv);
    }

    @Rpc
	public byte cid() {
        return nativeCid(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
	public int deselect() {
        return nativeDeselect(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
	public int enableCid(boolean enable) {
        return nativeEnableCid(readerHandle, jwrpTagHandlerId, enable);
    }

    @Rpc
	public int enableNad(boolean enable) {
        return nativeEnableNad(readerHandle, jwrpTagHandlerId, enable);
    }

    @Rpc
	public int getTransponderInfo(@RpcRefParam Iso14443_4_TransponderInfo transpInfo) {
        return nativeGetTransponderInfo(readerHandle, jwrpTagHandlerId, transpInfo);
    }

    @Rpc
	public boolean isCidEnabled() {
        return nativeIsCidEnabled(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
	public boolean isNadEnabled() {
        return nativeIsNadEnabled(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
	public byte nad() {
        return nativeNad(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
	public int ping() {
        return nativePing(readerHandle, jwrpTagHandlerId);
    }

    /**
     * setCid and setNad return void, so nothing about the outcome of the native call is reported
     * through a return value here.
     */
    @Rpc
	public void setCid(byte cid) {
        nativeSetCid(readerHandle, jwrpTagHandlerId, cid);
    }

    @Rpc
	public void setNad(byte nad) {
        nativeSetNad(readerHandle, jwrpTagHandlerId, nad);
    }

    private native int nativeApdu(
		int hReader, int hTag, DataBuffer send, DataBuffer recv);

    private native byte nativeCid(int hReader, int hTag);

    private native int nativeDeselect(int hReader, int hTag);

    private native int nativeEnableCid(int hReader, int hTag, boolean enable);

    private native int nativeEnableNad(int hReader, int hTag, boolean enable);

    private native int nativeGetTransponderInfo(
        int hReader, int hTag, Iso14443_4_TransponderInfo transpInfo);

    private native boolean nativeIsCidEnabled(int hReader, int hTag);

    private native boolean nativeIsNadEnabled(int hReader, int hTag);

    private native byte nativeNad(int hReader, int hTag);

    private native int nativePing(int hReader, int hTag);

    private native void nativeSetCid(int hReader, int hTag, byte cid);

    private native void nativeSetNad(int hReader, int hTag, byte nad);

    public static class Iso14443_4_TransponderInfo {
        @JsonProperty("cidSupport")
        private byte m_cidSupport;

        @JsonProperty("dri")
        private byte m_dri;

        @JsonProperty("dsi")
        private byte m_dsi;

        @JsonProperty("fsci")
        private byte m_fsci;

        @JsonProperty("fwi")
        private byte m_fwi;

        @JsonProperty("nadSupport")
        private byte m_nadSupport;

        public byte cidSupport() {
            return m_cidSupport;
        }

        public byte dri() {
            return m_dri;
        }

        public byte dsi() {
            return m_dsi;
        }

        public byte fsci() {
            return m_fsci;
        }

        public byte fwi() {
            return m_fwi;
        }

        public byte nadSupport() {
            return m_nadSupport;
        }
    }
}
