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
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // 1 is RTL, so the image is mirrored horizontally. The scale is never set back to 1 if the
        // direction later changes to LTR.
        if (getLayoutDirection() == 1) {
            setScaleX(-1.0f);
        }
    }
}
