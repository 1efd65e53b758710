/*
 * Handles double and single taps for two zoomable image hosts, picked by kind: 0 drives a
 * PhotoGestureHost and any other value drives a ZoomGestureHost. A double tap steps the zoom
 * through the host's three levels, centred on the tap. A single tap notifies the host's click
 * listener and reports whether the tap landed on the drawn image. Scale limits and the draw matrix
 * come from the host.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {
    public final int kind;
    public final Object target;

    public ZoomGestureListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (kind) {
            case 0:
                PhotoGestureHost view = (PhotoGestureHost) target;
                try {
                    float scale = view.getScale();
                    float x = e.getX();
                    float y = e.getY();
                    // Both kinds step the same way: below mediumScale go to medium, at or above
                    // maxScale go back to minScale, otherwise go to max; with min 1, medium 1.75
                    // and max 3, scales 1, 2 and 3 go to 1.75, 3 and 1.
                    if (scale < view.mediumScale) {
                        view.zoomTo(view.mediumScale, x, y, true);
                    } else if (scale < view.mediumScale || scale >= view.maxScale) {
                        view.zoomTo(view.minScale, x, y, true);
                    } else {
                        view.zoomTo(view.maxScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException unused) {
                }
                // The double tap is reported as handled even when the zoom threw
                // ArrayIndexOutOfBoundsException and was skipped.
                return true;
            default:
                ZoomGestureHost host = (ZoomGestureHost) target;
                try {
                    float scale = host.getScale();
                    float x = e.getX();
                    float y = e.getY();
                    if (scale < host.mediumScale) {
                        host.zoomTo(host.mediumScale, x, y, true);
                        return true;
                    } else if (scale >= host.mediumScale && scale < host.maxScale) {
                        host.zoomTo(host.maxScale, x, y, true);
                        return true;
                    } else {
                        host.zoomTo(host.minScale, x, y, true);
                        return true;
                    }
                } catch (ArrayIndexOutOfBoundsException unused) {
                    return true;
                }
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // Only kind 0 reports the in-between events of a double tap as consumed.
        switch (kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        switch (kind) {
            case 0:
                PhotoGestureHost view = (PhotoGestureHost) target;
                View.OnClickListener listener = view.singleTapListener;
                if (listener != null) {
                    listener.onClick(view.imageView);
                }
                // The click listener fires whether or not the tap hits the image, and running
                // animations are cancelled before the hit test.
                view.cancelAnimations();
                RectF displayRect = view.getDisplayRect(view.getDrawMatrix());
                if (displayRect == null) {
                    return false;
                }
                float x = e.getX();
                float y = e.getY();
                if (displayRect.contains(x, y)) {
                    displayRect.width();
                    displayRect.height();
                    return true;
                }
                return false;
            default:
                ZoomGestureHost host = (ZoomGestureHost) target;
                View.OnClickListener onClickListener = host.singleTapListener;
                if (onClickListener != null) {
                    onClickListener.onClick(host.imageView);
                }
                host.cancelAnimations();
                Matrix drawMatrix = host.getDrawMatrix();
                // The host's own displayRect is reused and overwritten: it is set to the
                // drawable's intrinsic size and mapped through the draw matrix into view
                // coordinates, e.g. a 100×50 drawable scaled by 2 and moved by (10,0) covers
                // 10..210 by 0..100.
                RectF rect = host.displayRect;
                ImageView imageView = host.imageView;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawMatrix.mapRect(rect);
                } else {
                    rect = null;
                }
                // With no drawable there is nothing to hit, so the tap is not consumed.
                if (rect == null) {
                    return false;
                }
                float x2 = e.getX();
                float y2 = e.getY();
                if (rect.contains(x2, y2)) {
                    rect.width();
                    rect.height();
                    return true;
                }
                return false;
        }
    }
}
