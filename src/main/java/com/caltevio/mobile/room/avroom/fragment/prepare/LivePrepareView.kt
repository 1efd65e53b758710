package com.caltevio.mobile.room.avroom.fragment.prepare

import com.pelridor.xchat_core.home.RoomCoverInfo
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo
import unnamed.IMvpBaseView

/** What the live preparation screen shows for LivePreparePresenter's answers. */
interface LivePrepareView : IMvpBaseView {

    fun showToast(toast: String)

    /** The user still has the room of this uid open: it must be closed before a new one. */
    fun showCloseRoomDialog(uid: Long)

    fun showVerifyDialog(mobile: String)

    /** The old room is closed: the start runs again. */
    fun onCloseRoomResult()

    fun showUploadCoverTip()

    fun showUploadAvatarTip()

    fun showFaceVerifyTip()

    fun showTipView()

    fun onRoomCoverListResult(list: List<RoomCoverInfo>?)

    fun onSingerInfoUpdateEvent(info: ActivityRoomSingerInfo?)

    /** The server let the room open: the screen enters it. */
    fun startLive()
}
