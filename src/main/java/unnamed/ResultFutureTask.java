/*
 * FutureTask whose done() hands the finished value to its owner in one of two ways, chosen by
 * kind. Kind 0 stores a KotlinResult, holding either the value or the failure, into a
 * TaskResultHolder exactly once, and then posts a DelayedTask to that holder's handler. Any other
 * kind passes the value to AsyncTaskBase.postResult unless the owner's cancelled flag is set.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultFutureTask extends FutureTask {
    public final int kind;
    public final Object owner;

    @Override
    public final void done() {
        switch (kind) {
            case 0:
                final TaskResultHolder mData = (TaskResultHolder) owner;
                if (isCancelled()) {
                    // Cancellations completely ignore the return value of the Callable. Just return.
                    return;
                }
                try {
                    final KotlinResult result = (KotlinResult) get();
                    // This IllegalStateException is not one of the catch types below, so a second
                    // set escapes done().
                    if (mData.result != null) {
                        throw new IllegalStateException("A task may only be set once.");
                    }
                    mData.result = result;
                    mData.handler.post(new DelayedTask(mData, 22));
                } catch (InterruptedException | ExecutionException error) {
                    final KotlinResult result = new KotlinResult(error);
                    if (mData.result == null) {
                        mData.result = result;
                        mData.handler.post(new DelayedTask(mData, 22));
                    } else {
                        SdkToggleTask.throwIllegalStateMessage("A task may only be set once.");
                    }
                }
                return;
            default:
                final AsyncTaskBase handle = (AsyncTaskBase) owner;
                AtomicBoolean canceled = handle.cancelled;
                try {
                    Object result = get();
                    // canceled is read after get returns, so a task marked cancelled while it ran
                    // does not deliver its result.
                    if (!canceled.get()) {
                        handle.postResult(result);
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {
                    CrashLogger.report("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    if (!canceled.get()) {
                        handle.postResult(null);
                    }
                } catch (Throwable t) {
                    CrashLogger.report("An error occurred while executing doInBackground()", t);
                }
                return;
        }
    }

    public ResultFutureTask(Object owner, Callable<?> callable, int kind) {
        super((Callable) callable);
        this.kind = kind;
        this.owner = owner;
    }
}
