/*
 * Turns an invite request's result into view-model state: either way inviting is cleared, then
 * success flags inviteSuccess and failure publishes inviteError.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.HousePkInviteFriendViewModel

class InviteCallback(private val viewModel: HousePkInviteFriendViewModel) : HttpRequestCallBack<Any>() {
    override fun onSuccess(message: String?, response: Any?) {
        viewModel.inviting.value = false
        viewModel.inviteSuccess.value = true
    }
    override fun onFailure(code: Int, msg: String?) {
        viewModel.inviting.value = false
        // Null first, so a repeated identical message still registers as a change.
        viewModel.inviteError.value = null
        viewModel.inviteError.value = msg
    }
}
