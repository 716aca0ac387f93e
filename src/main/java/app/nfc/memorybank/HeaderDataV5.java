package app.nfc.memorybank;

/**
 * Bank directory of a version 5 tag header: the version 4 table with two-byte bank ids
 * (bank << 8) + sub-bank, read by HeaderMapperV5 and served by ParsedResultV5.
 */
class HeaderDataV5 extends HeaderDataV4 {

}
