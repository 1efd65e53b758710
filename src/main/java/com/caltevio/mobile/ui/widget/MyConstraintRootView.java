package com.caltevio.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qualerix.screen.ConstraintRootView;

/**
 * The video rooms' root that a sideways swipe clears: the same view as ConstraintRootView, under
 * the name their layouts and bindings use.
 */
public class MyConstraintRootView extends ConstraintRootView {
    public MyConstraintRootView(Context context) {
        super(context);
    }

    public MyConstraintRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
