/*
 * Chains a second animation stage after the one it listens to. When that animator ends, the two
 * stored ObjectAnimators play together, and when they finish the container frame is hidden and
 * reset while the target view is shown. Only the end callback does any work; start, cancel and
 * repeat are ignored. An Android Animator also reports end after a cancel, so a cancelled first
 * stage still starts the second.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class AnimationEndListener implements Animator.AnimatorListener {
    /**
     * The X and Y animators are started as one set so both axes move in step, and the same two
     * instances are reused each time the first stage ends.
     */
    public final ObjectAnimator valueAnimatorX;
    public final ObjectAnimator valueAnimatorY;
    public final View target;
    public final FrameLayout container;

    public AnimationEndListener(ObjectAnimator objectAnimator, ObjectAnimator objectAnimator2, ImageView imageView, FrameLayout frameLayout) {
        this.valueAnimatorX = objectAnimator;
        this.valueAnimatorY = objectAnimator2;
        this.target = imageView;
        this.container = frameLayout;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Set on the AnimatorSet, this interpolator replaces the one each child animator had.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(this.valueAnimatorX).with(this.valueAnimatorY);
        // After the second stage the game frame sits shrunk on the mini icon: the frame is hidden
        // and put back to full size for its next show, and the icon takes its place.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.setVisibility(View.GONE);
                container.setScaleX(1f);
                container.setScaleY(1f);
                container.setTranslationX(0f);
                container.setTranslationY(0f);
                target.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
    }
}
