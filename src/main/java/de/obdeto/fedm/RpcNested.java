/*
 * A method marker kept at run time, used on ReaderModule accessors that return sub-objects; its
 * optional name defaults to the empty string.
 */
package de.obdeto.fedm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RpcNested
{
    public String value() default "";
}
