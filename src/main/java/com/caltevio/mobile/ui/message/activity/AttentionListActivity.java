/*
 * A paged list screen of AttentionInfo items built on BaseMvpListActivity with
 * MainMessagePresenter. Both loading hooks ask the presenter for this.page, and the presenter
 * delivers each page back through showAttentionList into the base class's handleListData. Tapping
 * a row opens that user's profile. Tapping a child view enters the room the user is in, if there
 * is one.
 */
package com.caltevio.mobile.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpListActivity;
import com.caltevio.mobile.presenter.message.MainMessagePresenter;
import com.caltevio.mobile.ui.message.adapter.AttentionListAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

import java.util.List;

import unnamed.MainMessageView;
import unnamed.RoomNavigator;
import unnamed.UserInfoNavigator;

/**
 *
 * <p> 我的关注 </p>
 *
 */
@CreatePresenter(MainMessagePresenter.class)
public class AttentionListActivity extends BaseMvpListActivity<AttentionListAdapter, MainMessageView, MainMessagePresenter> implements MainMessageView {

    public static void launch(Context context) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.my_attention);
    }

    @Override
    public final void setupToolBar(AppToolBar toolbar) {
        TextPaint textPaint = toolbar.getTvTitle().getPaint();
        // Only the paint of the title is changed, so the title draws in fake bold.
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void showAttentionList(List list) {
        handleListData(list);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new AttentionListAdapter(R.layout.attention_item);
    }

    @Override
    public final void initListeners() {
        // The activity serves as both the row listener and the child-view listener.
        getListAdapter().setOnItemClickListener(this);
        getListAdapter().setOnItemChildClickListener(this);
    }

    @Override
    public final void loadData() {
        // Both refresh and load-more call loadFans with the current page; its request
        // (/fans/following) answers the users this user follows, the list this screen shows.
        getMvpPresenter().loadFans(this.page);
    }

    @Override
    public final void loadMoreData() {
        // This is the same call as loadData; which page comes back depends on how the base class
        // sets this.page.
        getMvpPresenter().loadFans(this.page);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isClickBlocked()) return;
        AttentionInfo item = ((AttentionListAdapter) getListAdapter()).getData().get(position);
        // Items with uid 90000000 never enter a room from here, though a row tap still opens their
        // profile.
        if (90000000 == item.getUid()) {
            return;
        }

        RoomInfo roomInfo = item.getUserInRoom();
        // A user who is not in a room yields null here, and the tap does nothing.
        if (roomInfo == null) {
            return;
        }
        // The room is entered by the room's uid, type and avatar, not by the followed user's own
        // uid.
        RoomNavigator.enterRoom(this, roomInfo.getUid(), roomInfo.getType(), roomInfo.getAvatar(), 0, 0, null, 384);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isClickBlocked()) return;
        AttentionInfo item = ((AttentionListAdapter) getListAdapter()).getData().get(position);
        UserInfoNavigator.openUserInfo(this, item.getUid());
    }

    @Override
    public void showLoading(View view) {
    }

}
