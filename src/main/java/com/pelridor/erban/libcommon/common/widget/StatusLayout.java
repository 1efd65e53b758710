/*
 * Gives the status area a fixed id once inflation finishes, applies a bottom padding read from
 * XML, and can switch its background as children are added or removed. Both settings come from two
 * styled attributes read in the two-argument constructor; the one-argument constructor leaves them
 * at 0 and false, so onFinishInflate then skips both. Removing a child asks for a new layout while
 * the view is attached.
 */
package com.pelridor.erban.libcommon.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caltevio.mobile.R;

import unnamed.StyleableAttrs;

public class StatusLayout extends RelativeLayout {
    public int paddingBottom;
    public boolean listenHierarchy;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 holds the bottom padding in pixels and index 0 the hierarchy flag; if an
        // attribute is absent, the padding is 0 and the flag is false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.STATUS_LAYOUT);
        paddingBottom = typedArray.getDimensionPixelOffset(1, 0);
        listenHierarchy = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        setId(R.id.status_layout);
        // This sets all four sides, so left, top and right padding become 0; a value of zero or
        // less leaves the existing padding alone.
        if (paddingBottom > 0)
            setPadding(0, 0, 0, paddingBottom);
        if (listenHierarchy)
            setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                // A child added over the layout brings the status background; a removed one
                // leaves it transparent.
                @Override
                public void onChildViewAdded(View parent, View child) {
                    setBackgroundResource(R.color.common_status_layout_add_bg);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    setBackgroundResource(R.color.transparent);
                }
            });

        // Overrides any layout params given in XML: MATCH_PARENT for both width and height.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        // A detached view gets its layout when it is attached, so the request is only made while
        // attached.
        if (isAttachedToWindow())
            requestLayout();
    }
}
