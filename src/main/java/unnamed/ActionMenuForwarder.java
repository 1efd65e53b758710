/*
 * Supplies the popup behind a touch-drag forwarder for one of two owners, chosen by kind. Kind 0
 * wraps an action menu item view and reaches the action-button popup of that item's presenter.
 * Kind 1 wraps a holder whose presenter owns an overflow menu. Each override switches on kind, so
 * getPopup, onForwardingStarted and dismissPopup always act on the same owner, and kind 1 hides
 * the overflow menu itself instead of using the inherited dismissal.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuForwarder extends PopupForwardingListener {
    /**
     * Set to 0 or 1 by the two constructors and never changed afterwards; it picks the branch
     * taken in every override.
     */
    public final int kind;
    public final View ownerView;

    public ActionMenuForwarder(ActionMenuItemView view) {
        super(view);
        this.kind = 0;
        this.ownerView = view;
    }

    @Override
    public final PopupDisplay getPopup() {
        int kind = this.kind;
        MenuPopup menuPopup = null;
        View ownerView = this.ownerView;
        switch (kind) {
            case 0: {
                BaseHolder holder = ((ActionMenuItemView) ownerView).f;
                // Returns null when the view has no holder or when the presenter has no
                // action-button popup helper.
                if (holder != null) {
                    MenuPopupHelper actionButtonPopup = ((StateHolderWrapper) holder).presenter.actionButtonPopup;
                    if (actionButtonPopup != null) {
                        menuPopup = actionButtonPopup.getPopup();
                    }
                }
                return menuPopup;
            }
            default: {
                MenuPopupHelper overflowPopup = ((MenuItemHolderOther) ownerView).presenter.overflowPopup;
                return overflowPopup != null ? overflowPopup.getPopup() : menuPopup;
            }
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (kind) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView) ownerView;
                MenuItemInvoker invoker = itemView.d;
                // Forwarding starts only if invoking the item succeeds and the popup then reports
                // that it is showing; in every other case false is returned.
                if (invoker != null && invoker.invokeItem(itemView.a)) {
                    PopupDisplay popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                ((MenuItemHolderOther) ownerView).presenter.showOverflowMenu();
                return true;
            }
        }
    }

    @Override
    public boolean dismissPopup() {
        switch (kind) {
            case 1: {
                MenuPresenterDelegate presenter = ((MenuItemHolderOther) ownerView).presenter;
                boolean dismissed;
                // While an open runnable is still posted, nothing is hidden and false is returned;
                // otherwise the overflow menu is hidden and true is returned.
                if (presenter.postedOpenRunnable != null) {
                    dismissed = false;
                } else {
                    presenter.hideOverflowMenu();
                    dismissed = true;
                }
                return dismissed;
            }
            default:
                return super.dismissPopup();
        }
    }

    /**
     * The anchor is passed to the superclass as the view to listen on, while the holder is kept as
     * ownerView for its presenter, so the two views may differ.
     */
    public ActionMenuForwarder(MenuItemHolderOther holder, MenuItemHolderOther anchor) {
        super(anchor);
        this.kind = 1;
        this.ownerView = holder;
    }
}
