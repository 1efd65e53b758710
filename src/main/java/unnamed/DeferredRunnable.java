/*
 * A two-step task chosen by variant: variant 0 hops onto AppLog's scheduled executor by posting a
 * variant-1 copy of itself, and variant 1 resumes the owner unless it has been closed.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 延迟执行的通用任务。
 * <p>
 * 索引为 0 时把索引为 1 的任务投递到调度线程池；索引为 1 时在未关闭的情况下恢复宿主。
 * </p>
 */
public final class DeferredRunnable implements Runnable {
    public final int variant;

    public final ServiceOwner owner;

    public DeferredRunnable(ServiceOwner serviceOwner, int i) {
        this.variant = i;
        this.owner = serviceOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ScheduledExecutorService executor = AppLog.scheduledExecutor();
                executor.execute(new DeferredRunnable(this.owner, 1));
                return;
            default:
                // closed is read at run time because the owner may close between posting and
                // execution.
                if (!this.owner.closed) {
                    this.owner.resume();
                    return;
                }
                return;
        }
    }
}
