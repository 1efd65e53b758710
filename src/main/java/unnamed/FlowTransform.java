/*
 * A Flow that collects source through a wrapping collector chosen by type, which combines the
 * collector passed to collect with transform. Type 0 expects source to be a
 * kotlinx.coroutines.flow.d and transform to be a Function2. Every other type expects a
 * FlowWrapper and a FlowMapFunction. A mismatch fails with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class FlowTransform implements Flow {
    public final int type;

    public final Flow source;

    public final Object transform;

    public FlowTransform(Flow source, Object obj, int i) {
        this.type = i;
        this.source = source;
        this.transform = obj;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.type;
        Object obj = this.transform;
        Flow source = this.source;
        switch (i) {
            case 0:
                Object collect = ((kotlinx.coroutines.flow.d) source).collect(new kotlinx.coroutines.flow.a0(collector, (Function2) obj), continuation);
                // A suspended collect passes the suspension marker back unchanged; a finished
                // collect returns Unit.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            default:
                Object collect2 = ((FlowWrapper) source).collect(new androidx.slidingpanelayout.widget.a(collector, (FlowMapFunction) obj), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
        }
    }
}
