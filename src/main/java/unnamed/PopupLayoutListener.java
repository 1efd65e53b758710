/*
 * When the popup is dismissed, removes the given global-layout observer from the anchor's view
 * tree so it stops firing once the popup is gone.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * 全局布局监听器包装。
 * <p>
 * 在 PopupWindow 消失时移除全局布局监听。
 * </p>
 */
public final class PopupLayoutListener implements PopupWindow.OnDismissListener {
    public final PopupLayoutObserver layoutListener;

    public final AnchoredPopup popup;

    public PopupLayoutListener(AnchoredPopup popup, PopupLayoutObserver layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.anchor.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // removeGlobalOnLayoutListener is the older, deprecated name of
            // removeOnGlobalLayoutListener and has the same effect.
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
