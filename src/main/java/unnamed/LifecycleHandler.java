/*
 * Runtime-retained annotation naming the lifecycle event that a marked element handles.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleHandler {
    Lifecycle.Event value();
}
