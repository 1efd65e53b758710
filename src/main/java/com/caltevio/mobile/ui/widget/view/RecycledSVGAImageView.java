package com.caltevio.mobile.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * SVGA view for reused rows and headers (headwear, medals): leaving the window stops its animation
 * and clears its frames, so a reused view never shows the previous user's animation.
 */
public class RecycledSVGAImageView extends SVGAImageView {
    public RecycledSVGAImageView(Context context) {
        this(context, null);
    }

    public RecycledSVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycledSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClearsAfterDetached(true);
    }
}
