/*
 * Saves the chosen avatar, then sends it with the current user's id as resetUid and the room type
 * in a room-avatar update request, emitting that request's result on updateAvatarFlow.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import unnamed.ServiceLocator

class AlbumViewModel : BaseViewModel() {
    fun updateAvatar(avatar: String, roomType: Int) {
        launch {
            saveAvatar(avatar)
            val map = requestMap()
            map["resetUid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid
            map["avatar"] = avatar
            map["roomType"] = roomType
            updateAvatarFlow.emit(request { apiService.updateRoomAvatar(map) })
        }
    }
}
