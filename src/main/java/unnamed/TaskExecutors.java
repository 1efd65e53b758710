/*
 * Holds two process-wide ways to run work: a lazily built PooledExecutor for background tasks, and
 * a Handler on the main looper for posting to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskExecutors {
public static final Handler mainHandler;
public static volatile PooledExecutor executor;

static {
mainHandler = new Handler(Looper.getMainLooper());
}

// Lazily creates the shared executor sized from the available processors
public static PooledExecutor getExecutor() {
// Double-checked locking: the volatile field lets most calls skip the lock, and the second read
// inside the lock stops two threads from each building an executor.
PooledExecutor task2 = TaskExecutors.executor;
if (task2 == null) {
synchronized (TaskExecutors.class) {
task2 = TaskExecutors.executor;
if (task2 == null) {
int availableProcessors = Runtime.getRuntime().availableProcessors();
// On 8 processors this gives a core size of 4 and a maximum of 16; on 2 processors, a core size of
// 2 and a maximum of 4.
int res = Math.min(4, availableProcessors);
task2 = new PooledExecutor();
task2.corePoolSize = res;
task2.maxPoolSize = availableProcessors * 2;
task2.keepAliveSeconds = 60L;
TaskExecutors.executor = task2;
}
}
}
return task2;
}

public static void execute(final Runnable runnable) {
TaskExecutors.getExecutor().execute(runnable);
}

public static void postToMain(final Runnable runnable) {
TaskExecutors.mainHandler.post(runnable);
}
}
