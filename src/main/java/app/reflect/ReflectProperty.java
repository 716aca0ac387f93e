/*
 * Readable property that also exposes a Setter, a function taking one argument.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectProperty extends ReflectFieldAccessor, ReflectConstProperty {

    ReflectProperty.Setter getSetter();

    public static interface Setter extends ReflectFunction, Function1 {

    }
}
