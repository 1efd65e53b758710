/*
 * Runnable whose mode picks what happens to a BackgroundTaskHolder: mode 0 runs its execute, and
 * every other mode cancels its future.
 */
package unnamed;

public final class BackgroundTaskControlRunnable implements Runnable {
    public final int mode;
    public final BackgroundTaskHolder task;

    public BackgroundTaskControlRunnable(BackgroundTaskHolder backgroundTaskHolder, int i) {
        this.mode = i;
        this.task = backgroundTaskHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        BackgroundTaskHolder backgroundTaskHolder = this.task;
        switch (i) {
            case 0:
                backgroundTaskHolder.execute();
                return;
            // Any nonzero mode lands here, not only 1; passing true to cancel lets a task that is
            // already running be interrupted.
            default:
                backgroundTaskHolder.future.cancel(true);
                return;
        }
    }
}
