/*
 * A paged blacklist screen on BaseMvpListActivity with MainMessagePresenter. loadData and
 * loadMoreData request this.page through loadBlacklist, and showBlackList displays the result or
 * an empty state with its own text and icon. Only child views react to taps: the avatar opens a
 * profile, and the remove button asks for confirmation before the presenter removes that user.
 * onRemoveBlacklist then reloads the list.
 */
package com.caltevio.mobile.ui.message.activity;

import android.text.TextPaint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpListActivity;
import com.caltevio.mobile.presenter.message.MainMessagePresenter;
import com.caltevio.mobile.ui.message.adapter.FriendBlackAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.msg.BlackListInfo;

import java.util.List;

import unnamed.ActionTask;
import unnamed.MainMessageView;
import unnamed.UserInfoNavigator;

/**
 *
 * <p> 黑名单列表 </p>
 *
 */
@CreatePresenter(MainMessagePresenter.class)
public class BlackListActivity extends BaseMvpListActivity<FriendBlackAdapter, MainMessageView, MainMessagePresenter>
        implements MainMessageView {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.personal_blacklist);
    }

    @Override
    public final void setupToolBar(AppToolBar toolbar) {
        TextPaint textPaint = toolbar.getTvTitle().getPaint();
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new FriendBlackAdapter(R.layout.item_rv_friend_black_list);
    }

    @Override
    public final void initListeners() {
        getListAdapter().setOnItemChildClickListener(this);
    }

    @Override
    public final void onRemoveBlacklist() {
        // The refresh indicator is turned on before refreshData so the reload after a removal is
        // visible.
        refreshLayout.setRefreshing(true);
        refreshData();
    }

    @Override
    public final void loadData() {
        getMvpPresenter().loadBlacklist(this.page);
    }

    @Override
    public final void loadMoreData() {
        getMvpPresenter().loadBlacklist(this.page);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isClickBlocked()) return;
        // Out-of-range positions are ignored instead of throwing from get.
        if (position < 0 || position >= ((FriendBlackAdapter) getListAdapter()).getData().size()) {
            return;
        }
        BlackListInfo.ListBean item = ((FriendBlackAdapter) getListAdapter()).getData().get(position);
        int childId = view.getId();
        if (childId == R.id.ivAvatar) {
            UserInfoNavigator.openUserInfo(this, item.getBlacklistUid());
        } else if (childId == R.id.remove) {
            // The prompt places the nick between two string resources, e.g. nick Ann gives the
            // black_will text, then Ann, then the tip; a null nick shows as "null".
            String showMsg = getString(R.string.black_will) + item.getNick() + getString(R.string.black_list_remove_tip);
            // Confirming takes the user off the blacklist.
            getDialogManager().showConfirmDialog(showMsg, true,
                    (ActionTask) () -> getMvpPresenter().removeFromBlacklist(String.valueOf(item.getBlacklistUid())));
        }
    }

    @Override
    public void showLoading(View view) {
    }

    @Override
    public final void showBlackList(List mDatas) {
        // Every page goes through showListDataOrEmpty, which receives the empty-state text and
        // icon along with the data.
        showListDataOrEmpty(getString(R.string.black_list_not_set), R.mipmap.icon_black_list_empty, mDatas);
    }
}
