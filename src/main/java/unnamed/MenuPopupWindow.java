/*
 * A popup whose list is a CascadingMenuListView that reports hover back to this window. The window
 * forwards hover-enter and item-selected events to itemListener when one is set, and drops them
 * otherwise. A static initializer looks up PopupWindow's setTouchModal by reflection once per
 * class load.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends PopupOwner implements MenuItemHoverCallback {
    public static final Method SET_TOUCH_MODAL;
    public MultiTypeHolder itemListener;

    static {
        Method method = null;
        try {
            // Only looked up on API 28 and below; on later versions, or when the method is not
            // found, SET_TOUCH_MODAL is null and any use has to check for that.
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            }
        } catch (NoSuchMethodException e) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        SET_TOUCH_MODAL = method;
    }

    @Override
    public final void onItemHoverEnter(MenuModel menuBuilder, MenuEntry menuItem) {
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        MultiTypeHolder multiTypeHolder = this.itemListener;
        if (multiTypeHolder != null) {
            multiTypeHolder.onItemHoverEnter(menuBuilder, menuItem);
        }
    }

    @Override
    public final void onMenuItemSelected(MenuModel menuBuilder, MenuItem menuItem) {
        MultiTypeHolder multiTypeHolder = this.itemListener;
        if (multiTypeHolder != null) {
            multiTypeHolder.onMenuItemSelected(menuBuilder, menuItem);
        }
    }

    @Override
    public final ListPopupView createPopup(Context context, boolean flag) {
        CascadingMenuListView listView = new CascadingMenuListView(context, flag);
        listView.setHoverListener(this);
        return listView;
    }

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
