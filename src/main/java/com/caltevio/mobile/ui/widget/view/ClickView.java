/*
 * A clickable FrameLayout that dims itself to 85% opacity while pressed and returns to full
 * opacity when the press ends.
 */
package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class ClickView extends FrameLayout {
    public ClickView(Context context) {
        this(context, null);
    }

    public ClickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without clickable, the superclass would decline ACTION_DOWN, and the later up or cancel
        // that restores alpha would never arrive.
        setClickable(true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Integer num;
        if (motionEvent != null) {
            num = Integer.valueOf(motionEvent.getAction());
        } else {
            num = null;
        }
        if (num == null || num.intValue() != 0) {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; moves keep the dimmed state.
            if ((num != null && num.intValue() == 1) || (num != null && num.intValue() == 3)) {
                setAlpha(1.0f);
            }
        } else {
            setAlpha(0.85f);
        }
        return super.onTouchEvent(motionEvent);
    }
}
