/*
 * Wraps two Activity checks: isLaunchedFromBubble forwards straight to the Activity, while
 * shouldShowRationale prefers a reflective PackageManager call and uses the Activity's own check
 * only when that call fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

public abstract class Api31ActivityHelper {
    public static boolean isLaunchedFromBubble(Activity activity) {
        return activity.isLaunchedFromBubble();
    }

    // Asks the PackageManager through reflection and falls back to the Activity when that fails
    @SuppressLint("BanUncheckedReflection")
    public static boolean shouldShowRationale(Activity activity, String permission) {
        try {
            PackageManager packageManager = activity.getApplication().getPackageManager();
            Class[] parameterTypes = {String.class};
            // getMethod finds only public methods, and the Boolean result is unboxed; exceptions
            // other than the three caught below reach the caller.
            return (Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameterTypes)
                    .invoke(packageManager, permission);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
