package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard where the window itself does not resize (a
 * web page's inputs): on each layout the content is made as tall as the part of the window that
 * stays visible, and given back its full height once the keyboard closes.
 */
public final class ContentLayoutAdjuster {
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    private int usableHeightPrevious;

    public void onGlobalLayout() {
        if (contentView == null || contentLayoutParams == null) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = contentView.getRootView().getHeight();
        // More than a quarter of the window hidden means the keyboard is open.
        if (fullHeight - usableHeight > fullHeight / 4) {
            contentLayoutParams.height = usableHeight;
        } else {
            contentLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        contentView.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
