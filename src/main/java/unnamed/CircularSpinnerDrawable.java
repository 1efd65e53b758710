/*
 * Spinner drawable that lays every child out in the same square at the top centre of its bounds.
 * When drawing, it rotates the canvas about the centre by an equal step per child, which spreads
 * the children around a circle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CircularSpinnerDrawable extends SpriteContainerDrawable {
    @Override
    public final void drawChild(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            SpriteDrawable child = getChild(i);
            int save = canvas.save();
            // With 8 children, child 3 is rotated (3 * 360) / 8 = 135 degrees; the division is on
            // ints, so steps that don't divide evenly are truncated.
            canvas.rotate((i * 360) / getChildCount(), getBounds().centerX(), getBounds().centerY());
            child.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        Rect square = SpriteDrawable.clipSquare(rect);
        // Each child gets an equal share of the circumference, placed at the top centre.
        int radius = (int) ((square.width() * 3.141592653589793) / 3.5999999046325684 / getChildCount());
        int left = square.centerX() - radius;
        int right = square.centerX() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            SpriteDrawable child = getChild(i);
            int top = square.top;
            child.setDrawBounds(left, top, right, (radius * 2) + top);
        }
    }
}
