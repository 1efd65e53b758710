/*
 * Handles the room-entry flow: entering a room, reacting to entry error codes, and loading the
 * room's evaluation list. enterRoom first releases any current room, then opens the chat room
 * through ReUsedSocketFactory with an EnterRoomCallback that holds this presenter.
 * onEnterRoomError maps each error code to view calls, chatroom events and, in some cases, cleanup
 * of room data or the model. Every view call goes through mvpView, which may be null once the view
 * detaches.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.model.EnterFailCode
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.LiveEvaluateInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.log.RoomEvent
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref

/**
 * 进房及进房失败处理
 */
class RoomEnterPresenter : BaseMvpPresenter<LiveRoomEvaluateView>() {

    /**
     * Id of the callback built by the latest enterRoom call; each call overwrites it.
     */
    @JvmField
    var callbackId: Int = 0

    /**
     * The client is created on first read of model, with no locking (LazyThreadSafetyMode.NONE).
     */
    @JvmField
    val modelLazy = lazy(LazyThreadSafetyMode.NONE) { RoomApiClient() }

    val model: RoomApiClient
        get() = modelLazy.value

    fun releaseModel() {
        // Reading model here creates the client if it does not exist yet; leaveRoom is then called
        // on the RoomApiClient type, not on that instance.
        model.let { RoomApiClient.leaveRoom() }
    }

    /**
     * 加载评论信息
     */
    fun loadCommentInfo(roomUid: Long) {
        // Cached JSON of an earlier successful response.
        val commentInfo = DemoCache.readCommentInfo()
        if (commentInfo != null && commentInfo.length > 0) {
            // The cache is used without a request only when it is non-empty and the refresh flag
            // is set; otherwise the request is sent, and the cached text remains a fallback for
            // onFail.
            if (DemoCache.isCommentInfoRefresh()) {
                val evaluateInfos = JsonConverter.parseJsonArray(LiveEvaluateInfo::class.java, commentInfo)
                if (mvpView != null)
                    mvpView!!.showEvaluateInfo(evaluateInfos)
                return
            }
        }

        // commentInfo is captured here, so onFail falls back to the text that was read before the
        // request.
        val mResponseCallBack = object : com.pelridor.xchat_core.rxnet.OnRetrofitCallback<List<LiveEvaluateInfo>?>() {
            override fun onSuccess(response: List<LiveEvaluateInfo>?, message: String) {
                // An empty or missing list closes the view instead of showing evaluations.
                if (!response.isNullOrEmpty()) {
                    // Saving the list and setting the refresh flag lets the next call for any room
                    // skip the request.
                    DemoCache.saveCommentInfo(JSON.toJSONString(response))
                    DemoCache.saveCommentInfoRefresh(true)
                    mvpView?.showEvaluateInfo(response)
                } else {
                    (mvpView as? android.app.Activity)?.finish()
                }
            }

            override fun onFail(code: Int, message: String) {
                // The cached text, when there is any, is shown instead; otherwise the view closes.
                if (!commentInfo.isNullOrEmpty()) {
                    mvpView?.showEvaluateInfo(JsonConverter.parseJsonArray(LiveEvaluateInfo::class.java, commentInfo))
                } else {
                    (mvpView as? android.app.Activity)?.finish()
                }
            }
        }
        // The room model sends the evaluation request (call/comment/v2/info) for this room.
        com.caltevio.mobile.room.model.RoomApi().loadCommentInfo(roomUid, mResponseCallBack)
    }

    /**
     * An errorCode of 0 only adds a log line before the normal handling, which then takes the else
     * branch.
     */
    fun onEnterRoomError(roomType: Int, errorCode: Int, errorMsg: String?, roomUid: Long) {
        if (errorCode == 0) {
            LogUtil.i("room_log-->IM", errorMsg.toString())
        }

        // With no view attached, nothing is posted, reported or released.
        if (mvpView == null)
            return
        if (mvpView != null)
            mvpView!!.dismissDialog()
        when (errorCode) {
            // These codes post event 129, show the message, and also release the model, which is
            // the only branch that calls releaseModel.
            100100, 100101, 100209, -1101, -1102, 100200, 100201 -> {
                run {
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                    if (mvpView != null)
                        mvpView!!.toast(errorMsg)
                    //进入房间数据失败，进行数据清理
                    releaseModel()
                    return
                }
            }
            // Like the group above, but the view gets onEnterRoomFailed and the model is kept.
            100203 -> {
                run {
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                    if (mvpView != null)
                        mvpView!!.onEnterRoomFailed()
                    return
                }
            }
            100205 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                // The owner gets a separate failure callback from other users.
                if (AvRoomDataManager.get().isRoomOwner) {
                    if (mvpView != null) {
                        mvpView!!.onOwnerEnterRoomFailed()
                    }
                } else {
                    if (mvpView != null) {
                        mvpView!!.onEnterRoomFailed()
                    }
                }
            }
            // A locked room refused a missing or wrong password: the room asks for it (RoomFrameActivity's prompt).
            ROOM_PASSWORD_REFUSED -> mvpView!!.showPwdDialog()
            // Denied entry shows both the denial screen and the server message.
            100207, 100208 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                if (mvpView != null)
                    mvpView!!.onEnterRoomDenied()
                if (mvpView != null) {
                    mvpView!!.toast(errorMsg)
                }
            }
            1501 -> {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                if (mvpView != null)
                    mvpView!!.onEnterRoomFailed()
            }
            // Shows the message before posting event 33, whereas 2511 posts event 33 silently.
            2508 -> {
                if (mvpView != null)
                    mvpView!!.toast(errorMsg)
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(33))
            }
            2511 ->
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(33))
            // Same as the first group but without onEnterRoomFailed or releasing the model.
            100210, 100211
            -> {
                run {
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(129))
                    if (mvpView != null)
                        mvpView!!.toast(errorMsg)
                }
            }
            else -> {

                if (mvpView != null)
                    mvpView!!.toast(errorMsg)

                // For room type 6 entered by someone other than its owner, the flow moves on to
                // the next room and skips the failure report and cleanup below.
                if (roomType == 6) {
                    if (roomUid != ServiceLocator.getCore(IAuthCore::class.java).currentUid) {
                        FlowContext.send("KEY_SCROLL_NEXT_ROOM")
                        return
                    }
                }
                // For example, code 5 with message "timeout" gives "errorCode: 5\nerrorMsg:
                // timeout".
                val errorCodeAndMsg = "errorCode: $errorCode\nerrorMsg: $errorMsg"
                model.reportEnterFailure(roomUid, roomType, EnterFailCode.SocketError, errorCodeAndMsg)

                // Room data is released before event 33 is posted, so listeners see the cleared
                // state.
                AvRoomDataManager.get().release()
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(33))
            }

        }
    }

    /**
     * 进入房间
     */
    fun enterRoom(
        roomUid: Long,
        roomType: Int,
        roomTag: String,
        extraInfo: String,
        channelName: String,
        mode: Boolean,
        source: Int,
        playMode: Int,
        isFirstCreate: Boolean,
        topLead: Int,
    ) {
        // release the current room before entering another one
        if (AvRoomDataManager.get().currentRoomInfo != null) {
            // isFirstCreate is passed on to release; event 32 is posted only when there was a room
            // to leave.
            AvRoomDataManager.get().release(isFirstCreate)
            IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(32))
        }

        // The readable room-type name is used only in the log line below; codes outside this list
        // log as unknown.
        val roomTypeName = when (roomType) {
            3 -> "语音房间"
            6 -> "视频房间"
            8 -> "多人视频房间"
            10 -> "1v1视频房间"
            11 -> "1vN视频房间"
            12 -> "MS视频房"
            else -> "未知"
        }
        LogUtil.i("room_log-->IM", "im开始进$roomTypeName" + " roomUid: (" + roomUid + ")")
        // Start time of the attempt, handed to the callback.
        val cTime = System.currentTimeMillis()
        // Starts as false; it is a shared mutable flag that the callback can change.
        val retried = Ref.BooleanRef()


        val roomCallBack = EnterRoomCallback(
            cTime,
            this,
            isFirstCreate,
            roomType,
            roomUid,
            retried,
            roomTag,
            extraInfo,
            channelName,
            mode,
            source,
            playMode,
            topLead
        )
        // Stored so later code can match the callback of the most recent attempt.
        callbackId = roomCallBack.callbackId

        ReUsedSocketFactory.enterWithOpenChatRoom(
            roomUid,
            roomType,
            roomTag,
            0,
            extraInfo,
            channelName,
            mode,
            source,
            playMode,
            topLead,
            roomCallBack
        )
    }

    companion object {
        /** The enter's error code of a locked room entered without its password, or with a wrong one. */
        const val ROOM_PASSWORD_REFUSED = 100206

        @JvmStatic
        fun isOwner2(roomUid: Long): Boolean {
            // Delegates the owner check for the given room to AvRoomDataManager.
            return AvRoomDataManager.get().isOwner(roomUid)
        }
    }
}
