package unnamed;

import android.app.Activity;

/**
 * Static helper only; it holds no state.
 */
public abstract class PermissionUtil {
    public static boolean shouldShowRationale(Activity activity, String str) {
        return activity.shouldShowRequestPermissionRationale(str);
    }
}
