/*
 * Flow collector that converts each emitted Number to an int, boxes it as an Integer and passes it
 * to the stored action, returning Unit without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FlowCollectorAdapter implements FlowCollector {

    public final Function1 action;

    public FlowCollectorAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a Number throws ClassCastException; a Double is truncated by
        // intValue, so 3.9 becomes 3.
        int intValue = ((Number) value).intValue();
        Integer boxed = Integer.valueOf(intValue);
        this.action.invoke(boxed);
        return Unit.INSTANCE;
    }
}
