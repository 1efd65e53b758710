package com.caltevio.mobile.room.avroom.activity

import com.caltevio.mobile.room.model.RoomApi
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.IMvpBaseView
import unnamed.ServiceLocator

/** The room-finished screen: what the closed room was, and whether the user follows its owner. */
interface RoomFinishedView : IMvpBaseView {
    fun showRoomClosedInfo(roomClosedInfo: RoomClosedInfo?)

    fun setAttentionState(attention: Boolean)
}

/**
 * The room-finished screen's requests: the closed room's summary, and following or unfollowing
 * its owner through the praise core (whose answer comes back as the core's praise events).
 */
class RoomFinishedPresenter : BaseMvpPresenter<RoomFinishedView>() {
    private val api = RoomApi()

    /** A failed request shows as no summary, which closes the screen. */
    fun getRoomClosedData(roomUid: Long, roomType: Int) {
        api.fetchRoomClosedInfo(roomUid, roomType, object : OnRetrofitCallback<RoomClosedInfo?>() {
            override fun onSuccess(response: RoomClosedInfo?, message: String) {
                mvpView?.showRoomClosedInfo(response)
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.showRoomClosedInfo(null)
            }
        })
    }

    fun setAttention(roomUid: Long, attention: Boolean) {
        val praiseCore = ServiceLocator.getCore(IPraiseCore::class.java) ?: return
        if (attention) {
            praiseCore.praise(roomUid.toString())
        } else {
            praiseCore.cancelPraise(roomUid.toString(), false)
        }
    }
}
