package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Receives each value a flow emits through a suspending emit call.
 */
public interface FlowCollector {
    Object emit(Object obj, Continuation continuation);
}
