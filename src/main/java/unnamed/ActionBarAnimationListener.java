/*
 * Tracks one visibility animation of an ActionBarContextView. Start calls the view's static hook
 * and resets the cancel flag, a cancel sets the flag, and an end that was not cancelled clears the
 * view's f field and applies the stored visibility.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarAnimationListener implements AnimationCallbacks {
    public final ActionBarContextView view;
    public boolean cancelled;
    /**
     * Visibility handed to the view when the animation ends; it must be set before the end
     * callback, or the default 0 is applied.
     */
    public int visibility;

    public ActionBarAnimationListener(ActionBarContextView view) {
        this.view = view;
        cancelled = false;
    }

    @Override
    public final void onAnimationStart() {
        ActionBarContextView.a(this.view);
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd() {
        // After a cancel, the end does nothing, so the stored visibility is not applied and f
        // stays as it is.
        if (this.cancelled) {
            return;
        }
        ActionBarContextView actionBarContextView = this.view;
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, this.visibility);
    }
}
