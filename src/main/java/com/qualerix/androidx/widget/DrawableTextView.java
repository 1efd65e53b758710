package com.qualerix.androidx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;

/**
 * A text view whose compound drawables (left/top/right/bottom, start/end) are drawn at the size
 * given by the attributes drawableWidth and drawableHeight; without them a drawable keeps its own size.
 */
public class DrawableTextView extends AppCompatTextView {
    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);
            drawableWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableWidth, 0);
            drawableHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_drawableHeight, 0);
            a.recycle();
        }
        if (drawableWidth > 0 || drawableHeight > 0) {
            Drawable[] relative = getCompoundDrawablesRelative();
            if (relative[0] != null || relative[2] != null) {
                setCompoundDrawablesRelative(sized(relative[0]), sized(relative[1]), sized(relative[2]), sized(relative[3]));
            } else {
                Drawable[] d = getCompoundDrawables();
                setCompoundDrawables(sized(d[0]), sized(d[1]), sized(d[2]), sized(d[3]));
            }
        }
    }

    /** Shows the drawable resId at the start of the text (0: none), at the attribute size if one is set. */
    public void applyDrawable(int resId) {
        Drawable drawable = resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId);
        if (drawableWidth > 0 || drawableHeight > 0) {
            setCompoundDrawablesRelative(sized(drawable), null, null, null);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /** Gives the drawable the attribute size; a missing side keeps the drawable's aspect ratio. */
    private Drawable sized(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int width = drawableWidth;
        int height = drawableHeight;
        if (width <= 0) {
            width = (h > 0 && w > 0) ? height * w / h : height;
        }
        if (height <= 0) {
            height = (h > 0 && w > 0) ? width * h / w : width;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
