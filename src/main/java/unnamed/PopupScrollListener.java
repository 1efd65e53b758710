/*
 * Reacts to a list's scroll state changes on behalf of a popup owner; onScroll does nothing.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupOwner owner;

    public PopupScrollListener(PopupOwner owner) {
        this.owner = owner;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int i, int i2, int i3) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int i) {
        PopupOwner popupOwner = this.owner;
        ListPopupRunnable listPopupRunnable = popupOwner.popupRunnable;
        PopupWindow popupWindow = popupOwner.popupWindow;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL, and input method mode 2 is
        // PopupWindow.INPUT_METHOD_NOT_NEEDED, which ends the handling early.
        if (i == 1) {
            if (popupWindow.getInputMethodMode() == 2) {
                return;
            }
            if (popupWindow.getContentView() != null) {
                // Removing the pending callback before running it means the popup runnable runs
                // once now rather than again later from the anchor view's queue.
                popupOwner.anchorView.removeCallbacks(listPopupRunnable);
                listPopupRunnable.run();
            }
        }
    }
}
