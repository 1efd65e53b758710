/*
 * A coroutine whose await hands the continuation to the base class's awaitInternal and returns
 * that result unchanged, which may be the suspension marker. The two constructors differ only in
 * whether the active flag is fixed to true or passed in.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class DeferredCoroutine extends CoroutineBase implements Awaitable {
    public DeferredCoroutine(CoroutineContext parentContext) {
        super(parentContext, true);
    }

    @Override
    public final Object await(Continuation continuation) {
        Object result = awaitInternal(continuation);
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public DeferredCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
