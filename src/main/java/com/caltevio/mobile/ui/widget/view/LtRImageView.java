/*
 * A ShapeableImageView that mirrors its content horizontally when laid out right-to-left.
 */
package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public final class LtRImageView extends ShapeableImageView {
    public LtRImageView(Context context) {
        this(context, null);
    }

    public LtRImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Direction 1 is LAYOUT_DIRECTION_RTL. The flip is applied after each layout, and other
        // directions leave scaleX untouched.
        if (getLayoutDirection() == 1) {
            setScaleX(-1.0f);
        }
    }
}
