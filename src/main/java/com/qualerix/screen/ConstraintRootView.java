package com.qualerix.screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ClearScreenLayout;
import unnamed.TouchDispatchListener;

/**
 * Root of a room screen that a sideways swipe clears: a drag towards the clear side moves the
 * helper's views along (through the position callback); let go past half the width and they
 * slide out (cleared), else back. A swipe from the cleared state brings them back. No swipe starts
 * while the clear event says a panel is open.
 */
public class ConstraintRootView extends ConstraintLayout implements ClearScreenLayout {
    /** 0: cleared (the views are out at maxOffset), 1: shown (offset 0). */
    public int state = 1;
    public int currentOffset;
    public int targetOffset;
    public int maxOffset;
    public boolean animating;
    /** 1: the views leave towards the end side; otherwise towards the start side. */
    public int clearSide = 1;
    public PositionCallBack positionCallBack;
    public ClearEvent clearEvent;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int dragStartOffset;
    private boolean dragging;
    private ValueAnimator animator;
    /** Hears every touch this root dispatches, before its children and the swipe see it. */
    private TouchDispatchListener onDispatchTouchEventListener;

    public ConstraintRootView(Context context) {
        this(context, null);
    }

    public ConstraintRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setClearSide(int side) {
        clearSide = side;
    }

    @Override
    public void setIPositionCallBack(PositionCallBack callback) {
        positionCallBack = callback;
    }

    @Override
    public void setIClearEvent(ClearEvent event) {
        clearEvent = event;
    }

    @Override
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        positionCallBack = null;
        clearEvent = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxOffset = w;
        // A cleared screen stays cleared across a size change.
        if (state == 0) {
            moveTo(maxOffset);
        }
    }

    /** +1 when the views leave to the right, -1 to the left. */
    private int direction() {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        boolean toEnd = clearSide == 1;
        return toEnd != rtl ? 1 : -1;
    }

    public void setOnDispatchTouchEventListener(TouchDispatchListener listener) {
        onDispatchTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onDispatchTouchEventListener != null) {
            onDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!animating && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (clearEvent == null || !clearEvent.isClearBlocked())) {
                    dragging = true;
                    dragStartOffset = currentOffset;
                    downX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = dragStartOffset + Math.round((event.getX() - downX) * direction());
                moveTo(Math.max(0, Math.min(maxOffset, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                slideTo(currentOffset > maxOffset / 2 ? maxOffset : 0);
                return true;
            default:
                return true;
        }
    }

    private void moveTo(int offset) {
        currentOffset = offset;
        if (positionCallBack != null) {
            positionCallBack.onPositionChange(offset * direction(), 0);
        }
    }

    private void slideTo(int offset) {
        targetOffset = offset;
        // The views start coming back: the screen's callback hears it before they move.
        if (offset == 0 && state == 0 && clearEvent != null) {
            clearEvent.onRecovery();
        }
        animating = true;
        animator = ValueAnimator.ofInt(currentOffset, offset);
        animator.setDuration(200L);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching maxOffset counts as cleared, reaching 0 as shown.
                if (targetOffset == maxOffset) {
                    state = 0;
                    if (clearEvent != null) {
                        clearEvent.onClearEnd();
                    }
                } else if (targetOffset == 0) {
                    state = 1;
                }
                currentOffset = targetOffset;
                animating = false;
            }
        });
        animator.start();
    }
}
