// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served by the registry: the
// background helper of RTextView and REditText, which also sets the normal and selected text
// colours from the layout attributes.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caltevio.mobile.R;

public class RTextViewHelper extends RBaseHelper<TextView> {
    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        try {
            if (a.hasValue(R.styleable.RTextView_text_color_normal)) {
                int normal = a.getColor(R.styleable.RTextView_text_color_normal, 0);
                if (a.hasValue(R.styleable.RTextView_text_color_selected)) {
                    int selected = a.getColor(R.styleable.RTextView_text_color_selected, normal);
                    view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
                } else {
                    view.setTextColor(normal);
                }
            }
        } finally {
            a.recycle();
        }
    }

    public RTextViewHelper setTextColorNormal(int color) {
        mView.setTextColor(color);
        return this;
    }
}
