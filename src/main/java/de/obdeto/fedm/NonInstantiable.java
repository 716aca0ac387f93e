/*
 * A final class with a private constructor, so it cannot be instantiated.
 */
package de.obdeto.fedm;

public final class NonInstantiable {
    private NonInstantiable() {
    }
}
