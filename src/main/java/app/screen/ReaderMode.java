/*
 * Five plain constants with no fields, constructor or methods.
 */
package app.screen;

public enum ReaderMode {
    READER_MODE_READ,
    READER_MODE_WRITE,
    READER_MODE_CLONE_READ,
    READER_MODE_CLONE_WRITE,
    READER_MODE_WRITE_DCF
}
