/*
 * Runs Runnables on a given Android Handler, either directly through schedule() or through workers
 * from createWorker() that use the same handler.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler2 {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final SchedulerWorker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // A null unit is reported through throwNullPointer before anything is posted.
        if (timeUnit != null) {
            Handler handler = this.handler;
            // The task becomes the message callback, so the handler runs it after delay converted
            // to milliseconds. The same task is returned as the Disposable for this scheduling.
            HandlerTask task = new HandlerTask(handler, runnable);
            handler.sendMessageDelayed(Message.obtain(handler, task), timeUnit.toMillis(delay));
            return task;
        } else {
            SdkToggleTask.throwNullPointer("unit == null");
            return null;
        }
    }
}
