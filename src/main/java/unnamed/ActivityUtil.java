package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The activity behind a view's context, and whether an activity can still show things. */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** The activity the context is or wraps; null for other contexts. */
    public static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityValid(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }
}
