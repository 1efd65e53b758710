package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager

class AlbumViewModel : BaseViewModel() {
    /**
     * The avatar is saved before the request is built and sent.
     */
    fun updateAvatar(avatar: String, roomType: Int) {
        launch {
            saveAvatar(avatar)
            val map = requestMap()
            map["resetUid"] = CoreManager.getCore(IAuthCore::class.java).currentUid
            map["avatar"] = avatar
            map["roomType"] = roomType
            // The wrapped result is emitted whether the request succeeds or fails.
            updateAvatarFlow.emit(request { apiService.updateRoomAvatar(map) })
        }
    }
}
