/*
 * Continuation wrapper that records a context and saved value per thread so they can be restored
 * when the coroutine resumes. setThreadContext records the pair, and afterResume restores and
 * clears it before resuming the wrapped continuation. clearThreadLocal tells afterResume whether
 * it still has to restore the context itself.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;

public final class ThreadLocalCoroutine extends ContinuationResumer {
    /**
     * Set only by setThreadContext and never reset, so after the first call afterResume always
     * checks the current thread's pair.
     */
    private volatile boolean threadLocalIsSet;

    public final ThreadLocal<Pair<CoroutineContext, Object>> threadLocal = new ThreadLocal<>();

    public ThreadLocalCoroutine(Continuation continuation, CoroutineContext context) {
        // ContextKey.KEY is added to the context passed to the parent only when it is absent.
        super(continuation, context.get(ContextKey.KEY) == null ? context.plus(ContextKey.KEY) : context);
        // Without a dispatcher in the caller's context the thread context is installed right away
        if (!(continuation.getContext().get(kotlin.coroutines.d.S0) instanceof kotlinx.coroutines.e)) {
            Object oldValue = kotlinx.coroutines.internal.b.c(context, null);
            kotlinx.coroutines.internal.b.a(context, oldValue);
            setThreadContext(context, oldValue);
        }
    }

    /**
     * Returns false only when a pair was recorded at some point but none is stored on the current
     * thread; in every case the current thread's pair is removed.
     */
    public final boolean clearThreadLocal() {
        boolean z;
        if (this.threadLocalIsSet && this.threadLocal.get() == null) {
            z = true;
        } else {
            z = false;
        }
        this.threadLocal.remove();
        if (!z) {
            return true;
        }
        return false;
    }

    public final void setThreadContext(CoroutineContext context, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new Pair<>(context, obj));
    }

    @Override
    public final void afterResume(Object obj) {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext, Object> pair = this.threadLocal.get();
            if (pair != null) {
                kotlinx.coroutines.internal.b.a(pair.component1(), pair.component2());
            }
            this.threadLocal.remove();
        }
        Object state = ViewUtils.toState(obj);
        Continuation cont = continuation;
        CoroutineContext context = cont.getContext();
        ThreadLocalCoroutine undispatched = null;
        Object oldValue = kotlinx.coroutines.internal.b.c(context, null);
        // undispatched stays null when the saved value equals b.a, and then the restore below
        // always runs.
        if (oldValue != kotlinx.coroutines.internal.b.a) {
            undispatched = kotlinx.coroutines.d.d(cont, context, oldValue);
        }
        try {
            continuation.resumeWith(state);
        } catch (Throwable th) {
            // The throwing path and the normal path restore the context with oldValue under the
            // same condition: unless undispatched exists and reports false.
            if (undispatched == null || undispatched.clearThreadLocal()) {
                kotlinx.coroutines.internal.b.a(context, oldValue);
            }
            throw th;
        }
        if (undispatched != null && !undispatched.clearThreadLocal()) {
            return;
        }
        kotlinx.coroutines.internal.b.a(context, oldValue);
    }
}
