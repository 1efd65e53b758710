/*
 * Animator listener that returns a view to its rest state when an animation is cancelled; start,
 * end and repeat do nothing. The type code picks the reset: 0 calls reset on a BoxView, 1 clears
 * rotation and scale on any view, and any other value casts to LuckyBagFloatView and clears the
 * same properties. The ImageView constructor always sets type 1.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView;
import com.caltevio.mobile.room.avroom.widget.room.BoxView;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    public final int type;
    public final View view;

    public ViewAnimatorListener(AnimationHost host, ImageView view) {
        this.type = 1;
        this.view = view;
    }

    /**
     * The view must match the type: 0 needs a BoxView, and values other than 0 and 1 need a
     * LuckyBagFloatView, or the cast in onAnimationCancel throws ClassCastException.
     */
    public ViewAnimatorListener(ViewGroup view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        int type = this.type;
        View view = this.view;
        switch (type) {
            case 0: {
                BoxView boxView = (BoxView) view;
                int boxMode = BoxView.DEFAULT_MODE;
                boxView.reset();
                return;
            }
            case 1:
                // Rotation 0 and scale 1 are a view's defaults, so a cancelled animation never
                // leaves it tilted or resized.
                view.setRotation(0.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            default: {
                View luckyBag = (LuckyBagFloatView) view;
                int luckyBagMode = LuckyBagFloatView.DEFAULT_MODE;
                luckyBag.setRotation(0.0f);
                luckyBag.setScaleX(1.0f);
                luckyBag.setScaleY(1.0f);
                return;
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation, boolean isReverse) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }
}
