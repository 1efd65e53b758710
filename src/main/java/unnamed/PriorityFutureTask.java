/*
 * Wraps a DownloadJob as a FutureTask with a null result and orders tasks by a higher Priority
 * ordinal first, then by a lower sequence first.
 */
package unnamed;

import com.downloader.Priority;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable<PriorityFutureTask> {
    public final DownloadJob task;

    public PriorityFutureTask(DownloadJob downloadJob) {
        super(downloadJob, null);
        this.task = downloadJob;
    }

    @Override // java.lang.Comparable
    public final int compareTo(PriorityFutureTask priorityFutureTask) {
        PriorityFutureTask other = priorityFutureTask;
        DownloadJob downloadJob = this.task;
        Priority priority = downloadJob.priority;
        DownloadJob downloadJob2 = other.task;
        Priority priority2 = downloadJob2.priority;
        if (priority == priority2) {
            return downloadJob.sequence - downloadJob2.sequence;
        }
        // Example: an ordinal of 1 for this task against 3 gives 2, so this task sorts after;
        // equal priorities with sequences 5 and 8 give -3, so this task sorts first.
        return priority2.ordinal() - priority.ordinal();
    }
}
