/*
 * Shared singleton collector that accepts each emitted value, ignores it, and completes at once
 * with Unit.
 */
package unnamed;

import kotlin.Unit;

public final class NoOpFlowCollector implements FlowCollector {
    public static final NoOpFlowCollector INSTANCE;

    static {
        INSTANCE = new NoOpFlowCollector();
    }

    @Override
    public final Object emit(Object value, Continuation continuation0) {
        return Unit.INSTANCE;
    }
}
