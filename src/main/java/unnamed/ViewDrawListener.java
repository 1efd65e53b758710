/*
 * Draw listener that, on each draw pass, posts a new BackgroundTaskRunnable built from this
 * listener to the main-thread handler. That work runs after the draw callback returns.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {
    public final DrawListenerOwner owner;
    public final View view;

    public ViewDrawListener(DrawListenerOwner owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        BackgroundTaskRunnable task = new BackgroundTaskRunnable(this, 16, this, false);
        MainThreadHandler.get().post(task);
    }
}
