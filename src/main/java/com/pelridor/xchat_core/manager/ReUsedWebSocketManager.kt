package com.pelridor.xchat_core.manager

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachParser
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.im.ImRoomMicBgChangeBean
import com.pelridor.xchat_core.room.bean.VideoCallInfo
import com.pelridor.xchat_core.room.bean.pk.PkReadyInfo
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import com.pelridor.xchat_framework.im.client.JavaWebSocketClient
import com.pelridor.xchat_framework.im.constants.IMReportRoute
import com.pelridor.xchat_framework.im.constants.IMSendRoute
import com.pelridor.xchat_framework.im.entity.IMReportBean
import com.pelridor.xchat_framework.im.factory.IMModelFactory
import com.pelridor.xchat_framework.im.listener.IMCallBack
import com.pelridor.xchat_framework.im.listener.IMProCallBack
import com.pelridor.xchat_framework.im.listener.ImNoticeMsgListener
import com.pelridor.xchat_framework.util.util.Json
import org.java_websocket.handshake.ServerHandshake
import unnamed.ServiceLocator
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * The room IM socket, shared by the voice, video and chat rooms: one WebSocket to the IM server.
 * Requests go out as the frames of IMModelFactory ({route, req_data}) with the callback's id;
 * the answer carrying that id goes to the callback (on the main thread, the whole frame as text,
 * errno inside it), and the server's pushes (no id) go to IMNetEaseManager: messages to the
 * message list, seat changes to the mic queue, admin changes to the admin list, a member's coming
 * and leaving to the online count, the seat style to the voice room, being put out of the room, PK invitations, a PK's start and result, barrages, the room's gift
 * total and a multi show seat invitation to the room screens; a call's signals (route "call") go to the call handler.
 */
object ReUsedWebSocketManager {
    /** The setting naming the IM server (a ws:// URL); the tree names none, so without it the socket stays closed. */
    const val PROPERTY_IM_SERVER = "xchat.im"

    /** Error code given to a request made while the socket is closed. */
    const val CODE_DISCONNECTED = -1

    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())
    private val waiting = ConcurrentHashMap<Int, IMCallBack>()

    @Volatile
    private var serverUri: URI? = null

    @Volatile
    private var socket: RoomSocket? = null

    /** The IM server accepted the user's login on the open socket. */
    @Volatile
    private var loggedIn = false
    private var noticeListener: ImNoticeMsgListener? = null

    @JvmStatic
    fun initIMSocket(uriSetting: Env.UriSetting) {
        val url = System.getProperty(PROPERTY_IM_SERVER)
        serverUri = if (url.isNullOrBlank()) null else URI.create(url.trim())
    }

    /** Opens the socket unless it is open; once open it logs in (on the main thread) with the user's uid and ticket. */
    @JvmStatic
    fun initIm() {
        val open = socket
        if (open != null && open.isOpen) {
            if (!loggedIn) login()
            return
        }
        if (serverUri == null) initIMSocket(Env.UriSetting.Release)
        val uri = serverUri ?: return
        open?.close()
        loggedIn = false
        // Set before connecting: the login that onOpen posts goes through it.
        socket = RoomSocket(uri)
        socket?.connect()
    }

    /** Disconnected until the socket is open and the login on it accepted. */
    @JvmStatic
    fun isDisConnect(): Boolean = socket?.isOpen != true || !loggedIn

    @JvmStatic
    fun setImNoticeMsgListener(listener: ImNoticeMsgListener?) {
        noticeListener = listener
    }

    @JvmStatic
    fun pollQueue(roomId: String, micPosition: Int, imSendCallBack: IMSendCallBack) {
        send(IMModelFactory.get().createPollQueue(roomId, micPosition), imSendCallBack)
    }

    @JvmStatic
    fun updateQueue(roomId: String, videoChannel: Int, micPosition: Int, uid: Long, imCallBack: IMCallBack) {
        send(IMModelFactory.get().createUpdateQueue(roomId, videoChannel, micPosition, uid), imCallBack)
    }

    /** A text for the room's chat; an @ of one member carries his account, nick and place in the text. */
    @JvmStatic
    fun sendTxtMessage(roomId: String?, aitAccount: String?, aitNick: String?, matchIndex: Int, message: ChatRoomMessage, callId: Long, imSendCallBack: IMCallBack) {
        val data = Json()
        data.set("room_id", roomId)
        data.set("content", message.content)
        data.set("callId", callId)
        if (aitAccount != null) {
            data.set("aitAccount", aitAccount)
            data.set("aitNick", aitNick)
            data.set("aitIndex", matchIndex)
        }
        send(IMModelFactory.get().createRequestData(IMSendRoute.sendText, data), imSendCallBack)
    }

    /** A message made by the app (gifts, tips, custom attachments), sent as the message itself. */
    @JvmStatic
    fun sendCustomMessage(roomId: String?, message: ChatRoomMessage, imSendCallBack: IMCallBack?) {
        val data = Json()
        data.set("room_id", roomId)
        val custom = Json.parse(gson.toJson(message))
        // the attachment as its envelope {first, second, data}, as IMCustomAttachParser reads it back
        message.attachment?.let { custom.set("attachment", Json.parse(it.toJson())) }
        data.set("custom", custom)
        send(IMModelFactory.get().createRequestData(IMSendRoute.sendMessage, data), imSendCallBack)
    }

    @JvmStatic
    fun exitRoom(roomId: Long, imProCallBack: IMProCallBack) {
        send(IMModelFactory.get().createExitRoom(roomId), imProCallBack)
    }

    @JvmStatic
    fun closeRoom(roomId: Long, imProCallBack: IMProCallBack) {
        send(IMModelFactory.get().createCloseRoom(roomId), imProCallBack)
    }

    @JvmStatic
    fun enterWithOpenChatRoom(roomUid: Long, roomType: Int, roomPwd: String?, reconnect: Int, avatar: String?, title: String?, canConnectMic: Boolean, gameType: Int, seatCount: Int, sceneType: Int, imProCallBack: IMProCallBack) {
        val ticket = ServiceLocator.getCore(IAuthCore::class.java)?.ticket
        val request = IMModelFactory.get().enterWithOpenChatRoom(roomUid, roomType, roomPwd, reconnect, avatar, title, canConnectMic, ticket, gameType, seatCount)
        send(request, imProCallBack)
    }

    /** Closes the socket; requests still waiting hear nothing more. */
    @JvmStatic
    fun destroy() {
        waiting.clear()
        socket?.close()
        socket = null
        loggedIn = false
    }

    private fun send(request: Json, callBack: IMCallBack?) {
        val open = socket
        if (open == null || !open.isOpen) {
            if (callBack != null) main.post { callBack.onError(CODE_DISCONNECTED, "im socket disconnected") }
            return
        }
        val id = callBack?.callbackId ?: IMModelFactory.getSendId()
        request.set("id", id)
        if (callBack != null) waiting[id] = callBack
        open.send(request.toString())
    }

    private fun failWaiting() {
        for (id in waiting.keys) {
            val callBack = waiting.remove(id) ?: continue
            main.post { callBack.onError(CODE_DISCONNECTED, "im socket disconnected") }
        }
    }

    private fun login() {
        val auth = ServiceLocator.getCore(IAuthCore::class.java) ?: return
        send(IMModelFactory.get().createLoginModel(auth.ticket, auth.currentUid.toString()), object : IMCallBack() {
            override fun onError(code: Int, message: String?) {
            }

            override fun onSuccess(data: String?) {
                loggedIn = IMReportBean(data).isSuccess
            }
        })
    }

    private fun onFrame(text: String) {
        val frame = Json.parse(text)
        val report = IMReportBean(frame)
        val callBack = if (frame.has("id")) waiting.remove(report.id) else null
        if (callBack != null) {
            main.post {
                if (report.route == IMSendRoute.enterWithOpenChatRoom && report.isSuccess) onEntered(report)
                callBack.onSuccess(text)
            }
        } else if (!frame.has("id")) {
            main.post { onPush(report, frame) }
        }
    }

    /** The enter was accepted: the room, the user's member entry and the seats it holds become current. */
    private fun onEntered(report: IMReportBean) {
        val data = report.reportData.data
        val room = data.optJSONObject("roomInfo")?.let { gson.fromJson(it.toString(), RoomInfo::class.java) }
            ?: AvRoomDataManager.get().roomInfo ?: return
        val member = data.optJSONObject("member")?.let { gson.fromJson(it.toString(), IMChatRoomMember::class.java) }
        val queue: List<RoomQueueInfo>? = data.optJSONArray("queue")?.let {
            gson.fromJson(it.toString(), object : TypeToken<List<RoomQueueInfo>>() {}.type)
        }
        IMNetEaseManager.get().onEnterRoomSuccess(room, member, queue)
    }

    private fun onPush(report: IMReportBean, frame: Json) {
        val data = report.reportData.data
        when (report.route) {
            IMReportRoute.sendTextReport, IMReportRoute.sendMessageReport -> {
                val message = gson.fromJson(data.toString(), ChatRoomMessage::class.java)
                message.route = report.route
                // a custom message's attachment is of its kind (a gift, a tip...), as the message list and the gift core read it
                data.optJSONObject("attachment")?.let { message.attachment = IMCustomAttachParser.parse(it.toString()) ?: message.attachment }
                IMNetEaseManager.get().onReceiveChatRoomMessages(listOf(message))
            }
            IMReportRoute.QueueMemberUpdateNotice, IMReportRoute.QueueMicUpdateNotice ->
                IMNetEaseManager.get().chatRoomQueueChangeNotice(data)
            IMReportRoute.ChatRoomManagerAdd, IMReportRoute.ChatRoomManagerRemove -> {
                val member = data.optJSONObject("member") ?: data
                IMNetEaseManager.get().chatRoomManagerChange(
                    gson.fromJson(member.toString(), IMChatRoomMember::class.java),
                    report.route == IMReportRoute.ChatRoomManagerAdd
                )
            }
            IMReportRoute.chatRoomMemberIn, IMReportRoute.chatRoomMemberExit -> {
                val message = gson.fromJson(data.toString(), ChatRoomMessage::class.java)
                message.route = report.route
                if (report.route == IMReportRoute.chatRoomMemberIn) IMNetEaseManager.get().onMemberIn(message)
                else IMNetEaseManager.get().onMemberExit(message)
            }
            // the room's seat style changed (event 140, the style or the default's cancleUsing)
            IMReportRoute.roomLevelMicStyleChange -> IMNetEaseManager.get().chatRoomEventObservable.onNext(
                RoomEvent().setEvent(140).setImRoomMicBgChangeBean(gson.fromJson(data.toString(), ImRoomMicBgChangeBean::class.java))
            )
            IMReportRoute.ChatRoomMemberKicked ->
                IMNetEaseManager.get().onKickedOut(data.optInt("reason_no"), data.optString("reason_msg"))
            IMReportRoute.sendPkInvite, IMReportRoute.roomMatchPkReject -> IMNetEaseManager.get().onPkInvitation(
                if (report.route == IMReportRoute.sendPkInvite) RoomEvent.PK_INVITE else RoomEvent.PK_INVITE_REJECT,
                gson.fromJson(data.toString(), HomeRoom::class.java)
            )
            // a barrage sent to the room, which its page shows (event 72), and the value of the gifts sent in the room (65)
            IMReportRoute.BarrageMessage -> IMNetEaseManager.get().chatRoomEventObservable.onNext(
                RoomEvent().setEvent(72).setBarrageMsg(data.optString("barrage_msg")).setChatRoomMember(
                    gson.fromJson(data.optJSONObject("imChatRoomMember")?.toString(), IMChatRoomMember::class.java))
            )
            IMReportRoute.roomReceiveSum -> {
                AvRoomDataManager.get().roomInfo?.receiveSum = data.optLong("receiveSum")
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(65).setReceiveSum(data.optLong("receiveSum")))
            }
            // the room's PK with another begins (the other room, event 108) and ends (its result for this room, 111)
            IMReportRoute.roomMatchPkReady -> {
                AvRoomDataManager.get().pkInfo = gson.fromJson(data.optJSONObject("pkInfo")?.toString(), PkValueInfo::class.java)
                IMNetEaseManager.get().chatRoomEventObservable.onNext(
                    RoomEvent().setEvent(108).setPkStartInfo(gson.fromJson(data.toString(), PkReadyInfo::class.java))
                )
            }
            IMReportRoute.roomMatchPkResult -> {
                AvRoomDataManager.get().pkInfo = null
                IMNetEaseManager.get().chatRoomEventObservable.onNext(
                    RoomEvent().setEvent(111).setPkResultInfo(gson.fromJson(data.toString(), PkResultInfo::class.java))
                )
            }
            // the multi show room's owner or a manager invites the user to a seat (event 159, with the code he answers by)
            IMReportRoute.multiShowRoomMicInvite -> IMNetEaseManager.get().chatRoomEventObservable.onNext(
                RoomEvent().setEvent(159).setMultiShowInviteCode(data.optString("inviteCode"))
            )
            // a step of one of the user's video calls, for the call handler (VideoCallBusinessHandler.observe)
            IMReportRoute.match_success ->
                FlowContext.send(IMReportRoute.match_success, gson.fromJson(data.toString(), VideoCallInfo::class.java))
            else -> noticeListener?.onNotice(frame)
        }
    }

    private class RoomSocket(uri: URI) : JavaWebSocketClient(uri) {
        // The login reads the auth core and makes its callback on the main thread, as every request does: the cores
        // and the callback ids are the main thread's, and read from here they raced its own use of them.
        override fun onOpen(handshakedata: ServerHandshake?) {
            main.post { login() }
        }

        override fun onMessage(message: String?) {
            if (message != null) onFrame(message)
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            if (ReUsedWebSocketManager.socket === this) loggedIn = false
            if (ReUsedWebSocketManager.socket === this) failWaiting()
            if (ReUsedWebSocketManager.socket === this) noticeListener?.let { main.post { it.onDisConnection(!remote) } }
        }

        override fun onError(ex: Exception?) {
            if (ex != null) noticeListener?.let { main.post { it.onSocketConnectError(ex) } }
        }
    }
}
