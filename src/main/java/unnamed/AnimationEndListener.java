package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * When the first animation ends, this starts a second stage that runs the X and Y animators
 * together.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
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
        // A new set is built on every end callback, so if the listened animator ends more than
        // once the same X and Y animators are replayed each time.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(this.valueAnimatorX).with(this.valueAnimatorY);
        // AnimatorEndAction receives this listener with kind 2 to run after the second stage
        // finishes.
        animatorSet.addListener(new AnimatorEndAction(this, 2));
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
    }
}
