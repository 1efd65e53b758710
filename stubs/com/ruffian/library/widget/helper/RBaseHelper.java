// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served by the registry: keeps the
// background state of an R* view (normal, pressed, selected and disabled colours or gradients,
// corners, border) read from its layout attributes, and paints it as a state-list drawable.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.caltevio.mobile.R;

public class RBaseHelper<T extends View> {
    protected final T mView;
    protected final Context mContext;

    private Integer backgroundColorNormal;
    private Integer backgroundColorPressed;
    private Integer backgroundColorSelected;
    private Integer backgroundColorUnable;
    private int[] backgroundColorNormalArray;
    private int gradientOrientation = 0;
    private int borderColorNormal;
    private int borderWidthNormal;
    private float cornerRadius = -1;
    private float cornerRadiusTopLeft;
    private float cornerRadiusTopRight;
    private float cornerRadiusBottomLeft;
    private float cornerRadiusBottomRight;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        mContext = context;
        boolean any = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBaseView);
            try {
                backgroundColorNormal = colorOrNull(a, R.styleable.RBaseView_background_normal);
                backgroundColorPressed = colorOrNull(a, R.styleable.RBaseView_background_pressed);
                backgroundColorSelected = colorOrNull(a, R.styleable.RBaseView_background_selected);
                backgroundColorUnable = colorOrNull(a, R.styleable.RBaseView_background_unable);
                gradientOrientation = a.getInt(R.styleable.RBaseView_gradient_orientation, 0);
                borderColorNormal = a.getColor(R.styleable.RBaseView_border_color_normal, 0);
                borderWidthNormal = a.getDimensionPixelSize(R.styleable.RBaseView_border_width_normal, 0);
                cornerRadius = a.getDimension(R.styleable.RBaseView_corner_radius, -1);
                cornerRadiusTopLeft = a.getDimension(R.styleable.RBaseView_corner_radius_top_left, 0);
                cornerRadiusTopRight = a.getDimension(R.styleable.RBaseView_corner_radius_top_right, 0);
                cornerRadiusBottomLeft = a.getDimension(R.styleable.RBaseView_corner_radius_bottom_left, 0);
                cornerRadiusBottomRight = a.getDimension(R.styleable.RBaseView_corner_radius_bottom_right, 0);
                any = a.getIndexCount() > 0;
            } finally {
                a.recycle();
            }
        }
        if (any) {
            apply();
        }
    }

    private static Integer colorOrNull(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        backgroundColorNormalArray = null;
        apply();
        return this;
    }

    /** Short name of setBackgroundColorNormal, as some callers write it. */
    public RBaseHelper c(int color) {
        return setBackgroundColorNormal(color);
    }

    public RBaseHelper setBackgroundColorNormalArray(int[] colors) {
        backgroundColorNormalArray = colors;
        apply();
        return this;
    }

    /** Short name of setBackgroundColorNormalArray, as some callers write it. */
    public RBaseHelper d(int[] colors) {
        return setBackgroundColorNormalArray(colors);
    }

    public RBaseHelper setBackgroundColorPressed(int color) {
        backgroundColorPressed = color;
        apply();
        return this;
    }

    public RBaseHelper setBackgroundColorSelected(int color) {
        backgroundColorSelected = color;
        apply();
        return this;
    }

    public RBaseHelper setBackgroundColorUnable(int color) {
        backgroundColorUnable = color;
        apply();
        return this;
    }

    public RBaseHelper setBorderColorNormal(int color) {
        borderColorNormal = color;
        apply();
        return this;
    }

    public RBaseHelper setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        apply();
        return this;
    }

    public RBaseHelper setCornerRadius(float radius) {
        cornerRadius = radius;
        apply();
        return this;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal == null ? 0 : backgroundColorNormal;
    }

    private GradientDrawable shape(Integer color, int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        if (colors != null && colors.length > 1) {
            // Any orientation value other than 1 becomes left-to-right here, whereas the library's
            // gradient_orientation accepts all eight GradientDrawable orientations.
            drawable.setOrientation(gradientOrientation == 1 ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        } else if (color != null) {
            drawable.setColor(color);
        }
        if (cornerRadius >= 0) {
            drawable.setCornerRadius(cornerRadius);
        } else {
            drawable.setCornerRadii(new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusTopRight,
                    cornerRadiusBottomRight, cornerRadiusBottomRight, cornerRadiusBottomLeft, cornerRadiusBottomLeft});
        }
        // Only the normal border is read and drawn, and every state's shape gets that same border;
        // the library's pressed, selected and disabled border colours and widths are not read
        // here.
        if (borderWidthNormal > 0) {
            drawable.setStroke(borderWidthNormal, borderColorNormal);
        }
        return drawable;
    }

    protected void apply() {
        Drawable normal = shape(backgroundColorNormal, backgroundColorNormalArray);
        StateListDrawable states = new StateListDrawable();
        if (backgroundColorUnable != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(backgroundColorUnable, null));
        }
        if (backgroundColorPressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundColorPressed, null));
        }
        if (backgroundColorSelected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, shape(backgroundColorSelected, null));
        }
        states.addState(new int[]{}, normal);
        mView.setBackground(states);
    }
}
