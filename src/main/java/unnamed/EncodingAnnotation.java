package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so reflection can read the encoding; the default is "binary".
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingAnnotation {
    /** Specifies the encoding that was used for the element annotated. */
    String encoding() default "binary";
}
