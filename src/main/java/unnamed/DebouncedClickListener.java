package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click and drops the clicks that follow it within
 * MIN_CLICK_INTERVAL ms (the app's 600 ms click debounce); subclasses act in onDebouncedClick.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 600;

    private long lastClickTime = -1;

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // Only clicks that get through move the mark, so a burst of taps runs the action once.
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(View view);
}
