/*
 * Popup animator that fades the content view while scaling it between 95% and full size.
 * prepareForShow sets the start state (95% scale, fully transparent) and posts PopupRunnable with
 * code 0. animateDismiss animates back to that state and attaches AnimationFlagListener with code
 * 1.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public final class ScaleAlphaAnimator extends BasePopupAnimator {
    public ScaleAlphaAnimator(View view, int i, PopupAnimation popupAnimation) {
        super(view, i, popupAnimation);
    }

    @Override
    public final void animateDismiss() {
        // If a dismiss is already in progress, a second animation is not started.
        if (this.isDismissing) {
            return;
        }
        ViewPropertyAnimator duration = this.contentView.animate().scaleX(0.95f).scaleY(0.95f).alpha(0.0f).setDuration(this.animDuration);
        duration.setInterpolator(new PopupInterpolator());
        duration.setListener(new AnimationFlagListener(this, 1));
        duration.start();
    }

    @Override
    public final void postDismissEnd() {
        this.contentView.post(new PopupRunnable(this, 1));
    }

    @Override
    public final void prepareForShow() {
        this.contentView.setScaleX(0.95f);
        this.contentView.setScaleY(0.95f);
        this.contentView.setAlpha(0.0f);
        // The runnable is posted to the view's queue, so it runs after the start values above have
        // been applied.
        this.contentView.post(new PopupRunnable(this, 0));
    }
}
