/*
 * Forwards each frame update of a ValueAnimator to the stored SVGAImageView through its c method.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SVGAImageView svgaView;

    public SvgaUpdateListener(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getClass() throws NullPointerException for a null animator before anything is forwarded.
        valueAnimator.getClass();

        svgaView.c(valueAnimator);
    }
}
