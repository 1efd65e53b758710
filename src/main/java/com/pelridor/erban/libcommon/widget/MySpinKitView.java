package com.pelridor.erban.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the chat, the user page and the discover cards: an indeterminate progress
 * bar that the screens show while content loads and hide when it is there.
 */
public class MySpinKitView extends ProgressBar {
    public MySpinKitView(Context context) {
        this(context, null);
    }

    public MySpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MySpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
