package app.reflect;

import functions.PropertyDispatcher;

/**
 * A property that also exposes a setter.
 */
public interface ReflectProperty extends PropertyKey, ReflectConstProperty {

    ReflectProperty.Setter getSetter();

    public static interface Setter extends Registry, PropertyDispatcher {

    }
}
