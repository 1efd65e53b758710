/*
 * Takes its parent's width and the system status bar's height, and draws nothing.
 */
package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Empty space as tall as the status bar, for screens drawn under it. */
public class StatusBarSpaceView extends View {
    public StatusBarSpaceView(Context context) {
        super(context);
    }

    public StatusBarSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int statusBarHeight() {
        // The dimension is looked up by name among the platform's resources, and a missing one (id
        // 0) gives a height of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight());
    }
}
