/*
 * Attach-state listener with two modes chosen by constructor. In mode 0, built from a
 * window-layout object and an activity, the first attach removes the listener. It then passes the
 * activity's window token and the activity to the target's c, if both are present. In mode 1,
 * built from a view and a CloseableScope, detaching the view removes the listener, clears the
 * view's view_scope tag and closes the scope. Each mode ignores the other callback.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.caltevio.mobile.R;

import java.lang.ref.WeakReference;

public final class WindowAttachListener implements View.OnAttachStateChangeListener {
    public final int mode;
    public final Object target;
    public final Object holder;

    public WindowAttachListener(View target, CloseableScope holder) {
        mode = 1;
        this.target = target;
        this.holder = holder;
    }

    public WindowAttachListener(androidx.window.layout.c window, Activity activity) {
        mode = 0;
        target = window;
        // The activity is held weakly, so the listener does not keep it reachable.
        holder = new WeakReference<>(activity);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (mode) {
            case 0:
                // Removed first, so this runs only on the first attach.
                view.removeOnAttachStateChangeListener(this);
                Activity activity = (Activity) ((WeakReference) holder).get();
                IBinder windowToken = null;
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            windowToken = attributes.token;
                        }
                    }
                }
                // Skipped if the activity was collected or its window has no token yet.
                if (activity != null && windowToken != null) {
                    ((androidx.window.layout.c) target).c(windowToken, activity);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0:
                break;
            default:
                View targetView = (View) target;
                targetView.removeOnAttachStateChangeListener(this);
                // The tag is cleared before close so that nothing reads a closed scope from the
                // view.
                targetView.setTag(R.id.view_scope, null);
                ((CloseableScope) holder).close();
                break;
        }
    }
}
