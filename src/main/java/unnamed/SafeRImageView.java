/*
 * RImageView whose onDraw swallows any RuntimeException thrown by the parent drawing code, so a
 * failing draw leaves the frame as far as it got instead of crashing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ruffian.library.widget.RImageView;

public final class SafeRImageView extends RImageView {

    public SafeRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException ignore) {

        }
    }
}
