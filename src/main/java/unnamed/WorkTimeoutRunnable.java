/*
 * Timeout task for one work spec id. Under the timer's lock it removes the timer entry for that id
 * and, if the entry was still there, removes and notifies the listener registered for the same id.
 * If the entry was already gone, the timeout only logs that the work is complete.
 */
package unnamed;

public final class WorkTimeoutRunnable implements Runnable {
    public final WorkTimer timer;
    public final String workSpecId;

    public WorkTimeoutRunnable(WorkTimer workTimer, String str) {
        this.timer = workTimer;
        this.workSpecId = str;
    }

    @Override
    public final void run() {
        // Holding the shared lock makes the check and both removals atomic with other code that
        // locks the same object.
        synchronized (this.timer.lock) {
            // Removing the entry before notifying means a second run for the same id finds nothing
            // and takes the logging branch.
            if (((WorkTimeoutRunnable) this.timer.timers.remove(this.workSpecId)) != null) {
                TimeLimitHandler handler = (TimeLimitHandler) this.timer.listeners.remove(this.workSpecId);
                // A timer entry with no listener is removed without any callback.
                if (handler != null) {
                    String str = this.workSpecId;
                    TagLogger.getInstance().debug(TimeLimitHandler.TAG, "Exceeded time limits on execution for " + str);
                    handler.onTimeLimitExceeded();
                }
            } else {
                TagLogger.getInstance().debug("WrkTimerRunnable", "Timer with " + this.workSpecId + " is already marked as complete.");
            }
        }
    }
}
