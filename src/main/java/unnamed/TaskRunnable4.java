/*
 * A single Runnable whose run method picks one of several unrelated jobs by the type given at
 * construction. The jobs are: running a task under an optional strict-mode policy with its
 * throwables logged, resuming a continuation, draining a dispatcher's task queue, subscribing a
 * single observer, running a task and then advancing a serial executor, cancelling a billing
 * future that is still running, and reporting a billing timeout. target and argument carry the
 * per-type objects and are cast accordingly, and only case 2 reassigns target.
 */
package unnamed;

import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TaskRunnable4 implements Runnable {

    public final Object argument;
    public final int type;
    public Object target;

    public TaskRunnable4(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                // The policy is installed before the task runs, so any network call on this thread
                // kills the process. Throwables from the task are logged only when the tag is
                // loggable at level 6 and are then swallowed.
                if (((ThreadFactoryOptions) argument).preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) target).run();
                } catch (Throwable error) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", error);
                    }
                }
                return;
            case 1:
                ((SuspendedContinuation) target).resumeUndispatched((kotlinx.coroutines.android.a) argument, Unit.INSTANCE);
                return;
            case 2:
                BoundedDispatcher task = (BoundedDispatcher) argument;
                kotlinx.coroutines.e dispatcher = task.dispatcher;
                int count = 0;
                // run queued tasks, yielding back to the dispatcher after 16 when it needs a dispatch
                do {
                    // A throwing task goes to the coroutine exception handler with an empty
                    // context and the loop continues with the next task.
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable error) {
                        CoroutineExceptionHandlers.handleCoroutineException(error, EmptyCoroutineContext.INSTANCE);
                    }
                    // An empty queue ends the loop and the method. Otherwise the next task is kept
                    // in target, so passing this to dispatcher.A below carries it along.
                    Runnable task2 = task.obtainNextTask();
                    if (task2 == null) {
                        return;
                    }
                    this.target = task2;
                } while (++count < 16 || !dispatcher.X(task));
                dispatcher.A(task, this);
                return;
            case 3:
                SingleSubscribeTask single = (SingleSubscribeTask) argument;
                single.subscribe((SingleObserver) target);
                return;
            case 4:
                SerialExecutor serialExecutor = (SerialExecutor) argument;
                try {
                    ((Runnable) target).run();
                } finally {
                    // finally schedules the next task even when this one throws.
                    serialExecutor.scheduleNext();
                }
                return;
            case 5:
                Future future = (Future) argument;
                // Acts only on a future still pending: it cancels with interruption, logs, and
                // then runs the optional follow-up task, which may be null.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable timeoutTask = (Runnable) target;
                    future.cancel(true);
                    zzc.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (timeoutTask != null) {
                        timeoutTask.run();
                    }
                }
                return;
            default:
                // Logs the timeout result on the billing client and then passes the same
                // TIMEOUT_RESULT to the listener.
                BillingClient billingClient = (BillingClient) target;
                FacebookFlagSetter facebookFlagSetter = (FacebookFlagSetter) argument;
                BillingResponse timeoutResult = BillingConstants.TIMEOUT_RESULT;
                billingClient.logResult(9, timeoutResult, zzjd.EXECUTE_ASYNC_TIMEOUT);
                facebookFlagSetter.onResult(timeoutResult, zzbw.zzk());
        }
    }

    /**
     * Same fields as the other constructor with the last two parameters swapped; here target must
     * be a Runnable.
     */
    public TaskRunnable4(int type, Object argument, Runnable runnable) {
        this.type = type;
        this.argument = argument;
        target = runnable;
    }
}
