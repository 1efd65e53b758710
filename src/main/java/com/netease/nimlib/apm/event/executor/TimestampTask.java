/*
 * A runnable that stamps the wall-clock time in milliseconds when it is created and again when it
 * runs.
 */
package com.netease.nimlib.apm.event.executor;

public class TimestampTask implements Runnable {

    private volatile long createdAt = 0; // TimestampTask创建时间
    private volatile long finishedAt = 0; // TimestampTask被执行的时间
    private volatile boolean cancelled = false;

    public TimestampTask() {
        createdAt = System.currentTimeMillis();
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public long getFinishedAt() {
        return finishedAt;
    }

    @Override
    public void run() {
        // getFinishedAt returns 0 until this runs; the field is volatile so a thread other than
        // the runner sees the new value.
        finishedAt = System.currentTimeMillis();
    }
}
