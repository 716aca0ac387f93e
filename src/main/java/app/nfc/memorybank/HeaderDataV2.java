/*
 * Holds header bytes 4 to 7 and a zero-filled four-byte buffer.
 */
package app.nfc.memorybank;

class HeaderDataV2 extends MemoryBankTable {

    byte[] headerBytes;
    byte[] extraBytes;

}
