package com.caltevio.mobile.room.model

import callback.ResultCallback
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.bean.LiveEvaluateInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.pelridor.xchat_framework.util.util.Json
import retrofit2.Callback
import unnamed.HttpCall

/**
 * The room screens' request model (callers build it with `RoomApi()` and get the answer in a
 * callback): each method fills the signed-in user's params and sends one request through
 * [BaseMvpModel]. The retrofit interface of the same name is `unnamed.RoomApi`.
 */
class RoomApi : BaseMvpModel() {

    /** Whether the user [tgUid] and the signed-in user have blacklisted each other ("inBlacklist": mine). */
    fun checkBlacklist(tgUid: Long, callBack: HttpRequestCallBack<Json>) {
        val params = getDefaultParams()
        params["tgUid"] = tgUid.toString()
        getRequest<Json>(UriProvider.getCheckBlacklist(), params, callBack)
    }

    /** A gift to one user: combo [comboId] counted [comboCount] / [comboFrequencyCount]; true once the server took it. */
    fun sendGift(
        giftId: Int, targetUid: Long, giftNum: Int, comboId: Long, comboCount: Int, type: Int,
        comboFrequencyCount: Int, roomUid: Long, callback: ResultCallback<Boolean>
    ) {
        val params = getDefaultParams()
        params["giftId"] = giftId.toString()
        params["targetUid"] = targetUid.toString()
        params["giftNum"] = giftNum.toString()
        params["type"] = type.toString()
        if (roomUid > 0) params["roomUid"] = roomUid.toString()
        params["comboId"] = comboId.toString()
        params["comboCount"] = comboCount.toString()
        params["comboFrequencyCount"] = comboFrequencyCount.toString()
        postRequest<GiftReceiveInfo>(UriProvider.sendGiftV4(), params, GiftSentCallback(callback))
    }

    private class GiftSentCallback(private val callback: ResultCallback<Boolean>) :
        HttpRequestCallBack<GiftReceiveInfo>() {
        override fun onSuccess(message: String?, response: GiftReceiveInfo?) {
            callback.onSuccess(true)
        }

        override fun onFailure(code: Int, msg: String?) {
            callback.onFail(code, msg)
        }
    }

    private val service: unnamed.RoomApi get() = RxNet.create(unnamed.RoomApi::class.java)

    /** The callers type their callbacks nullable (OnRetrofitCallback<X?>); the call answers X. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> HttpCall<ServiceResult<T>>.answer(callback: OnRetrofitCallback<*>) {
        enqueue(callback as Callback<ServiceResult<T>>)
    }

    /** The room in the process, the one entered last. */
    fun getRoomInfo(): RoomInfo? = AvRoomDataManager.get().roomInfo

    /** The room of the owner [roomUid] as the server has it (room/get). */
    fun fetchRoomInfo(roomUid: Long, callback: OnRetrofitCallback<*>) {
        val params = getDefaultParams()
        params["roomUid"] = roomUid.toString()
        getRequest<Any>(UriProvider.getRoomInfo(), params, RetrofitAnswer(callback))
    }

    /** The room's state is read from its info (room/get); the answer is the callback's. */
    fun requestRoomState(roomUid: Long, callback: OnRetrofitCallback<*>) = fetchRoomInfo(roomUid, callback)

    /** The evaluation tags offered after a call in the room of [roomUid]. */
    fun loadCommentInfo(roomUid: Long, callback: OnRetrofitCallback<List<LiveEvaluateInfo>?>) {
        val params = getDefaultParams()
        params["roomUid"] = roomUid.toString()
        service.getCallComments(params).answer<List<LiveEvaluateInfo>>(callback)
    }

    /** What the room of [roomUid] (of [type]) was when it closed. */
    fun fetchRoomClosedInfo(roomUid: Long, type: Int, callback: OnRetrofitCallback<RoomClosedInfo?>) {
        val params = getDefaultParams()
        params["roomUid"] = roomUid.toString()
        params["type"] = type.toString()
        service.getRoomClosedInfo(params).answer<RoomClosedInfo>(callback)
    }

    /** The user's rating ([rating] stars, their text, a comment) of the host [scopeUid] of the room [roomUid]. */
    fun submitRating(
        uid: Long, scopeUid: Long, roomUid: Long, rating: Int, starDesc: String, content: String,
        callback: OnRetrofitCallback<String?>
    ) {
        val params = getDefaultParams()
        params["uid"] = uid.toString()
        params["scopeUid"] = scopeUid.toString()
        params["roomUid"] = roomUid.toString()
        params["star"] = rating.toString()
        params["starDesc"] = starDesc
        params["content"] = content
        service.publishCallComment(params).answer<String>(callback)
    }

    /** Tells the server an enter into the room of [roomUid] failed; nobody waits for the answer. */
    fun reportEnterFail(roomUid: Long, roomType: Int, failCode: EnterFailCode, reason: String) {
        val params = getDefaultParams()
        params["roomUid"] = roomUid.toString()
        params["roomType"] = roomType.toString()
        params["failType"] = failCode.code.toString()
        params["failDesc"] = reason
        service.reportEnterFail(params).enqueue(Ignored())
    }

    /**
     * Leaves the room in the process: its state goes first, then the room socket is told; the
     * callback hears the socket's answer. With no room only the callback's failure is told.
     */
    fun exitRoom(callback: ResultCallback<String?>?) {
        val room = getRoomInfo()
        AvRoomDataManager.get().release()
        if (room == null) {
            callback?.onFail(-1, "no room")
            return
        }
        ReUsedSocketFactory.exitRoom(room.roomId, object : IMProCallBack() {
            override fun onSuccessPro(reportBean: IMReportBean) {
                callback?.onSuccess(null)
            }

            override fun onError(code: Int, message: String?) {
                callback?.onFail(code, message)
            }
        })
    }

    /** An HttpRequestCallBack that hands the answer to a retrofit-style callback. */
    private class RetrofitAnswer(private val callback: OnRetrofitCallback<*>) : HttpRequestCallBack<Any>() {
        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(message: String?, response: Any?) {
            (callback as OnRetrofitCallback<Any?>).onSuccess(response, message ?: "")
        }

        override fun onFailure(code: Int, msg: String?) {
            callback.onFail(code, msg ?: "")
        }
    }

    private class Ignored : Callback<ServiceResult<Any>> {
        override fun onResponse(call: retrofit2.Call<ServiceResult<Any>>, response: retrofit2.Response<ServiceResult<Any>>) {}

        override fun onFailure(call: retrofit2.Call<ServiceResult<Any>>, t: Throwable) {}
    }
}
