/*
 * Chip variants that detectChip stores on the Transport; TYPE_16K_ST25DV changes frame layouts in
 * ChipHelper.
 */
package app.nfc.memorybank;

public enum ChipType {
    TYPE_2K_PWM,
    TYPE_4K_ST25DV,
    TYPE_16K_ST25DV,
    TYPE_4K_M24LR,
    TYPE_16K_M24LR
}
