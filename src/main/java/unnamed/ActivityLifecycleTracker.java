/*
 * Holds process-wide state for tracking activity sessions in static fields, set up once in the
 * static initializer. startTracking registers the lifecycle callbacks a single time per process.
 * cancelFlush stops any scheduled flush under the shared lock, and getCurrentSessionId reads the
 * id of the current session or null when there is none.
 */
package unnamed;

import android.app.Application;

import com.facebook.internal.FeatureManager;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ActivityLifecycleTracker {
    public static final String TAG;
    public static final ScheduledExecutorService backgroundExecutor;
    public static final ScheduledExecutorService logExecutor;
    public static final Object lock;
    public static final AtomicInteger activityCount;
    public static final AtomicBoolean initialized;
    public static volatile ScheduledFuture flushFuture;
    public static String appId;
    public static WeakReference currentActivity;
    public static long sessionStart;
    public static int sessionNumber;
    public static volatile SessionInfo currentSession;
    public static String currentActivityName;

    /**
     * Cancels without interrupting, so a flush that has already started runs to completion; the
     * field is cleared under the lock even when nothing was scheduled.
     */
    public static void cancelFlush() {
        synchronized (lock) {
            if (flushFuture != null) {
                Future future = flushFuture;
                if (future != null) {
                    future.cancel(false);
                }
            }
            flushFuture = null;
        }
    }

    public static final void startTracking(Application application, final String appId) {
        // compareAndSet lets only the first call through; later calls are ignored even when they
        // pass a different appId.
        if (initialized.compareAndSet(false, true)) {
            FeatureManager.Feature feature = FeatureManager.Feature.CodelessEvents;
            po1.a(new TrackerCallback(0), feature);
            ActivityLifecycleTracker.appId = appId;
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks3(0));
        }
    }

    public static final UUID getCurrentSessionId() {
        if (currentSession != null) {
            // A local copy of the volatile field, so the value checked for null is the same one
            // that is read.
            SessionInfo sessionInfo = currentSession;
            if (sessionInfo == null) {
                return null;
            }
            return sessionInfo.sessionId;
        } else {
            return null;
        }
    }

    static {
        Class trackerClass = ActivityLifecycleTracker.class;
        String canonicalName = trackerClass.getCanonicalName();
        if(canonicalName == null) {
            // getCanonicalName can return null, so a fixed name keeps TAG non-null.
            canonicalName = "com.facebook.appevents.internal.ActivityLifecycleTracker";
        }

        TAG = canonicalName;
        // Two separate single-thread executors, so the tasks on each one run one at a time in
        // submission order.
        backgroundExecutor = Executors.newSingleThreadScheduledExecutor();
        logExecutor = Executors.newSingleThreadScheduledExecutor();
        lock = new Object();
        activityCount = new AtomicInteger(0);
        initialized = new AtomicBoolean(false);
    }
}
