/*
 * Reacts to lifecycle events in one of three ways chosen by kind, and the expected type of target
 * depends on that choice: kind 0 treats it as a ComponentActivity, kind 1 passes the event to
 * ComponentActivity.C1, and every other kind treats it as a SavedStateRestarter. A target of the
 * wrong type for its kind fails with a ClassCastException on the first event it receives.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

public final class ActivityLifecycleObserver implements LifecycleStateObserver {

    // Selects which of the lifecycle reactions below this observer performs.
    public final int kind;
    public final Object target;

    public ActivityLifecycleObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleStateOwner owner, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ComponentActivity activity = (ComponentActivity) target;
                int i = ComponentActivity.a_3;
                // On ON_STOP, pending input events on the decor view are cancelled. peekDecorView
                // does not create a decor view, so a window that has none is left alone.
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View view = window.peekDecorView();
                        if (view != null) {
                            view.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ComponentActivity.C1((ComponentActivity) target, owner, event);
                return;
            default:
                SavedStateRestarter restarter = (SavedStateRestarter) target;
                // pendingInit is true between ON_START and ON_STOP, and every other event leaves
                // it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    restarter.pendingInit = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    restarter.pendingInit = false;
                }
                return;
        }
    }
}
