/*
 * String constants for IM route names, kept apart from IMReportRoute; inviteToUser holds the same
 * value in both, so either constant yields an identical string.
 */
package com.pelridor.xchat_framework.im.constants;

/**
 * IM 相关的 Route 路由地址
 */
public interface IMSendRoute {
    String login = "login";

    // 心跳包
    String heartbeat = "heartbeat";
    String inviteToUser = "inviteToUser";
    String enterWithOpenChatRoom = "enterWithOpenChatRoom";
    String pollQueue = "pollQueue";

    String updateQueue = "updateQueue";
    //退出聊天室
    String exitChatRoom = "exitChatRoom";

    String sendMessage = "sendMessage";

    //发言接口
    String sendText = "sendText";
    //关闭聊天室接口
    String closeChatRoom = "closeChatRoom";
}
