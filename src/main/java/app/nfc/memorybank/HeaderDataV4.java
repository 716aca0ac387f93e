/*
 * Adds nothing to HeaderDataV2; the version 4 mapper creates it.
 */
package app.nfc.memorybank;

class HeaderDataV4 extends HeaderDataV2 {

}
