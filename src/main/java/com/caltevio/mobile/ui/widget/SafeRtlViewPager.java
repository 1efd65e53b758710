package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;

/**
 * RTL-aware pager for the home tabs that survives the pager's multi-touch fault: a touch whose
 * pointer index is out of range (IllegalArgumentException from the pager) is dropped instead of
 * crashing the screen.
 */
public class SafeRtlViewPager extends RtlViewPager {
    public SafeRtlViewPager(@NonNull Context context) {
        super(context);
    }

    public SafeRtlViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
