/*
 * Callback type that is both an ActionCallback and a one-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ValueCallback extends ActionCallback, Function1 {
}
