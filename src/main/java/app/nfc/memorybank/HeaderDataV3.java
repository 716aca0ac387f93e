package app.nfc.memorybank;

/**
 * Bank directory of a version 3 tag header: the version 2 layout (one-byte bank ids, lock bit =
 * entry index), read by HeaderMapperV3 and served by LegacyNfcMemoryBankHandler.
 */
class HeaderDataV3 extends HeaderDataV2 {

}
