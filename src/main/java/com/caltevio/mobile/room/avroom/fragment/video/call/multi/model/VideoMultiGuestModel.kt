package com.caltevio.mobile.room.avroom.fragment.video.call.multi.model

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.room.bean.call.VideoCallRtcInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import com.caltevio.mobile.room.RoomBaseViewModel
import com.caltevio.mobile.room.model.RoomApi
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel
import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import com.pelridor.xchat_core.room.bean.call.GuestCallInfo
import unnamed.SingletonFactory
import unnamed.VideoCallApi

class VideoMultiGuestModel : RoomBaseViewModel() {

    companion object {
        private val initialValue = 0
    }

    /** The dial's answers: the call id, and whether the guest joins the room at once. */
    val guestCallFlow =
        MutableSharedFlow<ServiceResult<GuestCallInfo>>()

    /** The guest heartbeat's answers (code 2103: no money left; 201021: the call has ended). */
    val heartBeatFlow =
        MutableSharedFlow<ServiceResult<VideoCallRtcInfo>>()

    /**
     * Not thread-safe, so this must only be read from one thread.
     */
    private val lazyParams = lazy(mode = LazyThreadSafetyMode.NONE, SingletonFactory(26))

    /** The multi-person call's endpoints. */
    fun callApi(): VideoCallApi = getService(VideoCallApi::class.java)

    /** Runs [block] only when neither user has blacklisted the other. */
    fun checkBlacklist(targetUid: String, block: () -> Unit) {
        RoomApi().checkBlacklist(targetUid.toLong(), RoomEventViewModel.BlacklistCallback { inBlacklist ->
            if (!inBlacklist) block()
        })
    }

    fun startCall(targetUid: Long) {
        launch {
            val params = createParams()
            params["targetUid"] = targetUid
            guestCallFlow.emit(request { callApi().dialMultiple(params) })
        }
    }

    fun heartBeat(callId: Long, roomUid: Long, roomId: Long) {
        launch {
            val params = createParams()
            params["callId"] = callId
            params["roomUid"] = roomUid
            params["roomId"] = roomId
            heartBeatFlow.emit(request(showErrorMsg = false) { callApi().guestHeartbeatRtc(params) })
        }
    }

    fun guestHello(targetUid: Long, callId: Long) {
        LogUtil.i(
            "VideoMultiCallManager",
            "guestHello callId = $callId  targetUid = $targetUid"
        )
        launch {
            val params = createParams()
            params["callId"] = callId
            params["targetUid"] = targetUid
            request { callApi().ehloMultiple(params) }
        }
    }

    fun guestHang(callId: Long, targetUid: Long) {
        launch {
            val params = createParams()
            params["callId"] = callId
            params["targetUid"] = targetUid
            request(showErrorMsg = false) { callApi().hangUpMultiple(params) }
        }
    }

    /** Cancels the call before it is answered; [action] runs once the server has answered. */
    fun cancelCall(
        roomUid: Long,
        callId: Long,
        action: () -> Unit
    ) {
        launch {
            val params = createParams()
            params["callId"] = callId
            params["targetUid"] = roomUid
            request(showErrorMsg = false) { callApi().hangUpMultiple(params) }
            action()
        }
    }

    /** The call's price list for [targetUid]; null when the request failed. */
    fun getCallPrice(
        targetUid: Long,
        callback: (VideoCallPriceInfo?) -> Unit
    ) {
        launch {
            val params = createParams()
            params["targetUid"] = targetUid
            val result = request(showErrorMsg = false) { callApi().getCallPriceList(params) }
            callback(if (result.isSuccess) result.data else null)
        }
    }

    fun updateToken(
        callId: Long,
        roomUid: Long,
        roomId: Long,
        callback: (String) -> Unit
    ) {
        launch {
            retryNum = 0
            requestToken(callId, roomUid, roomId, callback)
        }
    }

    /**
     * Shared by every token request on this model and reset when [updateToken] starts a renewal.
     * Once it passes 3, the current renewal stops retrying.
     */
    private var retryNum = 0

    // Requests a renewed token; on failure waits 3 s and retries until the retry count exceeds 3
    private suspend fun requestToken(
        callId: Long,
        roomUid: Long,
        roomId: Long,
        function: Function1<String, Unit>?
    ): Unit {
        // Counts start at 0, so there are at most five attempts (0 to 4) and four 3 s waits before
        // giving up.
        if (retryNum > 3) {
            return
        }
        LogUtil.i("VideoMultiCallManager", "updateCallToken ---> retryNum = $retryNum")
        val params = createParams()
        params["callId"] = callId
        params["roomUid"] = roomUid
        params["roomId"] = roomId
        params["renewalToken"] = true
        val result = request { callApi().requestRtcInfo(params) }

        LogUtil.i("VideoMultiCallManager", result)
        // Holds the result only when it is usable; a null here sends control to the retry branch.
        var isSuccess: ServiceResult<VideoCallRtcInfo>? = result
        val data = result.data
        val token = data?.token
        // A call that reports success but carries no data or an empty token counts as a failure
        // and is retried.
        if (!result.isSuccess || data == null || token.isNullOrEmpty()) {
            isSuccess = null
        }
        isSuccess?.let {
            // The !! cannot fail, because the check above already rejected a null or empty token.
            function?.invoke(it.data?.token!!)
        } ?: run {
            // The wait suspends rather than blocking. The retry is a recursive suspend call, and
            // its depth is bounded by the retry limit.
            delay(3000L)
            retryNum++
            requestToken(
                callId, roomUid, roomId, function
            )
        }
    }
}
