/*
 * A text view that renders an HTML string with an HtmlImageGetter bound to this view for image
 * tags, and that skips drawing when it has no paint.
 */
package com.caltevio.mobile.view.htmlTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.HtmlImageGetter;

public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A missing paint, or a NullPointerException thrown while drawing, leaves the frame
        // undrawn instead of propagating.
        try {
            if (this.getPaint() != null) {
                super.onDraw(canvas);
            }
        } catch (NullPointerException e) { }
    }

    public void setHtmlText(String text) {
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter();
        htmlImageGetter.textView = this;
        this.setText(Html.fromHtml(text, htmlImageGetter, null));
    }
}
