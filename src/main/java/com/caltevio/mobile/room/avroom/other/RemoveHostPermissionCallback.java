/*
 * Shows whether cancelling a host permission worked, with one fixed success toast and one fixed
 * failure toast that ignores the server's code and message.
 */
package com.caltevio.mobile.room.avroom.other;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;

import unnamed.RoomNavigator;
import unnamed.ToastUtils;

class RemoveHostPermissionCallback extends HttpRequestCallBack<Object> {
    final RemoveHostPermissionAction action;

    public RemoveHostPermissionCallback(RemoveHostPermissionAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(String message, Object response) {
        ToastUtils.showToast(1, RoomNavigator.getString(R.string.host_permission_cancel_succeed));
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(1, RoomNavigator.getString(R.string.host_permission_cancel_fail));
    }
}
