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
        viewModel.pageState.value = false
        viewModel.friends.value = HousePkInviteFriendViewModel.FriendsResult(mapped)
    }
    
    override fun onFailure(code: Int, msg: String?) {
        // A result without data marks a failed load, distinct from an empty result; -99..-101 are
        // ServiceResult.error's codes for a request that never got an answer.
        viewModel.pageState.value = false
        viewModel.friends.value = HousePkInviteFriendViewModel.FriendsResult(null, msg, code in -101..-99)
        viewModel.errorMessage.value = msg
    }
}
