/*
 * Sets up a pull-to-refresh header made of a circular image view, hidden at first, that shows a
 * RefreshDrawable, plus a fill paint whose colour and shadow come from styled attributes. All the
 * work is done in the main constructor, in a fixed order: defaults, the circle view, the
 * attributes, and finally the ring colours. Fields such as isOverlay, spinnerStyle,
 * refreshDrawable, circleView, circleSize, clipPath and fillPaint are inherited from
 * BaseRefreshHeader rather than declared here.
 */
package com.caltevio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

import unnamed.BaseRefreshHeader;
import unnamed.CircleImageView;
import unnamed.ColorUtils;
import unnamed.DensityUtils;
import unnamed.ProgressRing;
import unnamed.RefreshDrawable;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.StyleableAttrs;

public final class MaterialHeader extends BaseRefreshHeader {
    
    public MaterialHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        
        // A starting value only: the attribute reads below assign isOverlay again.
        isOverlay = false;
        this.spinnerStyle = SpinnerStyle.Translate;
        
        // The header is never shorter than 100dp.
        this.setMinimumHeight(DensityUtils.dp2px(100.0F));
        final int[] DEFAULT_COLOR_SCHEME_RESOURCES = new int[]{
                Color.rgb(0x00, 0x99, 0xcc), Color.rgb(0xff, 0x44, 0x44),
                Color.rgb(0x66, 0x99, 0x00), Color.rgb(0xAA, 0x66, 0xCC), Color.rgb(0xff, 0x88, 0x00)
        };
        refreshDrawable = new RefreshDrawable(this);
        ProgressRing ring = refreshDrawable.ring;
        // The ring starts on the five-colour scheme at index 0; the end of the constructor
        // replaces it with a single colour.
        ring.colors = DEFAULT_COLOR_SCHEME_RESOURCES;
        ring.colorIndex = 0;
        ring.currentColor = DEFAULT_COLOR_SCHEME_RESOURCES[0];
        
        CircleImageView circleView = new CircleImageView(context);
        float dens = circleView.getResources().getDisplayMetrics().density;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circleView.setElevation(4f * dens);
        circle.getPaint().setColor(0xFFFAFAFA);
        circleView.setBackground(circle);
        
        this.circleView = circleView;
        circleView.setImageDrawable(refreshDrawable);
        // The circle starts fully transparent.
        circleView.setAlpha(0f);
        this.addView(circleView);
        
        // 40dp converted to pixels, truncated to an int.
        circleSize = (int) (40 * getResources().getDisplayMetrics().density);
        clipPath = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.attrs);
        // Attribute 9 gives the first overlay value and also serves as the fallback for attribute
        // 4 below, which takes precedence when it is set.
        isOverlay = ta.getBoolean(9, false);
        boolean waveVisible = ta.getBoolean(6, true);
        // Attribute 5 sets the fill colour, defaulting to the opaque colour shown; attribute 0,
        // when present, overrides it further down.
        fillPaint.setColor(ta.getColor(5, 0xFF11BBFF));
        if (ta.hasValue(8)) {
            // Attribute 8 is the shadow radius and attribute 2 its colour. The view is moved to a
            // software layer whenever a shadow layer is set, so the shadow is drawn by the
            // software renderer.
            fillPaint.setShadowLayer(ta.getDimensionPixelOffset(8, 0), 0, 0, ta.getColor(2, 0xFF000000));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        isOverlay = ta.getBoolean(4, isOverlay);
        // read but not applied
        ta.getBoolean(1, waveVisible);
        if (ta.hasValue(0)) {
            fillPaint.setColor(ta.getColor(0, 0xFF11BBFF));
        }
        // Attribute 3, when present, replaces the shadow set from attribute 8 and reuses colour
        // attribute 2.
        if (ta.hasValue(3)) {
            fillPaint.setShadowLayer(ta.getDimensionPixelOffset(3, 0), 0, 0, ta.getColor(2, 0xFF000000));
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        ta.recycle();
        
        // A one-element array, so the ring shows black only; colorIndex 0 stays valid.
        int[] colors = new int[]{ColorUtils.getColor(getContext(), R.color.black)};
        
        ring.colors = colors;
        ring.colorIndex = 0;
        ring.currentColor = colors[0];
    }
    
    /**
     * defStyleAttr is ignored, and no attributes are passed, so every styled value falls back to
     * its default.
     */
    public MaterialHeader(@NonNull Context context, int defStyleAttr) {
        this(context, null);
    }
    
    public MaterialHeader(@NonNull Context context) {
        this(context, null);
    }
    
}
