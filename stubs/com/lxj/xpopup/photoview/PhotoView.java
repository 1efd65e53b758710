// Stand-in for XPopup's PhotoView (com.lxj.xpopup.photoview), not served by the registry: an image view for full-screen pictures; pinch
// zoom is not rebuilt.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnViewDragListener dragListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        dragListener = listener;
    }

    /** A one-finger drag reports each step to the drag listener. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches with no drag listener, or with a second finger, go only to the plain image view,
        // so neither double-tap nor pinch zooms the picture here, unlike the library's PhotoView.
        if (dragListener == null || event.getPointerCount() > 1) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragListener.onDrag(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
