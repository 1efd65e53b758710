/*
 * Runs each task in the way that kind picks: 0 and any unknown value run it inline on the caller's
 * thread, 1 starts a new thread per task, and 2 posts it to TaskExecutors.mainHandler.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Executor helper for scheduling work. */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor(0);
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                runnable.run();
                return;
            case 1:
                new Thread(runnable).start();
                return;
            case 2:
                TaskExecutors.mainHandler.post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
