/*
 * Callable that is also a Kotlin Function, adding infix, inline, external and operator flags.
 */
package app.reflect;

import kotlin.Function;

public interface ReflectFunction extends ReflectCallable, Function {

    boolean isInfix();

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
