/*
 * RatingBar that lets a MicroViewManager load its attributes, then sets its measured width to hold
 * exactly numStars copies of that helper's sample tile.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.caltevio.mobile.R;

public final class StarRatingBar extends RatingBar {

    public final MicroViewManager drawableHelper;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        ThemeChecker.checkTheme(this, getContext());
        drawableHelper = new MicroViewManager(this, 1);
        drawableHelper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until the helper has a sample tile, the size from super stands. Otherwise a 32 px tile
        // with 5 stars requests 160 px, resolved against the width spec, while the height is kept.
        Bitmap mSampleTile = (Bitmap) drawableHelper.sampleTile;
        if (mSampleTile != null) {
            int width = mSampleTile.getWidth() * getNumStars();
            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
