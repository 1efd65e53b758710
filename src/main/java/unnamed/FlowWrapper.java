/*
 * Wraps an upstream flow so that every collection first passes the downstream collector through
 * kotlinx.coroutines.flow.z, and only then hands it to the upstream.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

public final class FlowWrapper implements Flow {
    public final Flow upstream;

    public FlowWrapper(SourceFlow source) {
        this.upstream = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        kotlinx.coroutines.flow.z collector = new kotlinx.coroutines.flow.z(flowCollector);
        Object collect = this.upstream.collect(collector, continuation);
        // A suspended upstream returns the suspension marker, which must be passed up so the
        // coroutine can resume later; any other return means collection finished, and Unit is
        // returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
