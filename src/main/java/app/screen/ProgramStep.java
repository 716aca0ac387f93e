/*
 * Six plain constants with no fields, constructor or methods.
 */
package app.screen;

public enum ProgramStep {
    PROGRAM,
    READ,
    DEFAULT,
    TOKEN_EXPIRED,
    RETRY_QR_SCAN,
    RETRY_LOAD_DCF
}
