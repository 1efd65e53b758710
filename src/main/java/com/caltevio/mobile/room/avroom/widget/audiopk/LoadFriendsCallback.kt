package com.caltevio.mobile.room.avroom.widget.audiopk

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.HousePkInviteFriendViewModel

class LoadFriendsCallback(private val viewModel: HousePkInviteFriendViewModel) : HttpRequestCallBack<List<HomeRoom>>() {
    override fun onSuccess(message: String?, response: List<HomeRoom>?) {
        // A null response maps to an empty list, keeping null to mean failure.
        val mapped = response?.map { 
            HousePkFriendInfo.fromHomeRoom(it) 
        } ?: emptyList()
        viewModel.friends.value = mapped
    }
    
    override fun onFailure(code: Int, msg: String?) {
        // Null friends marks a failed load, distinct from an empty result.
        viewModel.friends.value = null
        viewModel.errorMessage.value = msg
    }
}
