/*
 * Password areas; ST25DVChip and PwmChip record the last one presented in currentArea so they do
 * not present it again.
 */
package app.nfc.memorybank;

public enum PasswordArea {
    AREA1_PWD,
    AREA2_PWD,
    AREA3_PWD,
    AREA4_PWD
}
