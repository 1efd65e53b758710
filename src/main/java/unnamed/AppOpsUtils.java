/*
 * Static helpers over AppOpsManager and Context that check an app op without throwing and read the
 * package name used for app-op checks.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AppOpsUtils {

    public static int checkOp(AppOpsManager appOpsManager, @NonNull String op, int uid, @NonNull String packageName) {
        if (appOpsManager == null) {
            // When there is no manager, the method returns 1 (AppOpsManager.MODE_IGNORED) rather
            // than failing.
            return 1;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    @NonNull
    public static String getOpPackage(@NonNull Context context) {
        return context.getOpPackageName();
    }

    public static AppOpsManager getAppOpsManager(@NonNull Context context) {
        return (AppOpsManager) context.getSystemService(AppOpsManager.class);
    }
}
