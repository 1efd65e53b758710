/*
 * ViewPager2 page transformer that shrinks pages slightly and stacks them vertically as they move
 * away from the centre.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class StackPageTransformer implements ViewPager2.PageTransformer {
    public final float translationFactor;

    public StackPageTransformer(float f) {
        this.translationFactor = f;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float f) {
        float max = Math.max(1.0f - Math.abs(f * 0.5f), 0.5f);
        // Scale falls by 0.2 per page of offset but never below 0.95; offset 0.1 gives 0.98.
        float max2 = Math.max(1.0f - Math.abs(0.2f * f), 0.95f);
        view.setScaleX(max2);
        view.setScaleY(max2);
        float density = view.getResources().getDisplayMetrics().density;
        // Pages after the current one shift up and earlier pages shift down, each by the height
        // lost to scaling.
        view.setTranslationY((this.translationFactor * 0.5f * density * f) + ((1.0f - max2) * (f > 0.0f ? -view.getHeight() : view.getHeight())));
        // Elevation is 1 at the centre and falls to 0 one page away, so nearer pages draw on top.
        view.setElevation(1.0f - Math.abs(f));
    }
}
