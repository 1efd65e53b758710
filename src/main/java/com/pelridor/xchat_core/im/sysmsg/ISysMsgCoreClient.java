/*
 * Listener contract for system-message events: one callback receives a SystemMessage and another
 * an Integer unread count, and each has a string constant equal to its method name.
 */
package com.pelridor.xchat_core.im.sysmsg;

import com.netease.nimlib.sdk.msg.model.SystemMessage;

import unnamed.NotifyClientListener;

/**
 * 系统消息core client
 *
 */

public interface ISysMsgCoreClient extends NotifyClientListener {

    /**
     * 收到系统通知
     */
    String METHOD_ON_RECEIVE_SYSTEM_MSG = "onReceiveSystemMsg";
    void onReceiveSystemMsg(SystemMessage systemMessage);

    /**
     * 系统消息未读数变化
     */
    String METHOD_ON_UNREAD_COUNT_CHANGE = "onUnreadCountChange";
    void onUnreadCountChange(Integer unreadCount);
}
