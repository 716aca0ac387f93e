/*
 * Adds DESFire error queries to the ISO 14443-4 handler and hands out three crypto helper objects.
 * Each helper is built lazily on first request from the current reader handle and tag handler id,
 * then cached in its field and returned on every later call.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso14443_4_NXP_MifareDesfire extends ThIso14443_4 {
	@Rpc
	public int lastErrorCode() {
		return nativeLastErrorCode(readerHandle, jwrpTagHandlerId);
	}

	@Rpc
	public int lastErrorSource() {
		return nativeLastErrorSource(readerHandle, jwrpTagHandlerId);
	}

	private native int nativeLastErrorCode(
			int hReader, int hTag);

	private native int nativeLastErrorSource(
			int hReader, int hTag);

	/**
	 * The helper copies the two int values when it is built. If these fields change later, a
	 * helper that is already cached keeps the old values.
	 */
	public ThIso14443_4_NXP_MifareDesfire_FlexSoftCrypto flexSoftCrypto() {
		if (m_flexSoftCrypto == null) {
			m_flexSoftCrypto = new ThIso14443_4_NXP_MifareDesfire_FlexSoftCrypto(readerHandle, jwrpTagHandlerId);
		}

		return m_flexSoftCrypto;
	}

	public ThIso14443_4_NXP_MifareDesfire_SamCrypto samCrypto() {
		if (m_samCrypto == null) {
			m_samCrypto = new ThIso14443_4_NXP_MifareDesfire_SamCrypto(readerHandle, jwrpTagHandlerId);
		}

		return m_samCrypto;
	}

	public ThIso14443_4_NXP_MifareDesfire_SoftCrypto softCrypto() {
		if (m_softCrypto == null) {
			m_softCrypto = new ThIso14443_4_NXP_MifareDesfire_SoftCrypto(readerHandle, jwrpTagHandlerId);
		}

		return m_softCrypto;
	}

	private ThIso14443_4_NXP_MifareDesfire_FlexSoftCrypto m_flexSoftCrypto = null;
	private ThIso14443_4_NXP_MifareDesfire_SamCrypto m_samCrypto = null;
	private ThIso14443_4_NXP_MifareDesfire_SoftCrypto m_softCrypto = null;
}
