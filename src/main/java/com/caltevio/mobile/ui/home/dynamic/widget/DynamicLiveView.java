/*
 * A constraint-layout badge that inflates a live-room layout with an attention label and a wave
 * icon. setupDynamicView shows or hides the whole badge and, in step, starts or cancels the GIF on
 * waveView. The wave therefore animates only while the badge is visible.
 */
package com.caltevio.mobile.ui.home.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

import unnamed.GlideImageLoader;

public final class DynamicLiveView extends ConstraintLayout {
    public final ImageView waveView;
    public final DrawableTextView attentionView;

    public DynamicLiveView(Context context) {
        this(context, null);
    }

    public DynamicLiveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout must be inflated into this view before the lookups below, or both fields
        // would be null.
        View.inflate(context, R.layout.layout_widget_community_live, this);
        View findViewById = findViewById(R.id.dt_attention);
        this.attentionView = (DrawableTextView) findViewById;
        this.waveView = (ImageView) findViewById(R.id.iv_wave);
    }

    /**
     * true maps to VISIBLE (0) and false to GONE (8); hiding also cancels the Glide load on
     * waveView.
     */
    public final void setupDynamicView(boolean z) {
        int i;
        if (z) {
            i = 0;
        } else {
            i = 8;
        }
        setVisibility(i);
        if (z) {
            GlideImageLoader.loadGifResource(this.waveView, R.drawable.ic_wave);
        } else {
            GlideImageLoader.cancelLoad(this.waveView);
        }
    }
}
