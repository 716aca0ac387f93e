/*
 * Package-private empty abstract class that extends NfcSession and adds no members.
 */
package nfc.base;

abstract class NfcChipCore extends NfcSession {

}
