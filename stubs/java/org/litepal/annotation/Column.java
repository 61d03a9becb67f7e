// Stand-in for LitePal (org.litepal), which is not served here: the field annotation its models use.
// The maker's DbManager/DbSupport stand-in (com.ci123.dbmodule) reads it.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** No two rows may hold the same value. */
    boolean unique() default false;

    /** Stored when the field is null at insert. */
    String defaultValue() default "";

    /** The field is not stored. */
    boolean ignore() default false;
}
