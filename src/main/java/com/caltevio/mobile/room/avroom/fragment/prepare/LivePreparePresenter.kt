package com.caltevio.mobile.room.avroom.fragment.prepare

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.room.bean.ActivityRoomSingerInfo
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.RoomApiClient
import unnamed.ServiceLocator

/**
 * The live preparation screen's requests: the front check before a room opens, closing a room the
 * user still has open, and the singer activity of the official voice room.
 */
class LivePreparePresenter : BaseMvpPresenter<LivePrepareView>() {

    val model = RoomApiClient()

    /**
     * Asks the server whether a room of this type may open with this cover and title. The answer is
     * the uid of a room the user still has open (it is closed first), or none: then the live starts.
     */
    fun openRoom(roomType: Int, cover: String, title: String, autoIdal: String, isMicroOn: String?) {
        val params = model.getDefaultParams()
        params["roomType"] = roomType.toString()
        params["avatar"] = cover
        params["title"] = title
        params["autoIdal"] = autoIdal
        // Sent only when the advanced match can be chosen.
        if (isMicroOn != null) params["isMicroOn"] = isMicroOn
        RoomApiClient.getRoomService().checkRoomFront(params).enqueue(object : OnRetrofitCallback<Long>() {
            override fun onSuccess(response: Long?, message: String) {
                val view = mvpView ?: return
                if (response != null && response > 0L) view.showCloseRoomDialog(response) else view.startLive()
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.showToast(message)
            }
        })
    }

    /** Ends the live of the room the user still has open, then lets the screen start again. */
    fun closeRoom(uid: Long) {
        val params = model.getDefaultParams()
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["uid"] = uid.toString()
        RoomApiClient.api().endLive(params).enqueue(object : OnRetrofitCallback<LiveRoomFinishInfo>() {
            override fun onSuccess(response: LiveRoomFinishInfo?, message: String) {
                mvpView?.onCloseRoomResult()
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.showToast(message)
            }
        })
    }

    /** The singer activity of the official voice room, as the room's pre-check reads it. */
    fun requestActivityRoomSingerInfo(roomId: Long) {
        val auth = ServiceLocator.get(IAuthCore::class.java)
        val params = mutableMapOf(
            "ticket" to auth.ticket,
            "uid" to auth.currentUid.toString(),
            "roomId" to roomId.toString()
        )
        OkHttpManager.getInstance().doPostRequest(UriProvider.roomPreCheck(), params,
            object : MyCallBack<ServiceResult<ActivityRoomSingerInfo>>() {
                override fun onError(e: Exception?) {
                }

                override fun onResponse(response: ServiceResult<ActivityRoomSingerInfo>?) {
                    if (response != null && response.isSuccess) {
                        mvpView?.onSingerInfoUpdateEvent(response.data)
                    }
                }
            })
    }

    /** Starts the singer activity in the official voice room the owner opens now. */
    fun saveOfficialRoomId(roomId: Long) {
        val auth = ServiceLocator.getCore(IAuthCore::class.java)
        val params = mutableMapOf(
            "uid" to auth.currentUid.toString(),
            "ticket" to auth.ticket,
            // The room uid is sent under the key "room", as RoomPresenter.requestStartSinger does.
            "room" to roomId.toString()
        )
        OkHttpManager.getInstance().doPostRequest(UriProvider.startSingerRoom(), params,
            object : MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception?) {
                    e?.message?.let { mvpView?.showToast(it) }
                }

                override fun onResponse(response: ServiceResult<Any>?) {
                    if (response != null && !response.isSuccess) mvpView?.showToast(response.message)
                }
            })
    }
}
