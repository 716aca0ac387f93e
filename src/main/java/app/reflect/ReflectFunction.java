package app.reflect;

import app.kotlin.KotlinFunction;

/**
 * A callable with function-only modifiers such as infix and operator.
 */
public interface ReflectFunction extends ReflectCallable, KotlinFunction {

    boolean isInfix();

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
