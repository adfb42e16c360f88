// Stand-in for LitePal's org.litepal.annotation.Column (LitePal is not on Maven Central):
// per-field table options read by org.litepal.crud.ModelTable when it creates the tables.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * LitePal's Column also has nullable(), which this stub lacks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** The column gets a UNIQUE constraint. */
    boolean unique() default false;

    /** The field is not stored at all. */
    boolean ignore() default false;

    /** DEFAULT value of the column, as text; empty means none. */
    String defaultValue() default "";
}
