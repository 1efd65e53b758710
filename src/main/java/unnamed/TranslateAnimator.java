/*
 * Moves a popup view between an off-screen position along one edge and its resting translation.
 * initAnimator must run first: it records the resting translation in originX and originY, then
 * pushes the view off-screen. animateShow animates back to the origin. animateDismiss slides out
 * again over 80 percent of the duration and is skipped while animating is set. The popupAnimation
 * value picks the axis and edge, and unlisted animations do nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public final class TranslateAnimator extends BasePopupAnimator {
    /**
     * The offsets hold the off-screen translation; the origins hold the resting translation
     * captured in initAnimator.
     */
    public float offsetX, offsetY;
    public float originX, originY;

    public TranslateAnimator(View view, int i, PopupAnimation popupAnimation) {
        super(view, i, popupAnimation);
    }

    @Override
    public final void animateDismiss() {
        if (!this.animating) {
            ViewPropertyAnimator animate = null;
            switch (this.popupAnimation) {
                default:
                    break;
                case TranslateFromLeft:
                    // Sets an absolute translation, not one added to the origin. For example, with
                    // right = 300, translationX -300 puts the view's right edge at the parent's
                    // left edge.
                    float left = (float) (-this.targetView.getRight());
                    this.offsetX = left;
                    animate = this.targetView.animate().translationX(left);
                    break;
                case TranslateFromRight:
                    // For example, a parent width of 1080 and left = 200 give 880, which puts the
                    // view's left edge at the parent's right edge.
                    float measuredWidth = (float) (((View) this.targetView.getParent()).getMeasuredWidth() - this.targetView.getLeft());
                    this.offsetX = measuredWidth;
                    animate = this.targetView.animate().translationX(measuredWidth);
                    break;
                case TranslateFromTop:
                    float top = (float) (-this.targetView.getBottom());
                    this.offsetY = top;
                    animate = this.targetView.animate().translationY(top);
                    break;
                case TranslateFromBottom:
                    float measuredHeight = (float) (((View) this.targetView.getParent()).getMeasuredHeight() - this.targetView.getTop());
                    this.offsetY = measuredHeight;
                    animate = this.targetView.animate().translationY(measuredHeight);
                    break;
            }
            if (animate != null) {
                // Dismissal runs faster than showing; for example, a duration of 400 gives 320 ms.
                // withLayer renders on a hardware layer only while the animation runs.
                animate.setInterpolator(new SmoothInterpolator()).setDuration((long) (((double) this.animationDuration) * 0.8d)).withLayer().setListener(new AnimationFlagListener(this, 1)).start();
            }
        }
    }

    @Override
    public final void animateShow() {
        ViewPropertyAnimator animate = null;
        switch (this.popupAnimation) {
            default:
                break;
            case TranslateFromLeft:
            case TranslateFromRight:
                animate = this.targetView.animate().translationX(this.originX);
                break;
            case TranslateFromTop:
            case TranslateFromBottom:
                animate = this.targetView.animate().translationY(this.originY);
                break;
        }
        if (animate != null) {
            animate.setInterpolator(new SmoothInterpolator()).setDuration((long) this.animationDuration).withLayer().start();
        }
        // Logs the translationY at start time, before any frame has run, next to the target
        // originY.
        Log.e("part", "start: " + this.targetView.getTranslationY() + "  endy: " + this.originY);
    }

    @Override
    public final void initAnimator() {
        this.originX = this.targetView.getTranslationX();
        this.originY = this.targetView.getTranslationY();
        switch (this.popupAnimation) {
            default:
                break;
            case TranslateFromLeft:
                float left = (float) (-this.targetView.getRight());
                // The shift is added to the current translation, so a view that already has a
                // translation keeps that offset while off-screen.
                this.targetView.setTranslationX(this.targetView.getTranslationX() + left);
                break;
            case TranslateFromRight:
                float right = (float) (((View) this.targetView.getParent()).getMeasuredWidth() - this.targetView.getLeft());
                this.targetView.setTranslationX(this.targetView.getTranslationX() + right);
                break;
            case TranslateFromTop:
                float top = (float) (-this.targetView.getBottom());
                this.targetView.setTranslationY(this.targetView.getTranslationY() + top);
                break;
            case TranslateFromBottom:
                float bottom = (float) (((View) this.targetView.getParent()).getMeasuredHeight() - this.targetView.getTop());
                this.targetView.setTranslationY(this.targetView.getTranslationY() + bottom);
                break;
        }
        // Records the off-screen start position after the shift, for every animation type.
        this.offsetX = this.targetView.getTranslationX();
        this.offsetY = this.targetView.getTranslationY();
    }
}
