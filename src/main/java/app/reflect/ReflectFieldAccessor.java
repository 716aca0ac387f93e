/*
 * Property that is also a no-argument function; get returns its value.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReflectFieldAccessor extends ReflectConstProperty, Function0 {

    Object get();
}
