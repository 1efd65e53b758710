/*
 * Handles the outcome of the camera/audio permission request. A denial, or a grant without
 * isAlwaysGranted, only shows the permission toast. A full grant starts a normal call or a match
 * call for the user, depending on isMatch.
 */
package com.caltevio.mobile.ui.videocall

import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.PermissionResultListener

/**
 * 权限回调
 */
class PermissionCallback(
    private val isMatch: Boolean,
    private val handler: VideoCallBusinessHandler,
    private val info: UserInfo
) : PermissionResultListener {
    override fun onPermissionDenied(denied: List<String>, isAlwaysDeny: Boolean) {
        toast(R.string.grand_camera_audio_permission.getString())
    }

    override fun onPermissionGranted(granted: List<String>, isAlwaysGranted: Boolean) {
        if (!isAlwaysGranted) {
            toast(R.string.grand_camera_audio_permission.getString())
            return
        }
        // isMatch picks the start method and is also passed on to it.
        if (!isMatch) {
            handler.startCall(info, isMatch)
        } else {
            handler.startMatchCall(info, isMatch)
        }
    }
}
