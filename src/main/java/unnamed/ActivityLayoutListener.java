/*
 * Reacts to global layout passes of a view tree by running a SwitchRunnable2 task, built with this
 * listener and the tag 18, on the main thread. onGlobalLayout calls notifyLayoutChanged, which
 * runs the task at once when already on the main thread and otherwise posts it to a main-looper
 * Handler. Both steps are skipped once CrashReporter.reportedObjects holds this listener, and any
 * throwable is handed to CrashReporter.recordCrash.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final HashMap listenerRegistry = new HashMap();
    /**
     * Held weakly so that this listener does not keep the activity from being collected.
     */
    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean pending;

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pending = new AtomicBoolean(false);
    }

    public final void notifyLayoutChanged() {
        if(!CrashReporter.reportedObjects.contains(this)) {
            try {
                final ActivityLayoutListener listener = this;
                Runnable task = new SwitchRunnable2(listener, 18);
                if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    task.run();
                } else {
                    mainHandler.post(task);
                }

            } catch (Throwable e) {
                CrashReporter.recordCrash(this, e);
            }
        }
    }

    @Override
    public final void onGlobalLayout() {
        if(!CrashReporter.reportedObjects.contains(this)) {
            try {
                this.notifyLayoutChanged();
            } catch (Throwable e) {
                CrashReporter.recordCrash(this, e);
            }

        }
    }
}
