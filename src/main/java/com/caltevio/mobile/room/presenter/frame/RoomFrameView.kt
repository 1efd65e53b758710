package com.caltevio.mobile.room.presenter.frame

import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import unnamed.LiveRoomEvaluateView

/**
 * The room frame as [RoomFramePresenter] sees it: the entering room's screen
 * ([LiveRoomEvaluateView]: toasts, enter failures, the evaluation tags), which also closes itself,
 * shows what a closed room was and hears that the room's info came.
 */
interface RoomFrameView : LiveRoomEvaluateView {
    fun finish()

    fun showRoomClosedInfo(info: RoomClosedInfo?)

    fun onRoomInfoFetched(refresh: Boolean)
}
