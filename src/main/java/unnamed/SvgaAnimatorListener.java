/*
 * Relays an Animator's lifecycle to an SVGAImageView. Start clears its p field, sets b_3 and calls
 * the callback's onStart. Cancel clears b_3 and calls onCancel, repeat calls onRepeat, and end
 * calls the view's b method. The callback is read from field g or from getCallback, and it is
 * skipped when null.
 */
package unnamed;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaAnimatorListener implements Animator.AnimatorListener {
    public final SVGAImageView svgaImage;

    public SvgaAnimatorListener(SVGAImageView image) {
        svgaImage = image;
    }

    @Override
    public void onAnimationCancel(Animator p1) {
        // getClass is called only so that a null animator throws NullPointerException here.
        p1.getClass();
        SVGAImageView svgaImageView2 = svgaImage;
        svgaImageView2.b_3 = false;
        SvgaCallback svgaCallback = svgaImageView2.g;
        if (svgaCallback != null) {
            svgaCallback.onCancel();
        }
    }

    @Override
    public void onAnimationEnd(Animator p1) {
        p1.getClass();
        int i = SVGAImageView.t;
        svgaImage.b();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        animator.getClass();
        SvgaCallback svgaCallback = svgaImage.getCallback();
        if (svgaCallback != null) {
            svgaCallback.onRepeat();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        animator.getClass();
        SVGAImageView svgaImageView2 = svgaImage;
        svgaImageView2.p = null;
        svgaImageView2.b_3 = true;
        SvgaCallback svgaCallback = svgaImageView2.g;
        if (svgaCallback != null) {
            svgaCallback.onStart();
        }
    }
}
