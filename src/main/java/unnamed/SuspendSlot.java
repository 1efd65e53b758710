/*
 * A one-slot handshake between a matcher and a suspending waiter. matches claims the empty slot by
 * storing the NONE marker and refuses while anything is there, getRoutes empties it again and
 * returns no continuations, and awaitSlot suspends only while the slot still holds NONE, parking
 * its continuation there.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendSlot extends RouteMatcher {
    public final AtomicReference slot = new AtomicReference(null);

    @Override
    public final boolean matches(SlotContext slotContext) {
        AtomicReference atomicReference = this.slot;
        if (atomicReference.get() != null) {
            return false;
        }
        atomicReference.set(StatusBarUtil.NONE);
        return true;
    }

    @Override
    public final Continuation[] getRoutes(SlotContext slotContext) {
        this.slot.set(null);
        return LanguageConfig.EMPTY_CONTINUATIONS;
    }

    public final Object awaitSlot(Continuation continuation2) {
        ResumableContinuation cancellableContinuation = new ResumableContinuation(1, ContinuationUtils.intercepted(continuation2));
        cancellableContinuation.prepare();
        Object obj = StatusBarUtil.NONE;
        // If the slot holds anything but NONE, such as null after getRoutes or another waiter, the
        // caller resumes at once instead of suspending.
        while (!this.slot.compareAndSet(obj, cancellableContinuation)) {
            if (this.slot.get() != obj) {
                cancellableContinuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                break;
            }
        }
        Object r = cancellableContinuation.getResult();
        // Returns the suspended marker when parked, and Unit after an immediate resume.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : Unit.INSTANCE;
    }
}
