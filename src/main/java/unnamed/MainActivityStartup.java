package unnamed;

import android.os.Process;
import android.os.SystemClock;

import com.qualerix.library_utils.log.LogUtil;

/**
 * The main screen's first start in this process (ActivityLifecycleTracker calls start when a
 * MainActivity is created): logs once how long the start took from the process's start.
 */
public final class MainActivityStartup {
    private static final String TAG = "MainActivityStartup";
    private static final MainActivityStartup INSTANCE = new MainActivityStartup();

    private boolean started;

    private MainActivityStartup() {
    }

    public static MainActivityStartup getInstance() {
        return INSTANCE;
    }

    /** Only the first call counts: a MainActivity made again later is no start of the app. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        long costMs = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        LogUtil.i(TAG, "main screen created " + costMs + " ms after the process started");
    }
}
