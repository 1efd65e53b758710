package com.caltevio.mobile.room.avroom.fragment.video.call.multi.model

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.room.bean.call.VideoCallRtcInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.BaseModel
import unnamed.SingletonFactory
import unnamed.VideoCallCancelAction

class VideoMultiGuestModel : BaseModel() {

    companion object {
        private val initialValue = 0
    }

    private val callEvents =
        MutableSharedFlow<CallStatusEvent>()

    private val resultEvents =
        MutableSharedFlow<CallResultEvent>()

    /**
     * Not thread-safe, so this must only be read from one thread.
     */
    private val lazyParams = lazy(mode = LazyThreadSafetyMode.NONE, SingletonFactory(26))

    fun startCall(callId: Long) {
        launch(task = StartCallTask(this, callId))
    }

    fun heartBeat(callId: Long, roomUid: Long, roomId: Long) {
        launch(task = HeartBeatTask(this, callId, roomUid, roomId))
    }

    fun guestHello(targetUid: Long, callId: Long) {
        LogUtil.i(
            "VideoMultiCallManager",
            "guestHello callId = $callId  targetUid = $targetUid"
        )
        launch(task = GuestHelloTask(this, callId, targetUid))
    }

    fun guestHang(targetUid: Long, callId: Long) {
        launch(task = GuestHangTask(this, targetUid, callId))
    }

    fun cancelCall(
        callId: Long,
        roomUid: Long,
        action: VideoCallCancelAction
    ) {
        launch(task = CancelCallTask(this, roomUid, callId, action))
    }

    fun getCallPrice(
        callId: Long,
        callback: (Any?) -> Any?
    ) {
        launch(task = GetCallPriceTask(this, callId, callback))
    }

    fun updateToken(
        callId: Long,
        roomUid: Long,
        roomId: Long,
        callback: (Any?) -> Any?
    ) {
        launch(
            task = UpdateTokenTask(
                this, callId, roomUid, roomId, callback
            )
        )
    }

    /**
     * Shared by every token request on this model and never reset in the code shown. Once it
     * passes 3, later token requests return without making a call.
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
        val result = request(
            useLoading = true,
            RequestTokenData(this, params)
        ) as ServiceResult<VideoCallRtcInfo>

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
