package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The dress-up mall's preview of the worn item (headwear) over the user's avatar. */
public class WearPreviewView extends AppCompatImageView {
    public WearPreviewView(Context context) {
        super(context);
    }

    public WearPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
