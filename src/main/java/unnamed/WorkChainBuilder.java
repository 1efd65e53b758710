/*
 * Holds a list of work requests for one WorkManagerRuntime under the KEEP policy and records each
 * request's id as a string. enqueue schedules a WorkEnqueueTask for this chain on the runtime's
 * task executor and keeps that task's operation. When enqueued is already true, it logs a warning
 * listing the ids and returns the operation it stored earlier.
 */
package unnamed;

import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkChainBuilder {
    public final ArrayList allIds;
    public final WorkManagerRuntime workManager;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final List work;
    public final ArrayList enqueuedIds;
    public boolean enqueued;
    public WorkOperation operation;
    public static final String TAG = TagLogger.createTag("WorkContinuationImpl");

    public WorkChainBuilder(WorkManagerRuntime operation, List work) {
        super();
        ExistingWorkPolicy keep = ExistingWorkPolicy.KEEP;
        this.workManager = operation;
        this.existingWorkPolicy = keep;
        this.work = work;
        // Both id lists are filled in the same order as work, so their indexes line up with the
        // requests.
        this.enqueuedIds = new ArrayList(work.size());
        this.allIds = new ArrayList();
        int i = 0;
        while (i < work.size()) {
            String id = ((WorkRequestInfo) work.get(i)).id.toString();
            this.enqueuedIds.add(id);
            this.allIds.add(id);
            ++i;
        }
    }

    /**
     * Returns a new empty set on each call; the argument is not read.
     */
    public static HashSet createIdSet(WorkChainBuilder workChain) {
        HashSet set = new HashSet();
        return set;
    }

    
    public final WorkOperation enqueue() {
        if (!this.enqueued) {
            WorkEnqueueTask enqueueRunnable = new WorkEnqueueTask(this);
            this.workManager.taskExecutor.execute(enqueueRunnable);
            // The operation comes from the task object itself, not from the executor.
            this.operation = enqueueRunnable.operation;
        } else {
            TagLogger.getInstance().warning(WorkChainBuilder.TAG, StringUtils.concat("Already enqueued work ids (", TextUtils.join(", ", this.enqueuedIds), ")"), new Throwable[0]);
        }
        return this.operation;
    }
}
