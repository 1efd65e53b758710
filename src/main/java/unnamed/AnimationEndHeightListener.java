/*
 * Animator listener that, when an animation ends, writes a fixed height into a view's layout
 * params, applies them to the view and then runs a callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public final class AnimationEndHeightListener extends AnimatorListenerAdapter {
    public final ViewGroup.LayoutParams params;
    public final int height;
    public final View view;
    public final Function0 onEnd;

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Assigning the height alone is not enough. setLayoutParams must be called so the view
        // lays out again with it, and the callback runs only after that.
        this.params.height = this.height;
        this.view.setLayoutParams(this.params);
        this.onEnd.invoke();
    }

    public AnimationEndHeightListener(ViewGroup.LayoutParams params, int i, View view, Function0 function0) {
        this.params = params;
        this.height = i;
        this.view = view;
        this.onEnd = function0;
    }
}
