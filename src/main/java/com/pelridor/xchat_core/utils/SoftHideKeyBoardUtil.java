/*
 * assistActivity creates an instance that is kept alive only by the layout listener it registers
 * on the content view's first child, so that view must already be set. On each layout pass the
 * listener compares the visible height with the last one and, on a change, sets that child's
 * height.
 */
package com.pelridor.xchat_core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen activity's content above the soft keyboard: while the keyboard covers more
 * than a quarter of the screen, the content is shortened to the part left visible.
 */
public class SoftHideKeyBoardUtil {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChildOfContent);
    }

    private void resizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom - visible.top;
        // This also ends the extra pass caused by its own requestLayout.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeightNow;
        // Example: full height 2000 and visible 1200 give a keyboard of 800, above 500, so the
        // height becomes 1200; visible 1900 gives 100 and restores 2000.
        layoutParams.height = keyboardHeight > fullHeight / 4 ? fullHeight - keyboardHeight : fullHeight;
        childOfContent.requestLayout();
        // Starts at 0, so the first pass always sets a height.
        usableHeightPrevious = usableHeightNow;
    }
}
