package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;
import java.util.Stack;

/**
 * The app's open activities, newest on top (the lifecycle tracker pushes each created activity
 * and removes it when destroyed), and the name of the running process.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static ActivityStack instance() {
        return INSTANCE;
    }

    public static ActivityStack stack() {
        return INSTANCE;
    }

    public static Context getAppContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    /** The newest activity that is not finishing, or null. */
    public Activity getCurrentActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /** The activity below the newest one, or null. */
    public Activity getLastActivity() {
        synchronized (activities) {
            return activities.size() > 1 ? activities.get(activities.size() - 2) : null;
        }
    }

    public Activity currentActivity() {
        return getCurrentActivity();
    }

    public Activity topActivity() {
        return getCurrentActivity();
    }

    /** The current activity when it is a FragmentActivity, else null. */
    public FragmentActivity getTopActivity() {
        Activity activity = getCurrentActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public FragmentActivity currentFragmentActivity() {
        return getTopActivity();
    }

    public FragmentActivity safeGetCurrentActivity() {
        return getTopActivity();
    }

    /** The newest open activity of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T findActivity(Class<T> clazz) {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity != null && activity.getClass() == clazz) {
                    return (T) activity;
                }
            }
        }
        return null;
    }

    public <T extends Activity> T getActivity(Class<T> clazz) {
        return findActivity(clazz);
    }

    /** The process name from the framework (API 28+), else null. */
    public static String currentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /** The name of the running process among the ActivityManager's processes, else null. */
    public static String processNameFromPid(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Reads a (possibly hidden) field of the given class reflectively; null when the field is
     * missing or can't be read.
     */
    public static Object readField(final String name, final Class<?> cls, final Object target) {
        try {
            final java.lang.reflect.Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (final Exception e) {
            return null;
        }
    }
}
