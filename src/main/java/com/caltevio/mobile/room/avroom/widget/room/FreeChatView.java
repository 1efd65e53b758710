/*
 * Shows a draggable free chat countdown that ticks once a second on the main thread and hides
 * itself at zero. setNum starts the countdown from a number of seconds unless one is already
 * running, and a number of 0 stops it and hides the view. The handler rewrites the time text on
 * each tick and reposts itself. onTouchEvent moves the view with the finger, keeping it within the
 * screen width and between the status bar and the bottom of the screen.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.ScreenMetricsUtil;
import unnamed.RoomFreeChatBinding;
import unnamed.DraggableViewKt;

public final class FreeChatView extends ConstraintLayout {
    public FreeChatView(Context context) {
        this(context, null);
    }

    public FreeChatView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    // defStyleAttr 的第 2 位置位时 attrs 取默认值 null
    public FreeChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, DEFAULT_STYLE);
        // Screen sizes are read lazily and without locking, on first use by the drag bounds.
        screenWidth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        screenHeight = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenHeight(context));
        View.inflate(context, R.layout.room_free_chat_layout, this);
        DraggableViewKt.makeDraggable(this, 7, false);
        // Top drag bound: the view cannot be dragged over the status bar.
        minY = ScreenMetricsUtil.getStatusBarHeight(context);
        // maxX, the right drag bound, is the screen width minus the view width; it is read again
        // while dragging, once the view has its width.
        maxX = getScreenWidth() - getWidth();
        // Bottom bound is the full screen height; onTouchEvent subtracts the view's height when
        // clamping.
        maxY = getScreenHeight();
        final Looper looper = Looper.getMainLooper();
        // Counts the free chat down once a second on the time text; at zero the view goes.
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Example with setNum(3): the text shows 3s, 2s, 1s and 0s one second apart, and
                // the view hides on the 0s tick, leaving currentNum at 0.
                getBinding().timeText.setText(currentNum + "s");
                if (currentNum <= 0) {
                    setVisibility(View.GONE);
                    return;
                }
                currentNum--;
                // delay is in seconds, so the default of 1 reposts every 1000 ms.
                sendEmptyMessageDelayed(0, delay * 1000L);
            }
        };
    }

    public int displayNum;
    public long startTime;
    /**
     * Seconds left. Any non-zero value means a countdown is running, and setNum then ignores new
     * numbers.
     */
    public int currentNum;
    public final Handler handler;
    public long delay = 1;

    public final void setNum(final int num) {
        Log.i("FreeChatView", String.valueOf(num));
        // 关闭展示
        if (num == 0) {
            setVisibility(View.GONE);
            // Removes every queued tick, so the countdown stops at once.
            handler.removeCallbacksAndMessages(null);
            currentNum = 0;
            return;
        }
        // 已经在展示中
        if (currentNum != 0) {
            // A new number neither restarts nor extends a running countdown.
            return;
        }
        displayNum = num;
        currentNum = num;
        setVisibility(View.VISIBLE);
        // The first tick runs at once and shows the full number.
        handler.sendEmptyMessage(0);
    }

    /**
     * Bound on first access, against the layout the constructor already inflated into this view.
     */
    public final Lazy binding = LazyKt.lazy(() -> RoomFreeChatBinding.bind(this));

    public final Lazy screenWidth;

    public final int minY;

    public final Lazy screenHeight;

    private int getScreenHeight() {
        return ((Number) this.screenHeight.getValue()).intValue();
    }

    private final int getScreenWidth() {
        return ((Number) screenWidth.getValue()).intValue();
    }

    public static final RoomFreeChatBinding bindingOf(final FreeChatView view) {
        return view.getBinding();
    }

    private RoomFreeChatBinding getBinding() {
        return (RoomFreeChatBinding) this.binding.getValue();
    }

    public int maxX;
    public final int maxY;

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the view's position and the finger's raw screen position; each move is
                // applied as the raw delta from these.
                startX = getX();
                startY = getY();
                touchOffsetX = event.getRawX();
                touchOffsetY = event.getRawY();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                final float offsetX = Math.abs(downX - event.getX());
                final float offsetY = Math.abs(downY - event.getY());
                // Any nonzero move since the down event, even a single pixel, starts a drag.
                if (offsetX > 0 || offsetY > 0) {
                    dragging = true;
                }
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Example: view at x=100 and finger down at raw 300, then at raw 360, gives
                    // left=160, clamped to between 0 and the screen width minus the view width.
                    float left = startX + event.getRawX() - touchOffsetX;
                    if (left < 0) {
                        left = 0;
                    }
                    maxX = getScreenWidth() - getWidth();
                    if (left > maxX) {
                        left = maxX;
                    }
                    setX(left);

                    float top = startY + event.getRawY() - touchOffsetY;
                    if (top < minY) {
                        top = minY;
                    }
                    // Keeps the bottom edge on screen: top can be at most the screen height minus
                    // the view height.
                    if (top > maxY - getHeight()) {
                        top = maxY - getHeight();
                    }
                    setY(top);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                getVisibility();
                break;
            default:
                break;
        }

        // Returns true for every action, so this view receives the rest of each gesture.
        return true;
    }

    /**
     * Set on the first move and reset when the finger lifts.
     */
    public boolean dragging;
    public float startX;
    public float startY;
    public float touchOffsetX;
    public float touchOffsetY;
    public float downX;
    public float downY;

    public static final int DEFAULT_STYLE = 0;
}
