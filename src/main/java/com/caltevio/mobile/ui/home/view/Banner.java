/*
 * A banner pager that decides, for each gesture, whether its parent may intercept touches.
 * dispatchTouchEvent first forbids interception, then on each move adds up the absolute horizontal
 * and vertical travel since the down event. A gesture that began within 100 pixels of the left
 * edge, or that has moved more vertically than horizontally, hands interception back to the
 * parent. The fields hold this per-gesture state and are reset on each down.
 */
package com.caltevio.mobile.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhpan.bannerview.BannerViewPager;

public class Banner extends BannerViewPager<Object> {

    public float downX;
    public float totalDeltaX;
    public float totalDeltaY;

    public float lastX;
    public float lastY;
    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Blocking interception first keeps the parent from taking the gesture before any movement
        // is known.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = ev.getX();
                float my = ev.getY();
                // Totals add absolute steps, so moving right 30 and then left 30 gives totalDeltaX
                // 60, not 0.
                totalDeltaX = totalDeltaX + Math.abs(mx - lastX);
                totalDeltaY = totalDeltaY + Math.abs(my - lastY);
                lastX = mx;
                lastY = my;
                // Example: a down at x=50 always releases the parent; a down at x=300 with totals
                // 40 horizontal and 60 vertical releases it, while 80 and 20 keeps it.
                if (downX < 100 || totalDeltaX < totalDeltaY){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The pager's own handling still runs for every event after the interception choice.
        return super.dispatchTouchEvent(ev);
    }
}
