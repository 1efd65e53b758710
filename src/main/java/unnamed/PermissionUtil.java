package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

/**
 * Static helper only; it holds no state.
 */
public abstract class PermissionUtil {
    public static boolean shouldShowRationale(Activity activity, String str) {
        return activity.shouldShowRequestPermissionRationale(str);
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Runs the action on a click, once for a burst of taps (DebouncedClickListener's interval). */
    public static void setOnSingleClick(View view, Function0<?> action) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clicked) {
                action.invoke();
            }
        });
    }

    /** Same guard as setOnSingleClick. */
    public static void setOnThrottledClick(View view, Function0<?> action) {
        setOnSingleClick(view, action);
    }
}
