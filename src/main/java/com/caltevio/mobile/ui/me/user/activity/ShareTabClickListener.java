/*
 * Reloads one share tab's list when the view is clicked. The tab type looks up a
 * SharePageController in the activity's pageControllers map. That controller's paging is reset and
 * its refresh spinner started. Tab 0 then starts ShareToContactsActivity$loadRecentData$1 with the
 * search text, tab 1 asks the view model for friends, and tab 2 asks it for fans. The view is
 * disabled first, and a ViewRunnable is posted on it to run 500 ms later.
 */
package com.caltevio.mobile.ui.me.user.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelridor.xchat_core.wrapper.ItemListViewWrapper;

import java.util.HashMap;

import kotlin.text.StringsKt;

import unnamed.SearchBarBinding;
import unnamed.SharePageController;
import unnamed.ViewRunnable;

public final class ShareTabClickListener implements View.OnClickListener {
    public final View view;
    public final ShareToContactsActivity activity;
    public final int tabType;

    public ShareTabClickListener(View view, ShareToContactsActivity shareToContactsActivity, int i) {
        this.view = view;
        this.activity = shareToContactsActivity;
        this.tabType = i;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.view;
        // This runs before the lookup, so the view is disabled even when no controller exists for
        // the tab.
        view2.setEnabled(false);
        int i = ShareToContactsActivity.RECENT_TAB_INDEX;
        ShareToContactsActivity shareToContactsActivity = this.activity;
        HashMap map = shareToContactsActivity.pageControllers;
        int i2 = this.tabType;
        SharePageController sharePageController = (SharePageController) map.get(i2);
        // With no controller for this tab type, nothing loads, but the delayed runnable is still
        // posted.
        if (sharePageController != null) {
            ItemListViewWrapper listViewWrapper = sharePageController.wrapper;
            SearchBarBinding layout = sharePageController.binding;
            // After this reset, getCurrentPage hands the restarted page to the friends and fans
            // requests below.
            listViewWrapper.resetCurrentPage();
            SwipeRefreshLayout swipeRefreshLayout = layout.refreshLayout;
            AppCompatEditText appCompatEditText = layout.etSearch;
            swipeRefreshLayout.setRefreshing(true);
            // A tab type other than 0, 1 or 2 only resets paging and starts the spinner, and it
            // sends no request.
            if (i2 == 0) {
                String keyword = StringsKt.Q(String.valueOf(appCompatEditText.getText())).toString();
                kotlinx.coroutines.b.k(androidx.lifecycle.e.a(shareToContactsActivity), null, null, new ShareToContactsActivity$loadRecentData$1(shareToContactsActivity, keyword, sharePageController, null), 3);
            } else if (i2 == 1) {
                // activeListType records which list the coming result belongs to. Tab 0 leaves it
                // as it was.
                shareToContactsActivity.activeListType = 1;
                shareToContactsActivity.getShareViewModel().getShareFriendsList(listViewWrapper.getCurrentPage(), StringsKt.Q(String.valueOf(appCompatEditText.getText())).toString());
            } else if (i2 == 2) {
                shareToContactsActivity.activeListType = 2;
                shareToContactsActivity.getShareViewModel().getFansList(listViewWrapper.getCurrentPage(), StringsKt.Q(String.valueOf(appCompatEditText.getText())).toString());
            }
        }
        view2.postDelayed(new ViewRunnable(25, view2), 500L);
    }
}
