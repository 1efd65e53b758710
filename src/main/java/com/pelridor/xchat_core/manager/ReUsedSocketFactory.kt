/*
 * Static facade over ReUsedWebSocketManager, which handles the socket that voice rooms and chat
 * rooms share, reachable from Java through @JvmStatic. Each method except setInitiativeSelf passes
 * its arguments unchanged to the manager method of the same name. isDisConnect also returns the
 * manager's answer. Behaviour, threading and any required call order are therefore whatever the
 * manager defines. setInitiativeSelf has an empty body. Callback types come from the framework's
 * IMProCallBack and ImNoticeMsgListener under the local aliases BaseIMCallback and
 * IMNoticeMsgListener.
 */
package com.pelridor.xchat_core.manager

import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.constant.Env

import com.pelridor.xchat_framework.im.listener.IMCallBack
import com.pelridor.xchat_framework.im.listener.IMProCallBack as BaseIMCallback
import com.pelridor.xchat_framework.im.listener.ImNoticeMsgListener as IMNoticeMsgListener

/**
 * Socket连接的复用工厂
 *
 */
object ReUsedSocketFactory {
    private const val TAG = "ReUsedSocketFactory"

    // 空实现
    @JvmStatic
    fun setInitiativeSelf(initiativeSelf: Boolean) {
    }

    @JvmStatic
    fun initIMSocket(uriSetting: Env.UriSetting) {
        ReUsedWebSocketManager.initIMSocket(uriSetting)
    }


    // 初始化 sokcet，语音房，聊天房
    @JvmStatic
    fun initIm() {
        ReUsedWebSocketManager.initIm()
    }

    /**
     * 使能发送队列
     */
    @JvmStatic
    fun pollQueue(roomId: String, micPosition: Int, imSendCallBack: IMSendCallBack) {
        ReUsedWebSocketManager.pollQueue(roomId, micPosition, imSendCallBack)
    }

    /**
     * 更新队列
     */
    @JvmStatic
    fun updateQueue(roomId: String, videoChannel: Int, micPosition: Int, uid: Long, imCallBack: IMCallBack) {
        ReUsedWebSocketManager.updateQueue(roomId, videoChannel, micPosition, uid, imCallBack)
    }

    /**
     * 聊天房发送消息
     */
    @JvmStatic
    fun sendTxtMessage(roomId: String?, aitAccount: String?, aitNick: String?, matchIndex: Int, message: ChatRoomMessage, callId: Long, imSendCallBack: IMCallBack) {
        // matchIndex and callId are passed through untouched, and nullable roomId, aitAccount and
        // aitNick reach the manager as null. The parameter named imSendCallBack is typed
        // IMCallBack, not IMSendCallBack.
        ReUsedWebSocketManager.sendTxtMessage(roomId, aitAccount, aitNick, matchIndex, message, callId, imSendCallBack)
    }

    /**
     * 聊天房发送自定义消息
     */
    @JvmStatic
    fun sendCustomMessage(roomId: String?, message: ChatRoomMessage, imSendCallBack: IMCallBack?) {
        ReUsedWebSocketManager.sendCustomMessage(roomId, message, imSendCallBack)
    }

    /**
     * 语音房及聊天房  是否断线
     */
    @JvmStatic
    fun isDisConnect(): Boolean {
        return ReUsedWebSocketManager.isDisConnect()
    }

    /**
     * 退出房间
     */
    @JvmStatic
    fun exitRoom(roomId: Long, imProCallBack: BaseIMCallback) {
        ReUsedWebSocketManager.exitRoom(roomId, imProCallBack)
    }

    /**
     * Takes the same arguments as exitRoom but is routed to the manager's closeRoom, so the two
     * must not be swapped.
     */
    @JvmStatic
    fun closeRoom(roomId: Long, imProCallBack: BaseIMCallback) {
        ReUsedWebSocketManager.closeRoom(roomId, imProCallBack)
    }

    @JvmStatic
    fun destroy() {
        ReUsedWebSocketManager.destroy()
    }

    /**
     * A null listener is forwarded as is; how the manager treats null is decided there.
     */
    @JvmStatic
    fun setImNoticeMsgListener(imNoticeMsgListener: IMNoticeMsgListener?) {
        ReUsedWebSocketManager.setImNoticeMsgListener(imNoticeMsgListener)
    }

    /**
     * 进房
     */
    @JvmStatic
    fun enterWithOpenChatRoom(roomUid: Long, roomType: Int, roomPwd: String?, reconnect: Int, avatar: String?, title: String?, canConnectMic: Boolean, gameType: Int, seatCount: Int, sceneType: Int, imProCallBack: BaseIMCallback) {

        // All ten room arguments and the callback go through in declaration order, so this
        // parameter list must stay aligned with the manager's signature.
        ReUsedWebSocketManager.enterWithOpenChatRoom(roomUid, roomType, roomPwd, reconnect, avatar, title, canConnectMic, gameType, seatCount, sceneType, imProCallBack)
    }
}
