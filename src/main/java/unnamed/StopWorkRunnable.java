/*
 * Stops one piece of work by its spec id inside a single database transaction. It checks whether
 * the processor is tracking the work, resets a stale RUNNING state when not stopping in
 * foreground, asks the processor to stop the work and logs the outcome.
 */
package unnamed;

import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable implements Runnable {
    public static final String TAG = WorkLogger.createTag("StopWorkRunnable");
    public final boolean stopInForeground;
    public final WorkManagerHolder workManagerImpl;
    public final String workSpecId;

    public StopWorkRunnable(WorkManagerHolder workManagerHolder, String str, boolean z) {
        this.workManagerImpl = workManagerHolder;
        this.workSpecId = str;
        this.stopInForeground = z;
    }

    @Override
    public final void run() {
        boolean stopped;
        WorkDatabase workDatabase = this.workManagerImpl.database;
        SchedulerHandle schedulerHandle = this.workManagerImpl.processor;
        WorkSpecStore workSpecStore = workDatabase.g();
        workDatabase.beginTransaction();
        try {
            String str = this.workSpecId;
            boolean containsKey;
            // The processor's work map is read while holding its lock, so another thread cannot
            // change it during the lookup.
            synchronized (schedulerHandle.lock) {
                containsKey = schedulerHandle.workMap.containsKey(str);
            }
            if (this.stopInForeground) {
                stopped = this.workManagerImpl.processor.stopForegroundWork(this.workSpecId);
            } else {
                // Work that is stored as RUNNING but unknown to the processor is moved back to
                // ENQUEUED; the foreground path skips this check.
                if (!containsKey && workSpecStore.getState(this.workSpecId) == WorkInfo$State.RUNNING) {
                    workSpecStore.setState(WorkInfo$State.ENQUEUED, this.workSpecId);
                }
                stopped = this.workManagerImpl.processor.stopWork(this.workSpecId);
            }
            WorkLogger.get().log(TAG, "StopWorkRunnable for " + this.workSpecId + "; Processor.stopWork = " + stopped);
            // The transaction is marked successful only after every step, so an exception leaves
            // the state change uncommitted, and endTransaction always runs from the finally block.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }
}
