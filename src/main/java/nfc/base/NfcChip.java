/*
 * Public, empty abstract class that gives a public name to the package-private chain NfcChipBase,
 * NfcChipCore, NfcSession.
 */
package nfc.base;

public abstract class NfcChip extends NfcChipBase {
}
