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
import retrofit2.Call
import retrofit2.Callback
import unnamed.RoomApiClient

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
    private fun <T> Call<ServiceResult<T>>.answer(callback: OnRetrofitCallback<*>) {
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

    /** The room's default params for a request about the room in the process, or null while in none. */
    private fun roomParams(): MutableMap<String, String>? {
        val room = getRoomInfo() ?: return null
        val params = getDefaultParams()
        params["roomId"] = room.roomId.toString()
        params["roomUid"] = room.uid.toString()
        return params
    }

    /** Puts the member [uid] out of the room (imroom kickMember); [reason] goes along when given. */
    fun kickUserWithReason(uid: Long, reason: String?, callback: OnRetrofitCallback<*>) {
        val params = roomParams() ?: return callback.onFail(-1, "")
        params["account"] = uid.toString()
        if (reason != null) params["reason"] = reason
        postRequest<Any>(UriProvider.kickMember(), params, RetrofitAnswer(callback))
    }

    fun kickUser(uid: Long, callback: OnRetrofitCallback<*>) = kickUserWithReason(uid, null, callback)

    /** Mutes the member [uid] in the room's chat (status 1); [reason] goes along when given. */
    fun muteUserWithReason(uid: Long, reason: String?, callback: OnRetrofitCallback<*>) {
        val params = roomParams() ?: return callback.onFail(-1, "")
        params["account"] = uid.toString()
        params["status"] = "1"
        if (reason != null) params["reason"] = reason
        postRequest<Any>(UriProvider.markChatRoomMute(), params, RetrofitAnswer(callback))
    }

    fun muteUser(uid: Long, callback: OnRetrofitCallback<*>) = muteUserWithReason(uid, null, callback)

    /**
     * Reports the user [uid] ([type] of report, [subType] of target) as the signed-in user, as
     * RoomApiClient.reportUser does: "uid" is the reported one, "reportUid" the reporter.
     */
    fun submit(type: Int, subType: Int, uid: Long, reason: String, callback: OnRetrofitCallback<*>) {
        val params = getDefaultParams()
        params["reportUid"] = params["uid"] ?: ""
        params["uid"] = uid.toString()
        params["reportType"] = type.toString()
        params["type"] = subType.toString()
        params["reason"] = reason
        service.saveUserReport(params).answer(callback)
    }

    /** Blocks the user [uid] in the room [roomId] for the block kind [blockId] (official/app/block): RoomApiClient.forbidUser's request. */
    fun submitBlock(roomId: Long, blockId: Int, uid: Long, reason: String, callback: OnRetrofitCallback<*>) =
        RoomApiClient().forbidUser(roomId, blockId, uid, reason, callback)

    /** Links the uploaded screenshot [url] to the block [blockId] the server answered; nobody waits for it. */
    fun submitBlockFileUrl(blockId: Int, url: String) {
        val params = getDefaultParams()
        params["blockId"] = blockId.toString()
        params["url"] = url
        postRequest<Any>(UriProvider.officialBlockUpdate(), params, null)
    }

    /** Turns the mic of the seat [uid] sits on to the other state (room/mic/lockmic); [type] is the room's kind. */
    fun toggleMicMute(type: Int, uid: Long, callback: OnRetrofitCallback<*>) {
        val params = roomParams() ?: return callback.onFail(-1, "")
        val position = AvRoomDataManager.get().getMicPosition(uid)
        val mic = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)?.mRoomMicInfo
        params["position"] = position.toString()
        params["state"] = if (mic != null && mic.isMicMute) "0" else "1"
        params["type"] = type.toString()
        service.lockMic(params).answer(callback)
    }

    /** Sets the seat [micPosition] to [state] (room/mic/lockpos), as RoomPresenter does for its seats. */
    fun switchMicPositionState(state: Long, micPosition: Int, callback: OnRetrofitCallback<*>) {
        val room = getRoomInfo() ?: return callback.onFail(-1, "")
        val params = roomParams() ?: return
        params["position"] = micPosition.toString()
        params["state"] = state.toString()
        params["type"] = room.type.toString()
        service.lockMicPosition(params).answer(callback)
    }

    /** Page [pageNum] ([pageSize] a page) of the applications for the room's mics. */
    fun loadMicroApplyList(pageNum: Int, pageSize: Int, callback: OnRetrofitCallback<*>) {
        val params = roomParams() ?: return callback.onFail(-1, "")
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        service.getConnectMicList(params).answer(callback)
    }

    /** Page [pageNum] (20 a page) of the rooms recommended to the user. */
    fun loadRoomListByPage(pageNum: Int, callback: OnRetrofitCallback<*>) {
        val params = getDefaultParams()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"
        service.getRecommendRooms(params).answer(callback)
    }

    /** The first page of the recommended rooms, the video ones when [isVideoRoom]. */
    fun loadVideoRooms(isVideoRoom: Boolean, callback: OnRetrofitCallback<*>) {
        val params = getDefaultParams()
        params["pageNum"] = "1"
        params["pageSize"] = "20"
        params["isVideo"] = if (isVideoRoom) "1" else "0"
        service.getRecommendRooms(params).answer(callback)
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
