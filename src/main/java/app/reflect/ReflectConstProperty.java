/*
 * Property description adding const and lateinit flags, with a Getter that is a function.
 */
package app.reflect;

public interface ReflectConstProperty extends ReflectCallable {

    boolean isConst();

    boolean isLateinit();

    public interface Getter extends ReflectFunction {

    }
}
