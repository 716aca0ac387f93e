/*
 * Contract for a value holder that can report whether it is initialized.
 */
package app.kotlin;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
