/*
 * Runs on a thread and hands the list to ListFlusher.flush when mode is 0 and to
 * ListNotifier.dispatch when mode is 1; any other mode goes to ListReleaser.release.
 */
package com.netease.nimlib.event;

import java.util.List;

/**
 * List类型的分发任务
 */
public final class ListDispatchTask implements Runnable {

    public final int mode;

    public final List items;

    public ListDispatchTask(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ListFlusher.flush(items);
                break;
            case 1:
                ListNotifier.dispatch(items);
                break;
            // Every mode other than 0 or 1, negative values included, ends here.
            default:
                ListReleaser.release(items);
        }
    }
}
