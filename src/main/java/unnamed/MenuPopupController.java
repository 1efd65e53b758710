/*
 * Builds and shows a menu popup for a MenuModel anchored to a view. getPopup creates the popup
 * once, choosing OverflowPopup when the screen's smaller real dimension reaches the cascading-menu
 * minimum and StandardPopup otherwise, copies the controller's menu, anchor, callback, icon and
 * gravity settings into it and caches it; showAt optionally places it before showing. onDismiss
 * drops the cached popup, so settings changed while a popup exists only reach the next one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.caltevio.mobile.R;

public class MenuPopupController {
    public View mAnchorView;
    public MenuCallback mCallback;
    public final Context mContext;
    public boolean mForceShowIcon;
    public int mGravity;
    public final MenuModel mMenu;
    public PopupWindow.OnDismissListener mOnDismissListener;
    public final boolean mOverflowOnly;
    public MenuDropdown mPopup;
    public final int mPopupStyleAttr;
    public final HoverListener mTouchInterceptListener;

    public MenuPopupController(Context context, MenuModel menuBuilder, View anchorView, boolean overflowOnly, int popupStyleAttr, int i) {
        this.mGravity = 8388611;
        this.mTouchInterceptListener = new HoverListener(this);
        this.mContext = context;
        this.mMenu = menuBuilder;
        this.mAnchorView = anchorView;
        this.mOverflowOnly = overflowOnly;
        this.mPopupStyleAttr = popupStyleAttr;
    }

    //是否展示到屏幕上
    public final boolean isShowing() {
        MenuDropdown menuPopup = this.mPopup;
        return menuPopup != null && menuPopup.isShowing();
    }

    //获取当前Popup
    public final MenuDropdown getPopup() {
        MenuDropdown overflowPopup = this.mPopup;
        if (overflowPopup == null) {
            Context context = this.mContext;
            // getRealSize measures the full display, including areas taken by system bars.
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int abc_cascading_menus_min_smallest_width = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            // Example: a 1080 by 2340 pixel display has a smaller side of 1080, compared with the
            // dimension already converted to pixels.
            if (Math.min(point.x, point.y) >= abc_cascading_menus_min_smallest_width) {
                //大于等于规定大小则使用OverflowPopup
                overflowPopup = new OverflowPopup(this.mContext, this.mAnchorView, this.mPopupStyleAttr, this.mOverflowOnly);
            } else {
                //小于规定大小则使用standpop
                overflowPopup = new StandardPopup(this.mContext, this.mMenu, this.mAnchorView, this.mPopupStyleAttr, this.mOverflowOnly);
            }
            //添加菜单对象
            overflowPopup.addMenu(this.mMenu);
            overflowPopup.setTouchInterceptListener(this.mTouchInterceptListener);
            //设置要展示menu的挂载view
            overflowPopup.setAnchorView(this.mAnchorView);
            //设置menu回调事件
            overflowPopup.setCallback(this.mCallback);
            //是否展示menu Icon
            overflowPopup.setForceShowIcon(this.mForceShowIcon);
            overflowPopup.setGravity(this.mGravity);
            this.mPopup = overflowPopup;
        }
        return overflowPopup;
    }

    public void onDismiss() {
        // Cleared before the listener runs, so a getPopup call made from the listener builds a new
        // popup.
        this.mPopup = null;
        PopupWindow.OnDismissListener onDismissListener = this.mOnDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * z chooses whether the offsets and epicenter are applied; z2 sets whether the title shows, on
     * every call.
     */
    public final void showAt(int i, int i2, boolean z, boolean z2) {
        MenuDropdown popup = getPopup();
        popup.setShowTitle(z2);
        if (z) {
            // getAbsoluteGravity resolves START and END by the anchor's layout direction before
            // the horizontal bits are tested, so when they match, the x offset is moved left by
            // the anchor's width.
            if ((Gravity.getAbsoluteGravity(this.mGravity, this.mAnchorView.getLayoutDirection()) & 7) == 5) {
                i -= this.mAnchorView.getWidth();
            }
            popup.setHorizontalOffset(i);
            popup.setVerticalOffset(i2);
            // Half of 48 dp in pixels: at density 3 that is 144 / 2 = 72, so the epicenter is a
            // 144-pixel square centred on the adjusted offset.
            int i3 = (int) ((48.0f * this.mContext.getResources().getDisplayMetrics().density) / 2.0f);
            popup.epicenterBounds = new Rect(i - i3, i2 - i3, i + i3, i2 + i3);
        }
        popup.show();
    }
}
