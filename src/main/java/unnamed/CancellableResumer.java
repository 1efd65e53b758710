/*
 * Cancellation hook: whatever throwable onCancelled receives, it passes the stored j value and
 * Unit.INSTANCE to the StateFlowSlot's resume method.
 */
package unnamed;

import kotlin.Unit;

public final class CancellableResumer extends JobCompletionNode
{

    public final kotlinx.coroutines.j continuation;
    public final StateFlowSlot handler;

    public CancellableResumer(kotlinx.coroutines.j j1, StateFlowSlot stateflowslot)
    {
        continuation = j1;
        handler = stateflowslot;
    }

    @Override
    public final void onCancelled(Throwable throwable)
    {
        kotlinx.coroutines.j j1 = continuation;
        Unit obj = Unit.INSTANCE;
        handler.resume(j1, obj);
    }
}
