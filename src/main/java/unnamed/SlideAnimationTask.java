/*
 * Runnable that slides a TopSlideView in from above or out upward, chosen by field: 0 shows it,
 * any other value hides it. Both paths animate translationY over 150 ms with an
 * accelerate-decelerate curve and store the AnimatorSet on the view's animator field. The view's
 * dismissing flag blocks a show once a hide has begun, and blocks a second hide.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class SlideAnimationTask implements Runnable {
    public final int field;
    public final TopSlideView view;

    public SlideAnimationTask(TopSlideView view, int field) {
        this.field = field;
        this.view = view;
    }

    @Override
    public final void run() {
        switch(this.field) {
            case 0:
                if (this.view.getParent() != null && !this.view.dismissing) {
                    // Height is read when the task runs; before layout it is zero, and the view is
                    // then shown without animating.
                    float height = (float) this.view.getHeight();
                    if (height > 0.0F) {
                        // Example: a 120 px tall view starts at translationY -120 and slides to 0.
                        float startY = -height;
                        this.view.setTranslationY(startY);
                        this.view.setVisibility(View.VISIBLE);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "translationY", new float[]{startY, 0.0F});
                        animator.setDuration(150L);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        AnimatorSet set = new AnimatorSet();
                        set.play(animator);
                        set.start();
                        this.view.animator = set;
                    } else {
                        this.view.setVisibility(View.VISIBLE);
                    }
                }

                return;
            default:
                if (!this.view.dismissing) {
                    this.view.cancelAnimation();
                    ViewParent parent = this.view.getParent();
                    if (!(parent instanceof ViewGroup)) {
                        parent = null;
                    }

                    ViewGroup group = (ViewGroup) parent;
                    // With no ViewGroup parent nothing is animated; onHidden and release run at
                    // once.
                    if (group == null) {
                        this.view.onHidden();
                        this.view.release();
                    } else {
                        float height = (float) this.view.getHeight();
                        if (height <= 0.0F) {
                            // A zero height cannot slide, so the view is removed from the parent
                            // directly.
                            this.view.removeFromParent(group);
                        } else {
                            this.view.dismissing = true;
                            // Slides from the current translationY, so a hide during a slide-in
                            // starts from where the view is.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "translationY", new float[]{this.view.getTranslationY(), -height});
                            animator.setDuration(150L);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            AnimatorSet set = new AnimatorSet();
                            set.play(animator);
                            set.addListener(new SwitchAnimatorListener(this.view, 5, group));
                            set.start();
                            this.view.animator = set;
                        }
                    }
                }

        }
    }
}
