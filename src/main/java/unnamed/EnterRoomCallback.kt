/*
 * Handles the reply to one IM enter-room attempt, identified by the inherited callbackId. Both
 * callbacks ignore replies whose callbackId no longer matches the presenter's or that arrive while
 * isReconnect is set, so only the newest attempt acts. onSuccessPro passes a server refusal to
 * onError, which either schedules the resend guarded by the shared retried flag or reports to the
 * presenter. An accepted reply for room type 7 joins through the IM manager. Any other type must
 * carry rtcInfo with a token, which is copied into the current room info before the RTC engine is
 * configured and the channel is joined.
 */
package unnamed

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.RoomRtcInfo
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * Callback of the IM enter-room request.
 *
 * On success it joins the RTC channel described by the returned `rtcInfo`; on error code 10086
 * it retries once, otherwise it reports the failure to [roomListener].
 */
class EnterRoomCallback(
    // Startup time for latency logging
    val startTimeMillis: Long,
    // Presenter to dispatch error / retry callbacks
    val roomListener: RoomEnterPresenter,
    val reconnecting: Boolean,
    val roomType: Int,
    val uid: Long,
    val retried: Ref.BooleanRef,
    val roomTag: String,
    val extraInfo: String,
    val channelName: String,
    val videoEnabled: Boolean,
    val mode: Int,
    val source: Int,
    val limit: Int
) : IMProCallBack() {

    /**
     * A stale or reconnecting attempt returns here without retrying or reporting, so the presenter
     * only hears about its current request.
     */
    override fun onError(code: Int, msg: String?) {
        if (roomListener.callbackId != callbackId || isReconnect) return
        // retried is a Ref.BooleanRef and is set before the resend is posted, so a second 10086 on
        // the resent request falls through to the failure report. A reconnecting attempt never
        // retries.
        if (!reconnecting && code == 10086 && !retried.element) {
            LogUtil.i("room_log-->IM", "enterRoom retry 10086")
            retried.element = true
            AvRoomDataManager.get().delayHandler.postDelayed({
                // The same request again, answered by this callback (so its callbackId stays the
                // presenter's current one).
                ReUsedSocketFactory.enterWithOpenChatRoom(
                    uid, roomType, roomTag, 0, extraInfo, channelName, videoEnabled, source, mode, limit, this
                )
            }, 1000)
            // Returning here keeps the presenter from seeing the first 10086 as a failure while
            // the resend is pending.
            return
        }
        LogHelper.logValueAndText(
            code,
            "enterRoom --> im 进房失败,code = ", " errorMsg = ", msg,
            "room_log-->IM"
        )
        // The server's own code and message are passed through, unlike the RTC failures below,
        // which use fixed codes 0 and 1.
        roomListener.onEnterRoomError(roomType, code, msg, uid)
    }

    override fun onSuccessPro(response: IMReportBean) {
        // The server's refusal (a non-zero errno) comes here too: it is the enter's error.
        if (!response.isSuccess) return onError(response.reportData.errno, response.reportData.errmsg)
        val endTimeMillis = System.currentTimeMillis()
        // This is posted before the stale-attempt check, so any successful reply, even from an
        // abandoned attempt, sets the flag after 15000 ms.
        AvRoomDataManager.get().delayHandler.postDelayed({
            AvRoomDataManager.get().setEnterRoomMoreThanFifteenSecond(true)
        }, 15000)
        if (roomListener.callbackId != callbackId || isReconnect) {
            // 不是最后的一次进房不处理
            LogUtil.i(
                "room_log-->IM",
                "im进房成功，耗时${endTimeMillis - startTimeMillis}毫秒,但是currCallBackId != callbackId || isReconnect()"
            )
            return
        }
        LogUtil.i(
            "room_log-->IM",
            LogFormatter.format(
                "im",
                if (reconnecting) "重连" else "",
                "进房成功，耗时",
                endTimeMillis - startTimeMillis
            )
                .append("毫秒")
                .append(" (callbackId = ")
                .append(callbackId)
                .append("  currCallBackId = ")
                .append(roomListener.callbackId)
                .append("  isReconnect = ")
                .append(isReconnect)
                .append(")").toString()
        )
        // Room type 7 does no rtcInfo parsing and no token handling. It only asks the IM manager
        // to join the AV room.
        if (roomType == 7) {
            IMNetEaseManager.get().joinAvRoom()
        } else {
            val jsonObjectWrapper = response.reportData.data
            if (jsonObjectWrapper.has("rtcInfo")) {
                val jsonObjectWrapper1 = jsonObjectWrapper.json_ok("rtcInfo")
                LogUtil.d("room_log-->IM", "enterRoom -->  rtcInfo received")
                val rtcStr = jsonObjectWrapper1.toString()
                // The rtcInfo object is serialized back to a string and parsed with Gson into
                // RoomRtcInfo.
                val roomRtcInfo = JsonConverter.gson.fromJson<RoomRtcInfo>(rtcStr, RoomRtcInfo::class.java as Type)
                // A missing rtcInfo object or a null or empty token is reported with code 0.
                // Failures after this point, while joining RTC, use code 1.
                if (roomRtcInfo != null && roomRtcInfo.token?.isNotEmpty() == true) {
                    val roomInfo = AvRoomDataManager.get().roomInfo
                    if (roomInfo != null) {
                        //设置token
                        roomInfo.appId = roomRtcInfo.appId
                        roomInfo.token = roomRtcInfo.token
                        roomInfo.uid = uid
                        roomInfo.channel = roomRtcInfo.channel.toString()
                        roomInfo.hasPush = roomRtcInfo.hasPush
                        // For example, rtcType "VOLCANO" gives videoChannel 2, and any other
                        // value, including null, gives 0.
                        roomInfo.videoChannel =
                            if ("VOLCANO" == roomRtcInfo.rtcType) 2 else 0
                    }
                    val token = roomRtcInfo.token
                    // The room info is read again here. If it is null, the token is never applied
                    // and the failure is reported with code 1.
                    val room = AvRoomDataManager.get().roomInfo
                    if (room != null) {
                        //设置agora token
                        room.agoraKey = token
                        // An audio room always configures the engine, passing the real owner flag.
                        // In any other room, only a non-owner configures it, with false. A
                        // non-audio owner skips configuration entirely.
                        if (AvRoomDataManager.get().isAudioRoom) {
                            RtcEngineManager.get().configEngine(
                                room.type,
                                room.seats,
                                AvRoomDataManager.get().isRoomOwner
                            )
                        } else if (!AvRoomDataManager.get().isRoomOwner) {
                            RtcEngineManager.get().configEngine(room.type, room.seats, false)
                        }
                        val roomInfo = AvRoomDataManager.get().roomInfo
                        var result = false
                        if (roomInfo != null) {
                            // Any running preview is stopped before the channel is joined.
                            PreviewManage.instance.stop()
                            val rtcEngineManager = RtcEngineManager.get()
                            // The join uses the auth core's current uid, not the uid field that
                            // was written into the room info above.
                            result = rtcEngineManager.joinChannel(
                                ServiceLocator.getCore(
                                    IAuthCore::class.java
                                ).getCurrentUid(), token, roomInfo
                            )
                        }
                        LogUtil.i(
                            "room_log-->IM",
                            "joinRtcEngineChannel " + if (result) "success" else "fail"
                        )
                        if (result) {
                            LogUtil.d(
                                "room_log-->IM",
                                "KEY_JOIN_CHANNEL_NOTIFY ---> agoraKey set"
                            )
                            // The join-channel notification is sent only when joinChannel returns
                            // true. If the room info is null or the join fails, the code 1 error
                            // below is reported instead.
                            FlowContext.send("KEY_JOIN_CHANNEL_NOTIFY")
                        } else {
                            roomListener.onEnterRoomError(
                                roomType,
                                1,
                                "enter rtc engin channel fail , joinRtcEngineChannel false",
                                uid
                            )
                        }
                    } else {
                        roomListener.onEnterRoomError(
                            roomType,
                            1,
                            "enter rtc engin channel fail , roomInfo is null",
                            uid
                        )
                    }
                } else {
                    roomListener.onEnterRoomError(
                        roomType,
                        0,
                        "enter room success but rtc token is empty",
                        uid
                    )
                }
            } else {
                // Any accepted reply for a room type other than 7 must carry rtcInfo. Without it,
                // the enter is treated as a failure with code 0.
                roomListener.onEnterRoomError(
                    roomType,
                    0,
                    "enter room success but reportData no rtcInfo",
                    uid
                )
            }
        }
    }
}
