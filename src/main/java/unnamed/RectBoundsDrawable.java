/*
 * Draws the bounds rectangle with the supplied paint, whose style decides fill or outline; null
 * bounds draw nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class RectBoundsDrawable extends BoundsDrawableBase {
    @Override
    public final void drawBounds(Canvas canvas, Paint paint) {
        Rect rect = this.bounds;
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }
}
