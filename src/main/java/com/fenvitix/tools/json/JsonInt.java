/*
 * A field annotation kept at run time, whose required int def can be read from the field through
 * reflection.
 */
package com.fenvitix.tools.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface JsonInt {
    int def();
}
