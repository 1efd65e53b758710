/*
 * Lists online chat room members so that one can be put on a given mic position. The position
 * comes from an intent extra, and the presenter loads members by page offset; results are shown,
 * or an empty-state message when there are none. Picking a member, either by tapping the list or
 * through the search screen opened from the toolbar, calls operateMicroUp if that account is the
 * room owner. Otherwise it sends an SDK mic invitation to that account, and the activity then
 * closes. onDestroy disposes the adapter's event subscription.
 */
package com.caltevio.mobile.room.avroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.base.activity.BaseMvpListActivity;
import com.caltevio.mobile.room.avroom.adapter.func.RoomInviteAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.presenter.RoomInvitePresenter;
import com.pelridor.xchat_core.room.view.IRoomInviteView;

import java.util.List;

import unnamed.CollectionUtils;
import io.reactivex.disposables.Disposable;
import unnamed.RoomApiClient;
import unnamed.StringFormatUtils;

@CreatePresenter(RoomInvitePresenter.class)
public class RoomInviteActivity extends BaseMvpListActivity<RoomInviteAdapter, IRoomInviteView, RoomInvitePresenter> implements IRoomInviteView {
    public static final int INITIAL_POSITION = 0;
    /**
     * Target mic slot, or Integer.MIN_VALUE when the starting intent has no "position" extra.
     */
    public int micPosition;

    @Override
    public final BaseQuickAdapter createAdapter() {
        RoomInviteAdapter roomInviteAdapter = new RoomInviteAdapter(R.layout.room_invite_list_item_layout);
        // The adapter keeps a reference to this activity.
        roomInviteAdapter.activity = this;
        return roomInviteAdapter;
    }

    @Override
    public final void initListeners() {
        this.adapter.setOnItemClickListener(this);
        // The search button opens the member search with this mic position; its pick comes back
        // with request code 102.
        this.toolbar.setOnRightImgBtnClickListener(v -> {
            Intent intent = new Intent(this, RoomInviteSearchActivity.class);
            intent.putExtra("position", this.micPosition);
            startActivityForResult(intent, 102);
        });
    }

    @Override
    public final void setupToolBar(AppToolBar toolbar) {
        toolbar.setRightImageBtnVisibility(View.VISIBLE);
        toolbar.setRightBtnImage(R.mipmap.ic_room_invite_search);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mic position is read before the base's first load.
        readIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    public final void readIntent(Intent bundleSafely) {
        if (bundleSafely == null) {
            return;
        }
        this.micPosition = bundleSafely.getIntExtra("position", Integer.MIN_VALUE);
    }

    @Override
    public final void loadData() {
        // The first load always asks for offset 0.
        getMvpPresenter().requestChatMemberByPage(0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 102 with RESULT_OK and data is handled; the result gives its own
        // mic position and account.
        if (requestCode != 102 || resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }
        int intExtra = intent.getIntExtra("micPosition", -1);
        String stringExtra = intent.getStringExtra("account");
        // A missing position (default -1), a negative position or an invalid account leaves the
        // activity open and does nothing.
        if (intExtra >= 0 && StringFormatUtils.isValid(stringExtra)) {
            if (AvRoomDataManager.get().isOwner(stringExtra)) {
                new RoomApiClient(0).operateMicroUp(intExtra, false, null);
            } else {
                // Long.parseLong throws NumberFormatException if the account is not a decimal
                // number.
                IMNetEaseManager.get().inviteMicroPhoneBySdk(Long.parseLong(stringExtra), intExtra, null);
            }
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The subscription is disposed before super.onDestroy and then set to null, so a later
        // call does not dispose it again.
        if (this.adapter != null) {
            RoomInviteAdapter roomInviteAdapter = this.adapter;
            Disposable disposable = roomInviteAdapter.eventSubscription;
            if (disposable != null) {
                disposable.dispose();
                roomInviteAdapter.eventSubscription = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Taps are dropped while isClickBlocked returns true.
        if (isClickBlocked()) {
            return;
        }
        IMChatRoomMember item = this.adapter.getData().get(i);
        if (item == null) {
            return;
        }
        // The room owner is moved up with operateMicroUp, using only the position; any other
        // member gets an invitation that carries the parsed account id.
        if (AvRoomDataManager.get().isOwner(item.getAccount())) {
            RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            // The log writes roomType 0 and roomId 0 when there is no current room.
            LogUtil.i("room_log-->IM", "RoomInviteActivity do operateUpMicro -- micPosition : " + this.micPosition + " ; roomType : " + (currentRoomInfo == null ? 0 : currentRoomInfo.getRoomType()) + " ; roomId : " + (currentRoomInfo == null ? 0L : currentRoomInfo.getRoomId()));
            new RoomApiClient(0).operateMicroUp(this.micPosition, false, null);
        } else {
            IMNetEaseManager.get().inviteMicroPhoneBySdk(Long.parseLong(item.getAccount()), this.micPosition, null);
        }
        finish();
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.title_online);
    }

    @Override
    public final void onRequestMemberListResult(List list) {
        showListDataOrEmpty(getString(R.string.invite_mic_no_people), 0, list);
    }

    @Override
    public final void loadMoreData() {
        loadMembers(false);
    }

    /**
     * True restarts from offset 0, and false continues from the current item count; in this class,
     * only loadMoreData calls it, always with false.
     */
    public final void loadMembers(boolean z) {
        if (z) {
            getMvpPresenter().requestChatMemberByPage(0);
        } else {
            // A refresh starts at 0; otherwise the next request starts at size, for example 20
            // loaded items request 20.
            getMvpPresenter().requestChatMemberByPage((this.adapter == null || CollectionUtils.isEmpty(this.adapter.getData())) ? 0 : this.adapter.getData().size());
        }
    }

    @Override
    public void showLoading(View view) {
    }
}
