package unnamed;

import android.content.Context;

import com.netease.nimlib.c_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * StartupTask's modes other than 0, moved here unchanged: they need library internals (the
 * collection start of CollectionUtils, the IM SDK's c_2), and nothing in the app starts them.
 */
final class StartupTaskLibraryParts {
    public final int mode;
    public final Context context;

    StartupTaskLibraryParts(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public final void run() {
        switch (mode) {
            case 1: {
                // A single-thread pool with no core threads lets its only thread end once the job
                // is done. The queue is unbounded.
                new ThreadPoolExecutor(
                        0,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>()).execute(new StartupTask(this.context, 2));
                break;
            }
            case 2: {
                // Mode 2 only starts collection; it is reached through the pool in mode 1.
                CollectionUtils.start(this.context, new TaskCallback(1), CollectionUtils.defaultMode, false);
                break;
            }
            default:
                c_2.h(this.context);
        }
    }
}
