package unnamed;

import android.os.SystemClock;
import android.view.View;

/** A view's click action, and the guard against a second tap too soon after the first. */
public final class ClickUtils {
    /** The app's click debounce, as DebouncedClickListener's. */
    public static final long MIN_CLICK_INTERVAL_MS = 600L;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /** A null view is left alone. */
    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** True when the last accepted click was less than the interval ago; otherwise this click is accepted. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
