/*
 * Sends each step of a video call to the home repository: price lookups, match data, starting,
 * charging, agreeing, rejecting, ending, heartbeats and detail submission. Each runs in launch,
 * and all but heartBeat start from createParams. Results leave through the shared flows, caller
 * callbacks, FreeCardNumCollector or fields of AppSessionManager.instance. That session object is
 * the shared state between steps: startConfuse reads detailId and writes callId, and
 * callDetailSubmit later reads both. So a submit reports whatever callId the most recent
 * startConfuse left. Blacklist checks go through PersonalChatModel, and the nested callback
 * decides whether the caller's action runs or a toast appears.
 */
package com.caltevio.mobile.ui.videocall.viewmodel

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.caltevio.mobile.ui.match.info.MatchInfo
import com.caltevio.mobile.ui.videocall.AppSessionManager
import com.caltevio.mobile.ui.videocall.CallStartType
import com.caltevio.mobile.ui.videocall.FreeCardNumCollector
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.call.VideoCallSource
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.nim.bean.NimChatInfo
import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow
import com.netease.nim.uikit.model.PersonalChatModel
import com.caltevio.mobile.ui.videocall.StartCallInfo

/**
 * @description: 视频通话控制类
 */
class VideoCallViewModel : BaseHomeViewModel() {

    /**
     * These flows have no replay and no buffer. A result emitted while nothing collects is
     * dropped, so a collector must be active before the matching call starts.
     */
    val agreeCallFlow = MutableSharedFlow<ServiceResult<MatchInfo?>>()
    val rejectCallFlow = MutableSharedFlow<ServiceResult<MatchInfo?>>()
    val confuseFlow = MutableSharedFlow<MatchInfo?>()
    val matchDataFlow = MutableSharedFlow<ServiceResult<MatchInfo>>()
    val startCallFlow = MutableSharedFlow<ServiceResult<StartCallInfo>>()

    /**
     * Built on first use in checkBlacklist without locking, so a first access from two threads at
     * once could create two instances.
     */
    private val blacklistRepository by lazy(mode =  LazyThreadSafetyMode.NONE) {
        PersonalChatModel()
    }

    /**
     * 黑名单检查回调
     */
    class BlacklistCheckCallback(
        private val callback: (() -> Unit)?
    ) : HttpRequestCallBack<NimChatInfo>() {
        /**
         * Runs the caller's action only when neither blacklist flag is set. Otherwise it shows a
         * toast instead.
         */
        override fun onSuccess(message: String, response: NimChatInfo) {
            val isInUserBlacklist = response.isInBlacklist
            val isInTgBlacklist = response.isInTgUserBlacklist

            // The toast is skipped only when the callback actually ran
            val invoked = if (!isInUserBlacklist && !isInTgBlacklist) callback?.invoke() else null
            if (invoked.isNull()) {
                toast(
                    getString(
                        if (isInTgBlacklist) {
                            // When both flags are set, the isInTgBlacklist message wins over the
                            // user-blacklist one.
                            R.string.you_have_been_blocked_by_the_other_party
                        } else {
                            R.string.you_have_blocked_the_other_party
                        }
                    )
                )
            }
        }

        /**
         * A failed check still runs the action, so a network error does not stop the call flow.
         */
        override fun onFailure(code: Int, msg: String) {
            callback?.invoke()
        }
    }

    /**
     * 检查黑名单
     * @param uid 目标用户ID
     * @param callback 回调
     */
    fun checkBlacklist(uid: String, callback: (() -> Unit)?) {
        // A new callback object is made per check, so concurrent checks keep their own actions.
        val blacklistCheckCallback = BlacklistCheckCallback(callback)
        blacklistRepository.checkUserBlacklist(uid, blacklistCheckCallback)
    }

    /**
     * Writes the price into AppSessionManager instead of returning it. Missing data resets all
     * three fields to zero and overwrites earlier values.
     */
    fun getVideoCallPrice(type: Int, targetUid: Long) {
        launch {
            val params = createParams()
            params["type"] = type
            params["priceUid"] = targetUid
            request(false) { homeRepository.getVideoCallPrice(params) }
                .let { response ->
                    AppSessionManager.instance.diamond = (response.data?.diamond?.toFloat())?.toLong() ?: 0L
                    AppSessionManager.instance.price = response.data?.price ?: 0L
                    AppSessionManager.instance.durationPrice = response.data?.durationPrice ?: 0
                }

        }
    }

    /**
     * 获取视频通话价格信息并回调
     * @param type 类型
     * @param targetUid 用户ID
     * @param callBack 回调函数，接收获取到的视频通话价格信息
     */
    fun getVideoCallPrice(type: Int, targetUid: Long, callBack: ((VideoCallPriceInfo) -> Unit)?) {
        // The callback runs only when data came back, so on failure the caller is never notified.
        launch {
        val params = createParams()
        params["type"] = type
        params["priceUid"] = targetUid
        val response = request(false) { homeRepository.getVideoCallPrice(params) }
        response.data?.let { callBack?.invoke(it) }
    }
}

    /** The call price of a user (price type 4), handed on as a result. */
    fun getPrice(targetUid: Long, callBack: (Result<VideoCallPriceInfo?>) -> Unit) {
        // The price type is fixed at 4. A response without data becomes a failure carrying the
        // server message, so a success is never null in practice.
        launch {
            val params = createParams()
            params["type"] = 4
            params["priceUid"] = targetUid
            val response = request(false) { homeRepository.getVideoCallPrice(params) }
            callBack(response.data?.let { Result.success(it) } ?: Result.failure(Exception(response.message)))
        }
    }

    /**
     * The whole result, failed or not, is emitted, leaving collectors to check success themselves.
     */
    fun getMatchData() {
        launch {
            val params = createParams()
            val res = request(false) { homeRepository.getMatchData(params) }
            matchDataFlow.emit(res)
        }
    }

    /**
     * The free match cards left, handed to FreeCardNumCollector.
     */
    fun checkFreeCardNum() {
        launch {
            // Uses the same endpoint as getMatchData, but the result goes to FreeCardNumCollector
            // rather than matchDataFlow.
            FreeCardNumCollector.emit(request(false) { homeRepository.getMatchData(createParams()) })
        }
    }

    fun startCall(targetUid: Long, callType: Int) {
        launch {
            val params = createParams()
            // callType both picks the start method and is sent unchanged as callPosition. A
            // multi-show source sends the MULTI_SHOW_PACKAGE_TIME code, and any other source sends
            // 0.
            val callMethodType = if (VideoCallSource.isMultiShowSource(callType)) {
                CallStartType.MULTI_SHOW_PACKAGE_TIME.code
            } else {
                0
            }
            params["callType"] = callMethodType
            params["callPosition"] = callType
            params["targetUid"] = targetUid
            val res = request(false) { homeRepository.startCall(params) }
            startCallFlow.emit(res)
        }
    }

    fun startConfuse(type: Int, callTime: Long, callPosition: Int) {
        launch {
            val params = createParams()
            params["type"] = type
            // Relies on detailId having been set in the session before charging starts.
            params["detailId"] = AppSessionManager.instance.detailId
            // callTime is sent only when positive, while callPosition is sent for 0 and up.
            // Passing -1 leaves callPosition out.
            if (callTime > 0) {
                params["callTime"] = callTime
            }
            if (callPosition >= 0) {
                params["callPosition"] = callPosition
            }
            LogUtil.i(
                "room_log-->IM",
                "startConfuse---> 扣费接口开始调用 " +
                        "type = $type callTime = $callTime callPosition = $callPosition"
            )
            val res = request { homeRepository.startConfuse(params) }
            // Emits the data even when it is null after a failure.
            confuseFlow.emit(res.data)
            // A failed charge resets callId to 0, which makes callDetailSubmit leave callId out.
            val callId = res.data?.callId ?: 0L
            AppSessionManager.instance.callId = callId
            if (res.isSuccess) {
                LogUtil.i("room_log-->IM", "startConfuse---> 扣费接口调用  success = true")
            } else {
                LogUtil.i("room_log-->IM", "startConfuse---> 扣费接口调用  message = ${res.message}")
            }
        }
    }

    fun endCall(roomId: Long, endType: Int, block: ((isBindApple: Boolean, showComment: Boolean, isRobot:Boolean) -> Unit)?) {
        launch {
            val params = createParams()
            // The ticket, uid, roomId and endType are all added as strings on top of the common
            // parameters.
            params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
            params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
            params["roomId"] = roomId.toString()
            params["endType"] = endType.toString()
            val res = request { homeRepository.endCall(params) }
            // Missing data reports all three flags as false.
            block?.invoke(res.data?.isApplyRealName ?: false, res.data?.isComment ?: false,res.data?.isRobot ?: false)
        }
    }

    fun rejectCall(uid:Long, refuseType:Int, callTime: Long = 0, callPosition: Int = 0) {
        launch {
            val params = createParams()
            params["calledUid"] = uid
            params["refuseType"] = refuseType
            // callTime and callPosition are sent only for refuseType 1. Their defaults of 0 go out
            // when the caller omits them.
            if (refuseType == 1) {
                params["callTime"] = callTime
            }
            if (refuseType == 1) {
                params["callPosition"] = callPosition
            }
            val res = requestNew { homeRepository.rejectCall(params) }
            rejectCallFlow.emit(res)
        }
    }

    fun heartBeat() {
        launch {
            // Uses a plain map instead of createParams, so only roomId and uid are sent. roomId is
            // 0 when there is no current room info.
            val params = hashMapOf<String, Any>()
            params["roomId"] = AvRoomDataManager.get().currentRoomInfo?.roomId ?: 0L
            params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid
            request { homeRepository.heartBeat(params) }
        }
    }

    fun agreeCall(targetUid: Long, match: Boolean, callTime: Long, callPosition: Int) {
        launch {
            val params = createParams()
            params["targetUid"] = targetUid
            if (match) {
                // match is added only when true, so a false value is omitted rather than sent.
                params["match"] = match
            }
            if (callTime > 0) {
                params["callTime"] = callTime
            }
            if (callPosition >= 0) {
                params["callPosition"] = callPosition
            }
            val res = requestNew { homeRepository.agreeCall(params) }
            LogUtil.i("VideoCallBusinessHandler", "agreeCall --> success = ${res.isSuccess}")
            agreeCallFlow.emit(res)
        }
    }

    fun callDetailSubmit(type:Int) {
        launch {
            val params = createParams()
            val detailId = AppSessionManager.instance.detailId
            val callId = AppSessionManager.instance.callId
            // Each value is sent only when positive, so zero session ids and a type of 0 are left
            // out.
            if (callId > 0) {
                params["callId"] = callId
            }
            if (detailId > 0) {
                params["id"] = detailId
            }
            if (type > 0) {
                params["type"] = type
            }
            request(false) {
                homeRepository.callDetailSubmit(params)
            }
        }
    }

    fun notifyInCall(otherUid: Long) {
        launch {
            val params = createParams()
            params["otherUid"] = otherUid
            // The result is read but not used further, so the caller learns nothing about success.
            val res = request(false) { homeRepository.notifyInCall(params) }
            res.data
        }
    }
}
