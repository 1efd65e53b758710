package unnamed;

import android.os.Looper;

/** Guards of code that must run on the main thread: off it they throw IllegalStateException. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static void assertMainThread() {
        checkMainThread();
    }
}
