package app.nfc.memorybank;

/**
 * Bank directory of a version 1 tag header: the table fields only, read by HeaderMapperV1 and
 * served by StubMemoryBankHandler.
 */
class HeaderDataV1 extends MemoryBankTable {

}
