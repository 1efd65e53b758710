/*
 * Animatable Property that exposes a Drawable's top-left bounds corner as a PointF, so an animator
 * can move the drawable without resizing it. Both get and set copy the bounds into the shared
 * bounds Rect before they use it.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

public final class BoundsPositionProperty extends Property {
    public Rect bounds = new Rect();

    @Override
    public final Object get(Object obj) {
        Drawable drawable = (Drawable) obj;
        Rect rect = this.bounds;
        drawable.copyBounds(rect);
        return new PointF((float) rect.left, (float) rect.top);
    }

    @Override
    public final void set(Object object, Object value) {
        Drawable drawable = (Drawable) object;
        PointF pointF = (PointF) value;
        Rect rect = this.bounds;
        drawable.copyBounds(rect);
        // offsetTo keeps the width and height: bounds (10,10,60,40) set to (20.4,5.6) become
        // (20,6,70,36).
        rect.offsetTo(Math.round(pointF.x), Math.round(pointF.y));
        drawable.setBounds(rect);
    }

    public BoundsPositionProperty(Class cls, String str) {
        super(cls, str);
    }
}
