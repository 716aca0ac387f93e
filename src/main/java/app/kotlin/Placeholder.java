/*
 * Single shared instance; the private constructor keeps other code from creating more.
 */
package app.kotlin;

public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();
    private Placeholder() {}
}
