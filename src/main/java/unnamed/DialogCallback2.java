/*
 * Interface joining ActionCallback with a Kotlin no-argument function type, adding no members.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface DialogCallback2 extends ActionCallback, Function0 {
}
