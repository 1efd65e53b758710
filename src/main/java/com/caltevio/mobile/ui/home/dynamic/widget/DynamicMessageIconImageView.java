/*
 * An image view that reads an icon drawable from styled attributes when it is constructed, falling
 * back to a default, and passes it to setIcon.
 */
package com.caltevio.mobile.ui.home.dynamic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;

import unnamed.StyleableAttrs;

public class DynamicMessageIconImageView extends AppCompatImageView {

    public final int iconResId;

    public DynamicMessageIconImageView(Context context) {
        this(context, null);
    }

    public DynamicMessageIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 0 of StyleableAttrs.ATTRS selects the icon; when the attribute is absent,
        // ic_overseas_main_msg_select is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS);
        iconResId = ta.getResourceId(0, R.drawable.ic_overseas_main_msg_select);
        ta.getResourceId(1, R.drawable.ic_overseas_main_msg_selected);
        // The TypedArray must be recycled once read; iconResId already holds the value it needs.
        ta.recycle();

        setIcon(iconResId);
    }


    public void setIcon(int drawableResId) {
    }
}
