/*
 * Keeps a GlobalLayoutHandler on a view's tree observer only while that view is attached to a
 * window.
 */
package unnamed;

import android.view.View;

public final class AttachLayoutListener implements View.OnAttachStateChangeListener {

    public final GlobalLayoutHandler listener;

    public AttachLayoutListener(GlobalLayoutHandler globalLayoutHandler) {
        this.listener = globalLayoutHandler;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.listener);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detach also unregisters this object, so if the same view is attached again later, the
        // handler is not added back.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this.listener);
        view.removeOnAttachStateChangeListener(this);
    }
}
