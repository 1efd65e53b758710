/*
 * Single ValueAnimator update listener that forwards each animation frame to one of three static
 * CaptureButton methods, chosen by type, and passes both the button and the animator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.luck.lib.camerax.widget.CaptureButton;

public final class CaptureButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final CaptureButton button;

    public CaptureButtonAnimatorListener(CaptureButton captureButton, int i) {
        this.type = i;
        this.button = captureButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.type) {
            case 0:
                CaptureButton.b(this.button, animator);
                return;
            case 1:
                CaptureButton.c(this.button, animator);
                return;
            // Any type other than 0 or 1 goes to CaptureButton.a.
            default:
                CaptureButton.a(this.button, animator);
                return;
        }
    }
}
