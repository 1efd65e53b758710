package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Watches the soft keyboard of an activity's window and tells a listener when it opens or closes.
 * The watcher holds the listener only through {@link #reference}: a screen clears it when its views
 * go, and the watcher then takes itself off the window.
 */
public final class ResultPair {
    /** The keyboard took more than this share of the window's height: it counts as open. */
    private static final float OPEN_SHARE = 0.15f;

    public interface KeyboardListener {
        void onKeyboardChanged(boolean open);
    }

    public WeakReference<KeyboardListener> reference;

    private boolean open;

    /** Starts watching the activity's content view; with no activity or listener nothing is watched. */
    public static ResultPair create(Activity activity, KeyboardListener listener) {
        ResultPair pair = new ResultPair();
        pair.reference = new WeakReference<>(listener);
        if (activity == null || listener == null) {
            return pair;
        }
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardListener target = pair.reference != null ? pair.reference.get() : null;
                if (target == null) {
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int height = content.getRootView().getHeight();
                boolean nowOpen = height - visible.height() > height * OPEN_SHARE;
                if (nowOpen != pair.open) {
                    pair.open = nowOpen;
                    target.onKeyboardChanged(nowOpen);
                }
            }
        });
        return pair;
    }
}
