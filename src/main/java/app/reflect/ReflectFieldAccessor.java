package app.reflect;

import functions.MutableProperty;

/**
 * Adds a direct read of the current value.
 */
public interface ReflectFieldAccessor extends ReflectConstProperty, MutableProperty {

    Object get();
}
