/*
 * A marker kept at run time and read by reflection, placed on methods; its two elements default to
 * false and the empty string when left out, as in every use shown.
 */
package de.obdeto.fedm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Rpc
{
    public boolean ignorePrefix() default false;
    public String value() default "";
}
