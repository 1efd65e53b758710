/*
 * ViewPager2 transformer that shrinks pages as they move away from the centre. The scale is 1 at
 * position 0 and falls linearly to 0.85 at plus or minus 1, then stays at 0.85 beyond that. The
 * horizontal pivot moves toward the side facing the centre page, so shrinking pages stay against
 * it, and the vertical pivot is always the middle.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerDepthTransformer implements ViewPager2.PageTransformer {
    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float position) {
        int width = view.getWidth();
        view.setPivotY(view.getHeight() / 2.0f);
        float pageWidth = width;
        view.setPivotX(pageWidth / 2.0f);
        // Pages entirely off to the left keep the minimum scale and pivot on their right edge.
        if (position < -1.0f) {
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
            view.setPivotX(pageWidth);
        } else {
            if (position <= 1.0f) {
                if (position < 0.0f) {
                    // Scale grows linearly from 0.85 to 1: position=-0.5 gives 0.925.
                    float scale = ((1.0f + position) * 0.14999998f) + 0.85f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // The pivot slides from the centre at 0 to the right edge at -1; at -0.5 it
                    // sits at three quarters of the width.
                    view.setPivotX(((-position) * 0.5f + 0.5f) * pageWidth);
                    return;
                }
                float remaining = 1.0f - position;
                // 0.14999998 is the float gap between 0.85 and 1, so position 0 gives a scale of
                // about 1 and position 1 gives 0.85.
                float scale = (remaining * 0.14999998f) + 0.85f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // For position=0.5 the pivot is at a quarter of the width and the scale is 0.925.
                view.setPivotX(remaining * 0.5f * pageWidth);
                return;
            }
            // Pages beyond +1 keep the minimum scale and pivot on their left edge.
            view.setPivotX(0.0f);
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
        }
    }
}
