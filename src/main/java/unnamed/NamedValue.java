/*
 * Marks an element with a string, empty by default, kept at runtime for reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 反射获取值
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedValue {

    String value() default "";

}
