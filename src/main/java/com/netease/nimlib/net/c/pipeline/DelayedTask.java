/*
 * Base for a runnable meant to run after a delay. The absolute deadline is fixed at construction,
 * and tasks compare by it, so a sorted collection of them puts the earliest deadline first.
 */
package com.netease.nimlib.net.c.pipeline;

import android.os.SystemClock;

/**
 * 延时任务
 */
public abstract class DelayedTask implements Comparable, Runnable {

    private final long delay;
    private final long deadline;

    private boolean cancelled;

    public DelayedTask(long delay) {
        this.delay = delay;
        // For example, a delay of 500 created when the clock reads 10000 gives a deadline of
        // 10500. elapsedRealtime counts from boot, so wall-clock changes do not move it.
        this.deadline = SystemClock.elapsedRealtime() + delay;
    }

    public int compareDeadline(DelayedTask another) {
        if (deadline == another.deadline) {
            return 0;
        } else {
            return deadline > another.deadline ? 1 : -1;
        }
    }

    public long getDeadline() {
        return deadline;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareDeadline((DelayedTask) o);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public long getDelay() {
        return delay;
    }
}
