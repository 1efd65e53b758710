/*
 * List view for a popup menu that reports hover changes over menu entries to a callback and maps
 * the two horizontal arrow keys to opening and closing submenus. The adapter may be wrapped in a
 * HeaderViewListAdapter, so both handlers unwrap it to the MenuListAdapter. For hover, the handler
 * also subtracts the header count from the list position. Which arrow opens and which closes is
 * chosen once, in the constructor, from the layout direction.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class CascadingMenuListView extends ListPopupView {
    public MenuHoverCallback hoverListener;
    public MenuEntry hoveredItem;
    public final int submenuOpenKey;
    public final int submenuCloseKey;

    public CascadingMenuListView(Context context, boolean z) {
        super(context, z);
        // Layout direction 1 is right-to-left, so the left key (21) opens a submenu and the right
        // key (22) closes it. In left-to-right layouts the roles are swapped.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            this.submenuOpenKey = 21;
            this.submenuCloseKey = 22;
            return;
        }
        this.submenuOpenKey = 22;
        this.submenuCloseKey = 21;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        // Without a listener no hover state is tracked, and the event goes straight to the
        // superclass.
        if (this.hoverListener != null) {
            MenuListAdapter menuAdapter;
            int i;
            ListAdapter adapter = getAdapter();
            // Header rows shift list positions, so their count is kept to turn a list position
            // into an adapter index.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                i = headerViewListAdapter.getHeadersCount();
                menuAdapter = (MenuListAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuListAdapter) adapter;
                i = 0;
            }
            int pointToPosition;
            int i2;
            MenuEntry menuEntry;
            // Action 10 is hover exit, which clears the hovered entry. Example: with 2 headers and
            // the pointer over list position 5, index 3 is used if the adapter holds more than 3
            // items. A pointer over a header gives a negative index and therefore no entry.
            if (motionEvent.getAction() != 10
                    && (pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY())) != -1
                    && (i2 = pointToPosition - i) >= 0 && i2 < menuAdapter.getCount()) {
                menuEntry = menuAdapter.getItem(i2);
            } else {
                menuEntry = null;
            }
            MenuEntry previousItem = this.hoveredItem;
            // Callbacks fire only when the entry changes: exit for the old entry first, then enter
            // for the new one, with the field updated in between.
            if (previousItem != menuEntry) {
                MenuModel menuModel = menuAdapter.menu;
                if (previousItem != null) {
                    this.hoverListener.onHoverExit(menuModel, previousItem);
                }
                this.hoveredItem = menuEntry;
                if (menuEntry != null) {
                    this.hoverListener.onHoverEnter(menuModel, menuEntry);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        MenuListAdapter menuAdapter;
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The open key is consumed even when the selected item is disabled or has no submenu; a
        // click is performed only for an enabled item that has one.
        if (listMenuItemView != null && i == this.submenuOpenKey) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView != null && i == this.submenuCloseKey) {
            // The close key clears the selection and closes the adapter's menu with false,
            // consuming the key.
            setSelection(-1);
            ListAdapter adapter2 = getAdapter();
            if (adapter2 instanceof HeaderViewListAdapter) {
                menuAdapter = (MenuListAdapter) ((HeaderViewListAdapter) adapter2).getWrappedAdapter();
            } else {
                menuAdapter = (MenuListAdapter) adapter2;
            }
            menuAdapter.menu.close(false);
            return true;
        } else {
            // Other keys, and any key when no item view is selected, fall through to the
            // superclass.
            return super.onKeyDown(i, keyEvent);
        }
    }

    public void setHoverListener(MenuHoverCallback hoverListener) {
        this.hoverListener = hoverListener;
    }
}
