/*
 * Reports a kick request as a toast: the kicked-out text on success, the server's error message on
 * a failed response, and a fixed network message when the request itself fails.
 */
package com.caltevio.mobile.room.avroom.other;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import unnamed.RoomNavigator;
import unnamed.ToastUtils;

class KickMemberCallback extends MyCallBack<IMReportResult<Object>> {
    @Override
    public void onResponse(IMReportResult<Object> response) {
        if (response.isSuccess()) {
            ToastUtils.showToast(1, RoomNavigator.getString(R.string.kicked_user_out_room_tips));
        } else {
            ToastUtils.showToast(1, response.getErrmsg());
        }
    }

    @Override
    public void onError(Exception error) {
        ToastUtils.showToast(1, RoomNavigator.getString(R.string.room_network_anomaly));
    }
}
