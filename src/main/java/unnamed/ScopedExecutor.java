/*
 * Closeable executor whose execute takes a flag and a Kotlin block, suspend-style, with a
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScopedExecutor extends AutoCloseable {
    Object execute(boolean flag, Function2 block, Continuation continuation);
}
