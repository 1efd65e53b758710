/*
 * Reports setting or removing a room admin as a toast, with mark choosing between the two success
 * texts.
 */
package com.caltevio.mobile.room.avroom.other;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_framework.im.entity.IMReportResult;

import unnamed.RoomNavigator;
import unnamed.ToastUtils;

class MarkAdminCallback extends MyCallBack<IMReportResult<Object>> {

    final boolean mark;

    public MarkAdminCallback(boolean mark) {
        this.mark = mark;
    }

    @Override
    public void onResponse(IMReportResult<Object> response) {
        if (response.isSuccess()) {
            ToastUtils.showToast(1, RoomNavigator.getString(mark ? R.string.set_room_admin_success : R.string.cancel_room_admin_member));
        } else {
            ToastUtils.showToast(1, response.getErrmsg());
        }
    }

    @Override
    public void onError(Exception error) {
        // The exception's own text is shown on an error, and the fixed failure string is used only
        // when the exception is null.
        ToastUtils.showToast(1, error != null ? error.toString() : RoomNavigator.getString(R.string.newcomer_use_failed));
    }
}
