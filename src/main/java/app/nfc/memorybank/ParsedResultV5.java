package app.nfc.memorybank;

/**
 * Memory bank handler for a version 5 tag header. Banks carry two-byte ids (NfcManager2.mapBank
 * moves plain bank numbers into the high byte); the lock and dirty bits follow the version 4
 * rule, one bit per enabled entry.
 */
public class ParsedResultV5 extends NfcMemoryBankHandlerV4 {

	/**
	 * Takes only a HeaderDataV5, so no header of another version reaches this handler through this
	 * constructor.
	 */
	public ParsedResultV5(NfcIoAdapter ioAdapter, HeaderDataV5 headerData) {
		super(ioAdapter, headerData);
	}

}
