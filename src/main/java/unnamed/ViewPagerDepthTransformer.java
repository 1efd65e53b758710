package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer that shrinks off-center pages to 85% size, pivoting toward the page's neighbor.
 */
public final class ViewPagerDepthTransformer implements ViewPager2.PageTransformer {
    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float f) {
        int width = view.getWidth();
        view.setPivotY(view.getHeight() / 2.0f);
        float f2 = width;
        view.setPivotX(f2 / 2.0f);
        // Pages fully off-screen stay at the minimum scale.
        if (f < -1.0f) {
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
            view.setPivotX(f2);
        } else {
            if (f <= 1.0f) {
                if (f < 0.0f) {
                    // Scale grows linearly from 0.85 to 1: f=-0.5 gives 0.925.
                    float f3 = ((1.0f + f) * 0.14999998f) + 0.85f;
                    view.setScaleX(f3);
                    view.setScaleY(f3);
                    // Pivot moves from the right edge at -1 to the center at 0.
                    view.setPivotX(((-f) * 0.5f + 0.5f) * f2);
                    return;
                }
                float f4 = 1.0f - f;
                float f5 = (f4 * 0.14999998f) + 0.85f;
                view.setScaleX(f5);
                view.setScaleY(f5);
                // For f=0.5 the pivot is at a quarter of the width and the scale is 0.925.
                view.setPivotX(f4 * 0.5f * f2);
                return;
            }
            view.setPivotX(0.0f);
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
        }
    }
}
