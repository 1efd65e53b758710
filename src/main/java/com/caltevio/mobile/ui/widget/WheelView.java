/*
 * Draws the adapter's items in rows around a centre row and keeps a pixel offset, totalScrollY,
 * from initPosition. Dragging changes that offset. Each draw recomputes the centred position from
 * the offset, and when a touch ends, settle snaps to a whole row and reports it. A fling runs a
 * repeating task on a single background thread, and messages to the handler run invalidate or
 * settle on the main thread. The thread is shut down on detach and recreated on reattach.
 */
package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.WheelFlingTask;

/**
 * A vertical picker wheel (the birthday and date pickers): the items of its adapter scroll under a
 * centre row, a fling keeps them turning until they slow down, and the row that stops in the
 * centre is the current item, reported to the listener.
 */
public class WheelView extends View {
    /** Reports the position that stopped in the centre row. */
    public interface OnWheelChangedListener {
        void onChanged(int index);
    }

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;
    private static final int VISIBLE_ITEMS = 5;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };

    public OnWheelChangedListener onWheelChangedListener;
    /** Scroll distance from the initial position, in pixels. */
    public int totalScrollY;
    /** Height of one row, in pixels. */
    public float itemHeight;
    /** The position shown in the centre row when totalScrollY is 0. */
    public int initPosition;

    private WheelAdapter adapter;
    private int selectedItem;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final GestureDetector gestureDetector;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        // a row is twice the text size tall
        itemHeight = textSize * 2f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Any running fling is cancelled first, so only one task turns the wheel; it
                // starts at once and repeats 5 ms after each run ends.
                future = executor.scheduleWithFixedDelay(new WheelFlingTask(WheelView.this, velocityY), 0, 5,
                        TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        // Resets the scroll so the new item becomes the reference position; the listener isn't
        // called.
        selectedItem = currentItem;
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach shuts the executor down, and a shut-down executor rejects new tasks, so a
        // reattached view needs a fresh one to fling again.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The division is in floats, so change is the nearest whole row: with 40 px rows, a scroll
        // of 70 gives 2 and an offset of −10, drawing rows 10 px lower than their slots.
        int change = Math.round(totalScrollY / itemHeight);
        // Clamping keeps the centre on a real item, and selectedItem follows whatever is drawn in
        // the middle.
        int center = Math.max(0, Math.min(count - 1, initPosition + change));
        selectedItem = center;
        float offset = totalScrollY - change * itemHeight;
        float centerY = getHeight() / 2f;
        // With five visible rows this runs from −3 to 3, one extra row on each side, so a row
        // sliding in from an edge is drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = center + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            Paint paint = i == 0 ? centerPaint : outerPaint;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            float y = centerY + i * itemHeight - offset + textBounds.height() / 2f;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling makes the detector return true, so the up event ending it skips the switch and
        // is not settled here.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getY();
                previousY = event.getY();
                // Moving the finger up raises totalScrollY and brings later items to the centre;
                // the cast drops the fraction on each move.
                totalScrollY = (int) clampScroll(totalScrollY + dy);
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the drag by snapping to a row.
                settle();
                break;
        }
        return true;
    }

    private float clampScroll(float scrollY) {
        // Keeps the centre between the first and last item: with initPosition 2, five items and 40
        // px rows, the range is −80 to 80.
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        return Math.max(top, Math.min(bottom, scrollY));
    }

    /** Brings the nearest row into the centre and reports it. */
    private void settle() {
        // Folds the offset into 0..itemHeight even for a negative scroll: with 40 px rows, 70
        // gives 30, over half a row, so it snaps to 80; −70 gives 10 and snaps to −80.
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        float snap = offset > itemHeight / 2 ? itemHeight - offset : -offset;
        totalScrollY = (int) clampScroll(totalScrollY + snap);
        int count = getItemsCount();
        if (count > 0) {
            selectedItem = Math.max(0, Math.min(count - 1, initPosition + Math.round(totalScrollY / itemHeight)));
        }
        invalidate();
        // The listener is told on every settle, even when the centred position hasn't changed.
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onChanged(selectedItem);
        }
    }
}
