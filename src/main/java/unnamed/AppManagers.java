package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app-wide managers: the activity stack, and the main-thread queue the screens' lifecycle
 * events are posted to.
 */
public final class AppManagers {
    private static final Handler activityEventDispatcher = new Handler(Looper.getMainLooper());

    private AppManagers() {
    }

    public static Handler getActivityEventDispatcher() {
        return activityEventDispatcher;
    }

    public static ActivityStack getActivityStackManager() {
        return ActivityStack.getInstance();
    }
}
