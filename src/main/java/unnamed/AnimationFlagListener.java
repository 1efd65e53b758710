/*
 * Mirrors an animator's running state into a shared AnimationState: the animating flag turns true
 * when the animation starts and false when it ends. The kind value picks a switch branch, but
 * every branch does the same work, so kind does not change behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationFlagListener extends AnimatorListenerAdapter {

    public final int kind;
    public final AnimationState it;

    public AnimationFlagListener(AnimationState state, int i) {
        this.kind = i;
        this.it = state;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationStart(animator);
                this.it.animating = true;
                return;
            default:
                super.onAnimationStart(animator);
                this.it.animating = true;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animator);
                // Cleared only here; a cancelled animator also reaches onAnimationEnd through the
                // framework, so the flag drops back to false then too.
                this.it.animating = false;
                return;
            default:
                super.onAnimationEnd(animator);
                this.it.animating = false;
                return;
        }
    }
}
