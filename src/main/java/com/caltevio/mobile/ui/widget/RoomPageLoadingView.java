package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading overlay of a room page in the room pager (RoomPageAdapter's loading_layout): a
 * centred spinner over the page's cover while the room is entered. The pager shows and hides it
 * with the cover views.
 */
public class RoomPageLoadingView extends FrameLayout {

    public RoomPageLoadingView(Context context) {
        this(context, null);
    }

    public RoomPageLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
