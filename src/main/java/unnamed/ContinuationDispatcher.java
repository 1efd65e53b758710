/*
 * Declares a Kotlin continuation that can also launch or observe a function block with a value,
 * and emit values.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ContinuationDispatcher extends Continuation {
    ProductSpec launchWith(Function1 block, Object value);

    void observeWith(Function1 block, Object value);

    void emit(Object value);
}
