/*
 * Finishes a personal blacklist request: on success it shows a toast, blocks the account in the
 * NIM friend service and records it in DemoCache as a blacklist entry; on failure it shows the
 * server's message.
 */
package com.caltevio.mobile.room.avroom.other;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.user.bean.UserInfo;

import unnamed.RoomNavigator;
import unnamed.ToastUtils;

class AddUserBlackListCallback extends HttpRequestCallBack<Object> {
    final AddUserBlackListAction action;

    public AddUserBlackListCallback(AddUserBlackListAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(String message, Object response) {
        ToastUtils.showToast(1, RoomNavigator.getString(R.string.ad_to_personal_black_list_success));
        NIMClient.getService(FriendService.class).addToBlackList(String.valueOf(action.member.getAccount()));
        // DemoCache takes the uid as a long, so the account string must hold only digits.
        long uid = Long.parseLong(action.member.getAccount());
        DemoCache.saveBlackOrReportRoo(uid, UserInfo.TYPE_ADD_BLACK);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(1, message);
    }
}
