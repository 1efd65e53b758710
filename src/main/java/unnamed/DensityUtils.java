/*
 * Converts dp to pixels by display density, reads the status bar and screen heights, and shows
 * short toasts. Every context-free conversion, whether int or float, funnels into dpToPx(float)
 * and so into floatDpToPx, which scales by the system's density. The context overloads funnel into
 * dp2px(Context, float) and scale by that context's density instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * dp to pixel conversions on the display's density, and short toasts on the app context.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float floatDpToPx(float dp) {
        // Scales by the system resources' density, not any screen's own; for example 16 dp at
        // density 2.75 gives 44.0.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPxFloat(float dp) {
        return floatDpToPx(dp);
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        // Rounds half up, so 10 dp at density 2.75 gives 27.5 and then 28.
        return Math.round(floatDpToPx(dp));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPxInt(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static int dpIntToPx(int dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx((float) dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(int dp) {
        return dpToPx((float) dp);
    }

    /** On the given context's density, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** The system's status bar height, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the name is not found, which the check below turns into a
        // height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** An empty message shows nothing. */
    public static void showToast(String message) {
        // TextUtils.isEmpty is also true for null, so a null message shows no toast either.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The toast is shown on the application context, so callers need no context of their own.
        Toast.makeText(BasicConfig.INSTANCE.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showTip(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }
}
