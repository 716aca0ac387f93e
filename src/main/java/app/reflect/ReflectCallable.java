/*
 * Describes a callable declaration: its name, parameters, return type, type parameters, visibility
 * and modifier flags. It is invoked with positional arguments through call or with a map through
 * callBy.
 */
package app.reflect;

import java.util.List;
import kotlin.reflect.KAnnotatedElement;
import java.util.Map;

public interface ReflectCallable extends KAnnotatedElement {

    String getName();

    List getParameters();

    ReflectTypeRef getReturnType();

    List getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Object call(Object... args);

    Object callBy(Map args);
}
