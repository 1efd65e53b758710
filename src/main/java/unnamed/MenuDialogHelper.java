/*
 * Connects a menu shown as a dialog to that dialog's events. A click performs the chosen adapter
 * item, and dismissing tells the presenter that all menus are closing. Menu and Back keys are
 * tracked from press to release to close the menu, and other keys go to menu shortcuts. All three
 * fields must be set before any event arrives, because onKey reads the dialog's window directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback {
    public MenuAlertDialog dialog;
    public NestedMenuBuilder menu;
    public MenuListPresenter menuPresenter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NestedMenuBuilder currentMenu = this.menu;
        // The clicked position indexes the presenter's adapter, and the chosen item is performed
        // on the menu with flags 0.
        currentMenu.performItemAction(this.menuPresenter.getAdapter().getItem((int) i), 0);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusClosing) {
        // The dialog closes when every menu is closing or when this exact menu closes; a submenu
        // closing on its own leaves it open.
        if (allMenusClosing || menuBuilder == this.menu) {
            MenuAlertDialog currentDialog = this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.menuPresenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        NestedMenuBuilder currentMenu = this.menu;
        // 82 and 4 are KeyEvent.KEYCODE_MENU and KEYCODE_BACK.
        if (i == 82 || i == 4) {
            // Action 0 is ACTION_DOWN. Only the first, non-repeated press starts tracking, so the
            // matching release can be recognised.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        // The menu closes only when this release matches a press that was tracked,
                        // so a release without its press does nothing here.
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            currentMenu.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for other keys, or when the window, decor view or dispatcher state is missing;
        // the key is then tried as a menu shortcut.
        return currentMenu.performShortcut(i, keyEvent, 0);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Returns false, so opening a submenu is not handled here.
        return false;
    }
}
