package com.caltevio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// SwipeRefreshLayout that stops intercepting once a drag turns horizontal
public class NestedScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    
    // Horizontal movement begins at this distance
    public final int touchSlop;
    
    // Last event data
    public float lastX;
    public float lastY;
    
    // Horizontal movement has begun
    public boolean horizontalDrag;
    
    
    /**
     * Touch slop is the system distance a finger must move before it counts as a drag.
     */
    public NestedScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    
    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN): {
                // Begin new/continuing gesture
                lastY = event.getY();
                lastX = event.getX();
                horizontalDrag = false;
                break;
            }
            case (MotionEvent.ACTION_MOVE): {
                // Continue gesture if horizontal movement has not yet begun
                if (horizontalDrag) {
                    return false;
                }
                float y = event.getY();
                float x = event.getX();
                float dy = Math.abs(y - lastY);
                float dx = Math.abs(x - lastX);
                // A drag is horizontal once it passes the slop and moves more across than down;
                // after that the rest of the gesture is left to children.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            }
            case (MotionEvent.ACTION_CANCEL): {
                // Clean up gesture state
                horizontalDrag = false;
                break;
            }
            case (MotionEvent.ACTION_UP): {
                // Clean up gesture state
                horizontalDrag = false;
                break;
            }
            default:
                break;
        }
        // Vertical or undecided movement still goes to the refresh behaviour.
        return super.onInterceptTouchEvent(event);
    }
    
}
