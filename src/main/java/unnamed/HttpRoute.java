/*
 * Annotation describing an HTTP route, retained at runtime so it can be read by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * HTTP 路由元信息。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {

    /**
     * HTTP method, e.g. GET/POST.
     */
    String method();

    /**
     * Empty string unless set.
     */
    String path() default "";

    boolean hasBody() default false;
}
