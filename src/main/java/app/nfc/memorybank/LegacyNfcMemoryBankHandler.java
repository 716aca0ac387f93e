/*
 * Adds no behaviour of its own: hands the I/O adapter and HeaderDataV3 header to the V2 handler.
 */
package app.nfc.memorybank;

public class LegacyNfcMemoryBankHandler extends NfcMemoryBankHandlerV2 {

	public LegacyNfcMemoryBankHandler(NfcIoAdapter ioAdapter,
                                      HeaderDataV3 headerData) {
		super(ioAdapter, headerData);
	}

}
