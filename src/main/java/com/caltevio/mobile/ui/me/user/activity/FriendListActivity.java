/*
 * Shows a friend list as AttentionInfo rows in a FriendListAdapter, with paging and list handling
 * inherited from BaseMvpListActivity. Both load methods ask MainMessagePresenter for a page, and
 * the result returns through onListLoaded into handleListData. Tapping a row opens that user's
 * page. Tapping a child view enters the friend's room when one is attached.
 */
package com.caltevio.mobile.ui.me.user.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpListActivity;
import com.caltevio.mobile.presenter.message.MainMessagePresenter;
import com.caltevio.mobile.ui.me.user.adapter.FriendListAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

import unnamed.FriendListView;
import unnamed.RoomNavigator;
import unnamed.UserInfoNavigator;

@CreatePresenter(MainMessagePresenter.class)
public class FriendListActivity extends BaseMvpListActivity<FriendListAdapter, FriendListView, MainMessagePresenter> implements FriendListView {
    @Override
    public final void setupToolBar(AppToolBar appToolBar) {
        appToolBar.getTvTitle().getPaint().setFakeBoldText(true);
    }

    @Override
    public final void onListLoaded(List list) {
        handleListData(list);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new FriendListAdapter(R.layout.item_friend);
    }

    @Override
    public final void initListeners() {
        ((FriendListAdapter) this.adapter).setOnItemClickListener(this);
        ((FriendListAdapter) this.adapter).setOnItemChildClickListener(this);
    }

    @Override
    public final void loadData() {
        // The presenter gets page minus one, so when page is 1 it is asked for 0.
        getMvpPresenter().loadFriendList(this.page - 1);
    }

    @Override
    public final void loadMoreData() {
        getMvpPresenter().loadFriendList(this.page - 1);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Both click handlers check isClickBlocked first, so a blocked tap reads no adapter data.
        if (isClickBlocked()) return;
        AttentionInfo attentionInfo = (AttentionInfo) ((FriendListAdapter) this.adapter).getData().get(i);
        // A row whose uid is 90000000 never enters a room from this handler.
        if (90000000 == attentionInfo.getUid()) return;
        // Rows without a RoomDto do nothing. With one, the room's uid, type and avatar are passed
        // to RoomNavigator.enterRoom.
        if (attentionInfo.getRoomDto() != null) {
            RoomInfo roomDto = attentionInfo.getRoomDto();
            RoomNavigator.enterRoom(this, roomDto.getUid(), roomDto.getType(), roomDto.getAvatar(), 0, 0, null, 496);
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!isClickBlocked()) {
            UserInfoNavigator.openUserPage(this, ((AttentionInfo) ((FriendListAdapter) this.adapter).getData().get(i)).getUid());
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.friend);
    }

    @Override
    public void showLoading(View view) {
    }
}
