/*
 * Turns the result of a room blacklist request into a toast: a fixed success text, or the server's
 * own error message when the response is not a success.
 */
package com.caltevio.mobile.room.avroom.other;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import unnamed.RoomNavigator;
import unnamed.ToastUtils;

class AddRoomBlackListCallback extends MyCallBack<IMReportResult<Object>> {

    final String roomText;

    public AddRoomBlackListCallback(String roomText) {
        this.roomText = roomText;
    }

    @Override
    public void onResponse(IMReportResult<Object> response) {
        if (response.isSuccess()) {
            ToastUtils.showToast(1, RoomNavigator.getString(R.string.add_to_room_black_list_success));
        } else {
            ToastUtils.showToast(1, response.getErrmsg());
        }
    }

    @Override
    public void onError(Exception error) {
        // When the request itself fails, the text is built from roomText instead of the exception.
        ToastUtils.showToast(1, RoomNavigator.getString(R.string.is_can_not_enter_room, roomText));
    }
}
