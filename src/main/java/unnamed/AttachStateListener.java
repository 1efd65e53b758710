/*
 * Defers work until a view stays detached: detaching posts the runnable to a shared Handler read
 * from a lazy value, and attaching again removes it. The runnable therefore runs only if the view
 * is not re-attached before the handler reaches it.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ViewLeakWatcher host;
    public final View view;
    public final RoomTaskRunnable attachRunnable;

    public AttachStateListener(ViewLeakWatcher host, View view) {
        this.host = host;
        this.view = view;

        // Built once and kept, because removeCallbacks only drops the same instance that post
        // queued.
        attachRunnable = new RoomTaskRunnable(this, 1);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // getClass() throws NullPointerException for a null view, so it serves as a null check.
        view.getClass();

        ((Handler) leakcanary.internal.a.a_3.getValue()).removeCallbacks(attachRunnable);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();

        ((Handler) leakcanary.internal.a.a_3.getValue()).post(attachRunnable);
    }
}
