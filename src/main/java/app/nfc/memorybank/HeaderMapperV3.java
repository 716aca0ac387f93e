/*
 * Parses the version 2 layout but builds HeaderDataV3 and a LegacyNfcMemoryBankHandler.
 */
package app.nfc.memorybank;

public class HeaderMapperV3 extends HeaderMapperV2 {
    @Override
    protected MemoryBankHandler createResult(NfcIoAdapter io) {
        return new LegacyNfcMemoryBankHandler(io, (HeaderDataV3) data);
    }

    @Override
    protected void createData() {
        data = new HeaderDataV3();
    }
}
