/*
 * Runs a task's work on a shared thread pool and hands its result to the main thread. Each
 * instance starts PENDING with both flags false, a worker callable wrapped in a result future, and
 * a latch counting one. postResult sends the result through one main-looper handler that all
 * instances share.
 */
package unnamed;

import android.os.Looper;

import androidx.loader.content.ModernAsyncTask$Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskBase implements Runnable {
    public static final ThreadPoolExecutor sDefaultExecutor;
    public volatile ModernAsyncTask$Status status;
    public static volatile ThreadPoolExecutor sExecutor;
    public static MainHandler sHandler;
    public final AtomicBoolean cancelled;
    public final AtomicBoolean taskInvoked;
    public final WorkerCallable worker;
    public final ResultFutureTask future;
    public final ExecutableTask task;
    public boolean workerStarted;
    public final CountDownLatch latch;


    public AsyncTaskBase(ExecutableTask task) {
        this.task = task;
        this.status = ModernAsyncTask$Status.PENDING;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new WorkerCallable(this, 3);
        this.future = new ResultFutureTask(this, this.worker, 1);
        this.latch = new CountDownLatch(1);
    }

    public final void postResult(Object result) {
        MainHandler handler;
        // The class lock makes sure only one shared handler is created, even if two tasks post
        // results at the same moment.
        synchronized(AsyncTaskBase.class) {
            handler = sHandler;
            if (handler == null) {
                handler = new MainHandler(Looper.getMainLooper(), 1);
                sHandler = handler;
            }
        }

        // The message carries this task with its result, so the shared handler can tell which task
        // a result belongs to.
        handler.obtainMessage(1, new ResultMessage(this, result)).sendToTarget();
    }

    @Override
    public final void run() {
        // workerStarted is cleared before control passes to the task.
        this.workerStarted = false;
        this.task.executePendingTask();
    }

    static {
        ThreadFactory2 threadFactory = new ThreadFactory2(3);
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(10);
        // Up to 5 threads run while they are busy. After that, tasks wait in a queue of 10. Once
        // the queue is full, extra threads start, up to 128, and each extra thread stops after one
        // idle second. When 128 threads are busy and the queue is full, the pool's default policy
        // rejects the submission.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, queue, threadFactory);

        sDefaultExecutor = executor;
        // sExecutor starts as the default pool but is a volatile, non-final field, so it can be
        // swapped at run time.
        sExecutor = sDefaultExecutor;
    }

}
