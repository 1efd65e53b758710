/*
 * Shows a small status badge: a text label over an SVGA wave animation, with background and text
 * colour taken from XML attributes. The constructor inflates the layout, looks up both children
 * and applies the styled attributes. setupDynamicView then switches the badge between a live
 * state, where the label is set and the wave plays, and a hidden state, where the label and wave
 * are cleared. The wave is decoded from assets only when the view has no drawable yet, and
 * detaching from the window stops and clears it.
 */
package com.caltevio.mobile.ui.home.widget;

import kotlin.Unit;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.manager.svg.SVGADecodeWrapperKt;

import unnamed.CursorUtil;
import unnamed.ColorUtils;
import unnamed.StyleableAttrs;

public final class DynamicView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;
    public final AppCompatTextView contentView;
    public final SVGAImageView waveView;

    // Bit 2 of i marks an omitted attribute set.
    public DynamicView(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        if ((i & 2) != 0) {
            attributeSet = null;
        }
        CursorUtil.inflateLayout(this, R.layout.layout_widget_dynamic_view, 6);
        this.waveView = (SVGAImageView) findViewById(R.id.svga_wave);
        this.contentView = (AppCompatTextView) findViewById(R.id.tv_content);
        // When bit 2 was set, attributeSet is null here, so both reads below fall back to their
        // defaults.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.dynamicViewAttrs);
        // -1 marks a missing background attribute; after the recycle it is replaced by the rounded
        // white shape.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int color = obtainStyledAttributes.getColor(1, ColorUtils.getColor(context, R.color.white));
        // The TypedArray is recycled as soon as both values are read, before either is applied.
        obtainStyledAttributes.recycle();
        setBackgroundResource(resourceId == -1 ? R.drawable.shape_white_r_8 : resourceId);
        AppCompatTextView appCompatTextView = this.contentView;
        if (appCompatTextView != null) {
            appCompatTextView.setTextColor(color);
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        LogUtil.d("DynamicView", "onDetachedFromWindow --");
        SVGAImageView sVGAImageView = this.waveView;
        if (sVGAImageView != null) {
            // Stops playback, then clears the view and any view animation, so a detached badge
            // keeps no animation running.
            sVGAImageView.stopAnimation();
            sVGAImageView.clear();
            sVGAImageView.clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    public final void setupDynamicView(boolean roomOpenFlag) {
        SVGAImageView wave = this.waveView;
        TextView contentTextview = this.contentView;
        if (roomOpenFlag) {
            setVisibility(View.VISIBLE);
            if (contentTextview != null) {
                contentTextview.setText(getContext().getString(R.string.rank_on_live));
            }
            if (wave != null) {
                Drawable drawable = wave.getDrawable();
                // No drawable means no wave has been decoded into this view yet, so the asset is
                // decoded asynchronously and playback starts only in the completion callback.
                // Otherwise an existing wave is started only if it has stopped, so repeated live
                // calls do not restart a running animation.
                if (drawable == null) {
                    SVGADecodeWrapperKt.decodeFromAssets(wrapper -> {
                        // The live wave is the red mic wave the lists show for a user on the mic.
                        wrapper.setAssetsName("microredwave.svga");
                        wrapper.onComplete(videoItem -> {
                            wave.setVideoItem(videoItem);
                            wave.startAnimation();
                            // Unit.INSTANCE is the return value required by the Kotlin function
                            // types these callbacks implement.
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                } else if (!wave.isAnimating()) {
                    wave.startAnimation();
                }
            }
        } else {
            // GONE takes the badge out of layout entirely, and the label and wave are cleared
            // along with it.
            setVisibility(View.GONE);
            if (contentTextview != null) {
                contentTextview.setText("");
            }
            if (wave != null) {
                wave.clear();
            }
            LogUtil.d("DynamicView", "setupDynamicView -- roomOpenFlag status : " + roomOpenFlag + ".");
        }
    }

    public DynamicView(Context context, AttributeSet attributeSet) {
        // 4 & 2 is 0, so the given attribute set is kept.
        this(context, attributeSet, 4);
    }

    public DynamicView(Context context) {
        // 6 & 2 is 2, so the three-argument constructor treats the attribute set as omitted.
        this(context, null, 6);
    }
}
