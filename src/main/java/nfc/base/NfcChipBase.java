/*
 * Package-private empty link between NfcChip and NfcChipCore; it adds no members.
 */
package nfc.base;

abstract class NfcChipBase extends NfcChipCore {

}
