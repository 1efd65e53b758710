/*
 * Lets a room banner be dragged by hand within the screen while consuming all of its own touch
 * events. A close button pinned to the right is added in the constructor. On down, the view's
 * position and the raw touch point are recorded. On move, once movement has been seen at least 150
 * ms after the down, the view follows the finger, kept horizontally inside the screen and
 * vertically between the status bar and the bottom edge. Screen size comes from ScreenMetricsUtil,
 * with the width read lazily.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.ScreenMetricsUtil;

public final class RoomBannerViewPager extends BannerViewPager {

    /**
     * View position (getX/getY) captured at ACTION_DOWN; the drag offset is added to these.
     */
    public float downX;
    public float downY;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; the finger's raw movement is measured
     * from these.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Time of the last ACTION_DOWN in ms, used for the 150 ms drag threshold and the short-tap
     * check on ACTION_UP.
     */
    public long lastTouchTime = 0;
    public boolean dragging;
    public boolean hasMoved;
    /**
     * Created with LazyThreadSafetyMode.NONE, so it must only be read from one thread, in practice
     * the UI thread where touch events arrive.
     */
    public final Lazy screenWidthLazy;
    public final Lazy screenHeightLazy;
    public final int statusBarHeight;
    /**
     * Rightmost allowed X; recomputed on every drag move because the view's width can change after
     * layout.
     */
    public int maxX;
    /**
     * Captured once in the constructor, so the bottom clamp uses the height known at creation
     * time.
     */
    public final int screenHeight;
    public final AppCompatImageView closeButton;

    public RoomBannerViewPager(Context context) {
        this(context, null);
    }

    public RoomBannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RoomBannerViewPager(Context context,
            AttributeSet attrs,
            int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        this.screenWidthLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
        Lazy screenHeight = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenHeight(context));
        this.screenHeightLazy = screenHeight;
        statusBarHeight = ScreenMetricsUtil.getStatusBarHeight(context);
        // In the constructor the view has not been laid out yet, so getWidth() is 0 here and maxX
        // starts at the full screen width until the first drag move updates it.
        maxX = getScreenWidth() - getWidth();
        int screenHeight2 = getScreenHeight();
        this.screenHeight = screenHeight2;
        this.closeButton = new AppCompatImageView(getContext());
        setRevealWidth(17, 17);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.mipmap.ic_room_close);
        addView(closeButton);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
        // A nonzero subject means true. The cast on the line
        // above relies on addView giving RelativeLayout params.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 10);
        // These layout params are in pixels, so the close button is 40×40 px, not 40 dp.
        layoutParams2.width = 40;
        layoutParams2.height = 40;
        closeButton.setLayoutParams(layoutParams2);
    }

    private final int getScreenHeight() {

        return ((Number) screenHeightLazy.getValue()).intValue();
    }

    private final int getScreenWidth() {

        return ((Number) screenWidthLazy.getValue()).intValue();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Asks ancestors not to steal the gesture on every intercept pass, so a parent scroller
        // cannot take over a drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // Every non-null event returns true, so the banner consumes all touches and none fall
        // through to views behind it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                lastTouchTime = System.currentTimeMillis();
                downX = getX();
                downY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement counts only once more than 150 ms have passed since ACTION_DOWN, so a
                // quick tap with slight jitter does not start a drag.
                if ((Math.abs(downX - event.getX()) > 0 || Math.abs(downY - event.getY()) > 0) &&
                        Math.abs(lastTouchTime - System.currentTimeMillis()) > 150) {
                    dragging = true;
                    hasMoved = true;
                }
                if (dragging) {
                    // Example: view at x=100, finger down at raw 200 and now at raw 1000 gives
                    // x=900; with a 1080 px screen and 300 px width, maxX=780, so x is clamped to
                    // 780.
                    float x = downX + event.getRawX() - downRawX;
                    if (x < 0) x = 0f;
                    maxX = getScreenWidth() - getWidth();
                    if (x > maxX) x = maxX;
                    setX(x);

                    // Example: view at y=50 with a 60 px status bar is raised to y=60, so the
                    // banner cannot slide under the status bar.
                    float y = downY + event.getRawY() - downRawY;
                    if (y < statusBarHeight) y = statusBarHeight;
                    if (y > screenHeight - getHeight()) y = screenHeight - getHeight();
                    setY(y);
                    return true;
                }
                break;
            // A cancelled gesture ends the drag without any position change.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // Elapsed time since ACTION_DOWN; both branches below consume the event.
                long deltaTime = System.currentTimeMillis() - lastTouchTime;
                if (deltaTime < 150) {
                    getVisibility();
                    return true;
                }
                return true;
        }
        return true;
    }
}
