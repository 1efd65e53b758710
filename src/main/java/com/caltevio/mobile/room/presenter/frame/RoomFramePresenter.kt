/*
 * Drives entering a live room and the follow-up requests around it for a RoomFrameView. enterRoom
 * releases any room already held, records the id of a new EnterRoomCallback as the current one,
 * and asks ReUsedSocketFactory to open the chat room. The callback acts only while its id still
 * matches currentCallbackId. On success it copies the rtc info from the report into the shared
 * room info, and onAgoraKeyReceived then configures the rtc engine and joins its channel. A
 * refusal, missing data or a failed join goes to handleEnterError, which turns the error code into
 * room events and view calls. The remaining methods wrap RoomApi calls and pass their results to
 * mvpView.
 */
package com.caltevio.mobile.room.presenter.frame

import com.alibaba.fastjson.JSON
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.model.EnterFailCode
import com.caltevio.mobile.utils.RoomTypeUtils
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.LiveEvaluateInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomRtcInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode
import com.caltevio.mobile.room.model.RoomApi
import unnamed.JsonConverter
import callback.ResultCallback

class RoomFramePresenter : BaseMvpPresenter<RoomFrameView>() {

    /**
     * The lazy value takes no lock, so its first access is expected from a single thread.
     */
    private val api by lazy(LazyThreadSafetyMode.NONE) { RoomApi() }

    /**
     * Holds the id of the newest EnterRoomCallback. If enterRoom runs twice, the first callback's
     * id no longer matches, so its result is only logged.
     */
    private var currentCallbackId = 0

    private var imInitPending = false

    /**
     * Reset to false when each enter starts and set true once the current callback reaches an
     * error or a success outcome.
     */
    private var enterFinished = false

    fun fetchRoomInfo(enterRoomUid: Long) {
        // The returned data is ignored: success only tells the view, always with false, and
        // failure only shows the message.
        api.fetchRoomInfo(enterRoomUid, object : OnRetrofitCallback<Any?>() {
            override fun onFail(code: Int, message: String) {
                mvpView?.toast(message)
            }

            override fun onSuccess(data: Any?, message: String) {
                mvpView?.onRoomInfoFetched(false)
            }
        })
    }

    fun enterRoom(
        enterRoomUid: Long,
        roomType: Int,
        roomPwd: String?,
        cover: String?,
        title: String?,
        isRefresh: Boolean,
        tagId: Int,
        source: Int,
        isReconnectEnter: Boolean
    ) {
        // A room that is already held is released first, passing on the reconnect flag. Event 32
        // is published before the new enter starts.
        if (AvRoomDataManager.get().currentRoomInfo != null) {
            AvRoomDataManager.get().release(isReconnectEnter)
            IMNetEaseManager.get().chatRoomEventObservable.onNext(
                RoomEvent().setEvent(32)
            )
        }
        enterFinished = false
        LogUtil.i(
            "room_log-->IM",
            "im开始进" + RoomTypeUtils.getRoomTypeName(roomType) + "(" + enterRoomUid + ")"
        )
        // Kept so that the callback can log how many milliseconds the enter took.
        val startTime = System.currentTimeMillis()
        val enterRoomCallback = EnterRoomCallback(startTime, this, isReconnectEnter, roomType, enterRoomUid)
        // Must be stored before the enter call, because the callback compares its id against this
        // field when it answers.
        currentCallbackId = enterRoomCallback.getCallbackId()
        ReUsedSocketFactory.enterWithOpenChatRoom(enterRoomUid, roomType, roomPwd, 0, cover, title, isRefresh, tagId, source, 0, enterRoomCallback)
    }

    fun enterRoomWhenConnected(
        roomId: Long,
        roomType: Int,
        roomPwd: String,
        cover: String,
        title: String,
        tagId: Int,
        isRefresh: Boolean,
        source: Int
    ) {
        // While the socket is disconnected, this call only starts IM initialisation and makes no
        // enter. Otherwise it enters as a fresh, non-reconnect enter.
        if (ReUsedSocketFactory.isDisConnect()) {
            imInitPending = false
            ReUsedSocketFactory.initIm()
        } else {
            enterRoom(
                roomId,
                roomType,
                roomPwd,
                cover,
                title,
                isRefresh,
                tagId,
                source,
                false
            )
        }
    }

    fun exitRoom(callback: ResultCallback<String?>?) {
        api.exitRoom(callback)
    }

    fun loadCommentInfo(enterRoomUid: Long) {
        // The cached JSON list is used only when it is non-empty and the refresh flag is set. In
        // every other case the list is loaded from the server.
        val info = DemoCache.readCommentInfo()
        if (info != null && info.isNotEmpty() && DemoCache.isCommentInfoRefresh()) {
            mvpView?.showEvaluateInfo(JsonConverter.parseJsonArray(LiveEvaluateInfo::class.java, info))
        } else {
            api.loadCommentInfo(enterRoomUid, object : OnRetrofitCallback<List<LiveEvaluateInfo>?>() {
                override fun onFail(code: Int, message: String) {
                    // On failure, any cached list is shown even without the refresh flag. With no
                    // cache, the view is closed.
                    if (!info.isNullOrEmpty()) {
                        mvpView?.showEvaluateInfo(JsonConverter.parseJsonArray(LiveEvaluateInfo::class.java, info))
                    } else {
                        mvpView?.finish()
                    }
                }

                override fun onSuccess(liveEvaluateInfos: List<LiveEvaluateInfo>?, message: String) {
                    // An empty or null list closes the view. A non-empty list is cached as JSON
                    // with the refresh flag set, so the next call is served from the cache.
                    if (liveEvaluateInfos == null || liveEvaluateInfos.isEmpty()) {
                        mvpView?.finish()
                    } else {
                        DemoCache.saveCommentInfo(JSON.toJSONString(liveEvaluateInfos))
                        DemoCache.saveCommentInfoRefresh(true)
                        mvpView?.showEvaluateInfo(liveEvaluateInfos)
                    }
                }
            })
        }
    }

    /**
     * Read from RoomApi on every access and never stored here.
     */
    val roomInfo3: RoomInfo?
        get() = api.getRoomInfo()

    fun isRoomOwner2(enterRoomUid: Long): Boolean = AvRoomDataManager.get().isOwner(enterRoomUid)

    fun requestUserInfo2(mPUid: Long) {
        val iUserCore = ServiceLocator.getCore(IUserCore::class.java)
        // If the user core is not found, no request is made. The null callback means the result is
        // not observed here.
        iUserCore?.requestUserInfo(mPUid, null)
    }

    fun fetchRoomClosedInfo(enterRoomUid: Long, type: Int) {
        // Both outcomes reach showRoomClosedInfo, and failure passes null, so the view must accept
        // null.
        api.fetchRoomClosedInfo(enterRoomUid, type, object : OnRetrofitCallback<RoomClosedInfo?>() {
            override fun onSuccess(roomClosedInfo: RoomClosedInfo?, message: String) {
                mvpView?.showRoomClosedInfo(roomClosedInfo)
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.showRoomClosedInfo(null)
            }
        })
    }

    fun requestRoomState(enterRoomUid: Long) {
        // The request is sent without waiting for an answer, and both outcomes are discarded by
        // EmptyResultCallback.
        api.requestRoomState(enterRoomUid, EmptyResultCallback())
    }

    fun submitRating(uid: Long, scopeUid: Long, enterRoomUid: Long, rating: Int, starDesc: String, content: String) {
        // The view is closed after either outcome, and only success shows the toast first.
        api.submitRating(uid, scopeUid, enterRoomUid, rating, starDesc, content, object : OnRetrofitCallback<String?>() {
            override fun onFail(code: Int, message: String) {
                mvpView?.finish()
            }

            override fun onSuccess(data: String?, message: String) {
                mvpView?.toast(getString(R.string.submit_success))
                mvpView?.finish()
            }
        })
    }

    /**
     * Callback for requests whose answer is not needed. Both methods do nothing.
     */
    class EmptyResultCallback : OnRetrofitCallback<Any?>() {
        override fun onFail(code: Int, message: String) {}

        override fun onSuccess(data: Any?, message: String) {}
    }

    /**
     * Carries the context of a single enter request. type and roomUid are passed on to
     * handleEnterError and onAgoraKeyReceived.
     */
    class EnterRoomCallback(
        private val startTime: Long,
        private val presenter: RoomFramePresenter,
        private val isReconnectEnter: Boolean,
        private val type: Int,
        private val roomUid: Long
    ) : IMProCallBack() {

        override fun onError(code: Int, errorMsg: String?) {
            val currCallBackId = presenter.currentCallbackId
            // An error is handled only for the newest request while isReconnect() is false. Any
            // other error is silently dropped.
            if (currCallBackId == callbackId && !isReconnect()) {
                presenter.enterFinished = true
                LogUtil.d("room_log-->IM", "enterRoom --> im 进房失败,code = $code errorMsg = $errorMsg")
                presenter.handleEnterError(roomUid, type, code, errorMsg)
            }
        }

        override fun onSuccessPro(imReportBean: IMReportBean) {
            // The server's refusal (a non-zero errno) comes here too: it is the enter's error.
            if (!imReportBean.isSuccess) return onError(imReportBean.reportData.errno, imReportBean.reportData.errmsg)
            val spendTime = System.currentTimeMillis() - startTime
            // This 15-second flag is posted on the shared delay handler for every successful
            // report, including stale ones, because it runs before the id check.
            AvRoomDataManager.get().delayHandler.postDelayed({
                AvRoomDataManager.get().setEnterRoomMoreThanFifteenSecond(true)
            }, 15000L)
            // Only the latest enter request, and not a reconnect, is handled further
            val currCallBackId = presenter.currentCallbackId
            if (currCallBackId == callbackId && !isReconnect()) {
                LogUtil.i(
                    "room_log-->IM",
                    "im" + (if (isReconnectEnter) "重连" else "") + "进房成功，耗时" + spendTime + "毫秒 (" +
                            "callbackId = " + callbackId +
                            "  currCallBackId = " + presenter.currentCallbackId +
                            "  isReconnect = " + isReconnect() + ")"
                )
                presenter.enterFinished = true
                // Type 7 joins through IMNetEaseManager and never reads rtcInfo.
                if (type == 7) {
                    IMNetEaseManager.get().joinAvRoom()
                } else {
                    val reportData = imReportBean.reportData.data
                    if (reportData.has("rtcInfo")) {
                        val rtcObject = reportData.json_ok("rtcInfo")
                        LogUtil.d("room_log-->IM", "enterRoom --> " + " rtcInfo received")
                        val rtcInfo = Gson().fromJson(rtcObject.toString(), RoomRtcInfo::class.java)
                        if (rtcInfo != null && rtcInfo.token?.isNotEmpty() == true) {
                            val roomInfo = AvRoomDataManager.get().roomInfo
                            if (roomInfo != null) {
                                roomInfo.appId = rtcInfo.appId
                                roomInfo.token = rtcInfo.token
                                roomInfo.uid = roomUid
                                roomInfo.channel = rtcInfo.channel.toString()
                                roomInfo.hasPush = rtcInfo.hasPush
                                // videoChannel becomes 2 only for the one rtcType string tested
                                // here, and 0 for any other value, including null.
                                roomInfo.videoChannel = if (rtcInfo.rtcType == "VOLCANO") 2 else 0
                            }
                            // The non-null assertion relies on the token check above.
                            presenter.onAgoraKeyReceived(roomUid, type, rtcInfo.token!!)
                        } else {
                            presenter.handleEnterError(roomUid, type, 0, "enter room success but rtc token is empty")
                        }
                    } else {
                        presenter.handleEnterError(roomUid, type, 0, "enter room success but reportData no rtcInfo")
                    }
                }
            } else {
                // A stale or reconnect answer is logged with its timing, and nothing else happens.
                LogUtil.i("room_log-->IM", "im进房成功，耗时" + spendTime + "毫秒,但是currCallBackId != callbackId || isReconnect()")
            }
        }
    }

    /**
     * Dispatches on errCode. Each branch publishes its own room event and view reaction, and only
     * the fallback branch reports the failure and releases the room.
     */
    private fun handleEnterError(enterRoomUid: Long, roomType: Int, errCode: Int, errMsg: String?) {
        if (errCode == 0) LogUtil.i("room_log-->IM", errMsg.toString())
        // With no view attached, nothing past the log runs: no event is published and nothing is
        // released.
        if (mvpView == null) return
        mvpView?.dismissDialog()
        // Codes 0 and 1 come from this presenter's own checks and land in the else branch. Server
        // codes come from the enter report.
        when (errCode) {
            -1102, -1101, 100100, 100101, 100200, 100201, 100209 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                mvpView?.toast(errMsg)
                // Leaves the room on the server, and the result is not observed.
                exitRoom(null)
            }
            1501, 100203 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                mvpView?.onEnterRoomFailed()
            }
            2508 -> {
                mvpView?.toast(errMsg)
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(33))
            }
            2511 -> IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(33))
            100205 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                // The same code shows a different failure screen depending on whether the current
                // user owns the room.
                if (AvRoomDataManager.get().isRoomOwner) {
                    mvpView?.onOwnerEnterRoomFailed()
                } else {
                    mvpView?.onEnterRoomFailed()
                }
            }
            100207, 100208 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                mvpView?.onEnterRoomDenied()
                mvpView?.toast(errMsg)
            }
            100210, 100211 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                mvpView?.toast(errMsg)
            }
            else -> {
                mvpView?.toast(errMsg)
                // For room type 6 that the current user does not own, the view scrolls to the next
                // room and returns before reporting or releasing. For example, an empty token
                // (code 0) in another user's type 6 room gives a toast and then the scroll.
                if (roomType == 6 && enterRoomUid != ServiceLocator.getCore(IAuthCore::class.java).currentUid) {
                    FlowContext.send("KEY_SCROLL_NEXT_ROOM")
                    return
                }
                // Reports the failure first, then releases the room data and publishes event 33,
                // in that order.
                reportEnterFailure(enterRoomUid, roomType, errCode, errMsg)
                AvRoomDataManager.get().release()
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(33))
            }
        }
    }

    /**
     * Stores the token, then configures the engine in two cases: in an audio room, with the owner
     * flag, and in other rooms, only for a non-owner. An owner in a non-audio room skips
     * configuration. A failed join or missing room info is sent on with code 1.
     */
    private fun onAgoraKeyReceived(enterRoomUid: Long, roomType: Int, token: String) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        if (roomInfo != null) {
            roomInfo.agoraKey = token
            if (AvRoomDataManager.get().isAudioRoom) {
                RtcEngineManager.get().configEngine(roomInfo.type, roomInfo.seats, AvRoomDataManager.get().isRoomOwner)
            } else if (!AvRoomDataManager.get().isRoomOwner) {
                RtcEngineManager.get().configEngine(roomInfo.type, roomInfo.seats, false)
            }
            if (joinRtcEngine(token)) {
                LogUtil.d("room_log-->IM", "KEY_JOIN_CHANNEL_NOTIFY ---> agoraKey received")
                FlowContext.send("KEY_JOIN_CHANNEL_NOTIFY")
            } else {
                handleEnterError(enterRoomUid, roomType, 1, "enter rtc engin channel fail , joinRtcEngineChannel false")
            }
        } else {
            handleEnterError(enterRoomUid, roomType, 1, "enter rtc engin channel fail , roomInfo is null")
        }
    }

    private fun reportEnterFailure(enterRoomUid: Long, roomType: Int, errCode: Int, errMsg: String?) {
        // The failure category is always SocketError, and the real code and message travel only in
        // the text.
        api.reportEnterFail(enterRoomUid, roomType, EnterFailCode.SocketError, "errorCode: $errCode\nerrorMsg: $errMsg")
    }

    /**
     * Stops the preview before joining. When room info is null, it returns false without stopping
     * the preview.
     */
    private fun joinRtcEngine(token: String): Boolean {
        val roomInfo = AvRoomDataManager.get().roomInfo
        val result = roomInfo?.let {
            PreviewManage.instance.stop()
            RtcEngineManager.get().joinChannel(ServiceLocator.getCore(IAuthCore::class.java).currentUid, token, it)
        } ?: false
        LogUtil.i("room_log-->IM", "joinRtcEngineChannel " + if (result) "success" else "fail")
        return result
    }
}
