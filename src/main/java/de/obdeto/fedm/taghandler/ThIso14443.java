package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.CardInfo14443;
import de.obdeto.fedm.Rpc;

/**
 * ThIso14443 represents a ISO 14443 (A/B) compliant tag
 */
public class ThIso14443 extends ThBase {

	/**
	 * Provides information about the tag
	 * @return a {@link CardInfo14443} object
	 */
	@Rpc
	public CardInfo14443 cardInfo() {
		// A fresh object that the native call fills in. The int status from native code is
		// discarded.
		CardInfo14443 cardInfo = new CardInfo14443();
		nativeCardInfo(readerHandle, jwrpTagHandlerId, cardInfo);
		return cardInfo;
	}

	private native int nativeCardInfo(int readerHandle, int jwrpTagHandlerId, CardInfo14443 cardInfo);

	@Rpc
	public String manufacturerName() {
		return nativeManufacturerName(readerHandle, jwrpTagHandlerId);
	}

	private native String nativeManufacturerName(int readerHandle, int jwrpTagHandlerId);

}
