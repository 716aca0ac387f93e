package nfc.base;

/**
 * The root of the NFC chip chain (NfcChipCore, NfcChipBase, NfcChip). The chain adds no members
 * and nothing calls one, so the root holds none either.
 */
abstract class NfcSession {
}
