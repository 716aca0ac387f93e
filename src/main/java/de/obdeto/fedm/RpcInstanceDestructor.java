/*
 * A method marker kept at run time; it sits on close in ReaderModule and SmartCardHandler.
 */
package de.obdeto.fedm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RpcInstanceDestructor
{
    
}
