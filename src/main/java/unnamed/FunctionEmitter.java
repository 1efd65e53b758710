/*
 * Flow collector that passes each emitted number to a two-argument function as an Integer with
 * false, then returns Unit without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FunctionEmitter implements FlowCollector {
    public final Function2 action;

    public FunctionEmitter(Function2 action) {
        super();
        this.action = action;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        action.invoke(new Integer(((Number) value).intValue()), Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
