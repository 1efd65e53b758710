/*
 * Starts and cancels a batch of view animations together. Callers fill items and may set a shared
 * duration, interpolator and listener; start() applies those settings to each item's view animator
 * and starts it, and end() cancels every item. The running flag turns a repeated start() or end()
 * into a no-op until the opposite call is made.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * 组动画,可以同时执行多组view动画
 */
public final class AnimatorGroup {

    public Interpolator interpolator;
    public AnimationCallbacks listener;
    /**
     * -1 means each item keeps its own duration; any value of zero or more overrides every item in
     * start().
     */
    public long duration = -1;

    public final ArrayList<AnimatorItem> items;
    public boolean running;

    public AnimatorGroup() {
        items = new ArrayList<>();
    }

    public final AnimationCounterListener updateListener = new AnimationCounterListener(this);

    public final void start() {
        if (!running) {
            for (AnimatorItem item : items) {
                if (duration >= 0)
                    item.setDuration(duration);
                if (interpolator != null) {
                    View view = (View) item.viewRef.get();
                    if (view != null)
                        view.animate().setInterpolator(interpolator);
                }
                if (listener != null)
                    item.setListener(updateListener);

                View view = (View) item.viewRef.get();
                if (view != null) {
                    view.animate().start();
                }
            }
            running = true;
        }
    }

    public final void end() {
        if (running) {
            for (AnimatorItem item : items) {
                item.cancel();
            }
            running = false;
        }
    }
}
