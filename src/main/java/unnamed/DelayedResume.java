/*
 * Delayed event-loop task that, when run, resumes a waiting coroutine continuation with Unit
 * through resumeUndispatched. The event loop is passed as the dispatcher argument.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedResume extends EventLoopDelayedTask {
    public final EventLoopImplBase scope;
    public final CancellableContinuation continuation;

    public DelayedResume(EventLoopImplBase eventLoop, long time, CancellableContinuation cancellableContinuation) {
        // The time is handed to EventLoopDelayedTask, which holds it for scheduling.
        super(time);
        this.scope = eventLoop;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void run() {
        EventLoopImplBase scope = this.scope;
        Unit unit = Unit.INSTANCE;
        this.continuation.resumeUndispatched(scope, unit);
    }

    @Override
    public final String toString() {
        // The continuation is appended to the base task's description.
        return super.toString() + this.continuation;
    }
}
