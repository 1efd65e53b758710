/*
 * Runs each submitted timestamp task one at a time, in the order posted, on its own background
 * looper thread started at construction; cancelAll drops every task still queued.
 */
package com.netease.nimlib.apm.event.executor;

import android.os.Handler;
import android.os.HandlerThread;

public class EventReportExecutor {

    private Handler handler = null;
    private HandlerThread thread = null;

    public EventReportExecutor() {
        thread = new HandlerThread("EventReportExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }

    public void submit(TimestampTask task) {
        handler.post(task);
    }
}
