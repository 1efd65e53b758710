/*
 * RoundedImageView whose onDraw swallows any RuntimeException thrown by the parent's drawing, so a
 * failing frame is skipped instead of propagating.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public final class SafeRoundedImageView extends RoundedImageView {
    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // Whatever was drawn before the exception stays on the canvas.
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // drawing failures are ignored
        }
    }

    public SafeRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
