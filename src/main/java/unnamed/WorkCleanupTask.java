/*
 * Cancels WorkManager work in bulk, with the mode choosing which ids are cancelled. Mode 0 cancels
 * every enqueued work id inside one database transaction and then schedules again through
 * SchedulerRunner. Any other mode cancels every unfinished id the same way but does not schedule
 * again.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkCleanupTask extends BaseCleanupTask {

    /**
     * 0 selects the enqueued-work cleanup with rescheduling; any other value selects the
     * unfinished-work cleanup.
     */
    public final int mode;
    public final WorkManagerContext workManagerImpl;

    public WorkCleanupTask(WorkManagerContext workManagerImpl, int mode) {
        super();
        this.mode = mode;
        this.workManagerImpl = workManagerImpl;
    }

    @Override
    public void runTask() {
        int taskMode = this.mode;
        WorkManagerContext manager = this.workManagerImpl;
        switch (taskMode)
        {
        case 0:
            WorkDatabase cleanupDatabase0 = manager.database;
            cleanupDatabase0.beginTransaction();
            // All cancellations run in one transaction and commit together; if one throws,
            // setTransactionSuccessful is skipped and endTransaction rolls everything back.
            try
            {
                ArrayList enqueuedIds = (ArrayList) cleanupDatabase0.g().getEnqueuedIds();
                Iterator enqueuedIterator = enqueuedIds.iterator();
                while (enqueuedIterator.hasNext()) {
                    String enqueuedId = (String) enqueuedIterator.next();
                    BaseCleanupTask.cancelWorkById(manager, enqueuedId);
                }
                cleanupDatabase0.setTransactionSuccessful();
            } finally
            {
                // Ending the transaction in finally keeps it from staying open when a cancellation
                // fails.
                cleanupDatabase0.endTransaction();
            }
            // Scheduling runs after the transaction has ended, so the scheduler sees the committed
            // cancellations.
            SchedulerRunner.schedule(manager.context, manager.database, manager.configuration);
            break;
        default:
            WorkDatabase cleanupDatabase1 = manager.database;
            cleanupDatabase1.beginTransaction();
            try
            {
                // Same pattern as mode 0, but over every unfinished id, and no scheduling follows.
                ArrayList unfinishedIds = (ArrayList) cleanupDatabase1.g().getUnfinishedIds();
                Iterator unfinishedIterator = unfinishedIds.iterator();
                while (unfinishedIterator.hasNext()) {
                    String unfinishedId = (String) unfinishedIterator.next();
                    BaseCleanupTask.cancelWorkById(manager, unfinishedId);
                }
                cleanupDatabase1.setTransactionSuccessful();
            } finally
            {
                cleanupDatabase1.endTransaction();
            }
        }
    }
}
