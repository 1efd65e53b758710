package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds a view and an animation task and lets them go when the owner is destroyed.
 */
public final class ViewAnimationLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public FloatingWindow animationTask;
    public View view;
    public CallEndHandler callback;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Clears the view's animation and drops the reference so the destroyed owner's view is not
        // kept alive.
        View view = this.view;
        if (view != null) {
            view.clearAnimation();
        }
        this.view = null;
        cancelAnimations();
        this.animationTask = null;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * Takes the call's float window off the screen, when one is set. (FloatingWindow queues no
     * delayed messages and keeps nothing to clear, so the handler and clear steps of
     * the float library this was written for have nothing to do here.)
     */
    public final void cancelAnimations() {
        FloatingWindow animationTask = this.animationTask;
        if (animationTask != null) {
            animationTask.dismiss();
        }
    }
}
