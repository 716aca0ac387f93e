/*
 * A parameter marker kept at run time, placed on result holders such as resp in
 * ReaderModule.transceive.
 */
package de.obdeto.fedm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface RpcRefParam 
{
    
}
