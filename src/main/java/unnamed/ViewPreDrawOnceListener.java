/*
 * Runs an action once, just before the view's next draw: attachOncePreDraw registers one listener
 * as both a pre-draw and an attach-state listener, and onPreDraw removes both before running the
 * action. If the view detaches first, both listeners are removed and the action never runs; on
 * reattach the cached observer is refreshed.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * A ViewTreeObserver can die when the view moves between windows, so it is replaced on attach,
     * and removal falls back to the view's current observer when the cached one is not alive.
     */
    public ViewTreeObserver observer;
    private final Runnable action;
    private final View view;

    public ViewPreDrawOnceListener(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static void attachOncePreDraw(View view, Runnable runnable) {
        if (view != null) {
            ViewPreDrawOnceListener viewPreDrawOnceListener = new ViewPreDrawOnceListener(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(viewPreDrawOnceListener);
            view.addOnAttachStateChangeListener(viewPreDrawOnceListener);
            return;
        }
        SdkToggleTask.throwNullPointer("view == null");
    }

    @Override
    public final boolean onPreDraw() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the current draw proceed.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.observer = v.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
