/*
 * Immutable value describing a history-clear event for one conversation. The conversation id,
 * delete time and server extension are fixed by the constructor and exposed through the
 * V2NIMClearHistoryNotification getters, and toString prints all three fields.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMClearHistoryNotification;

public class ClearHistoryNotificationImpl implements V2NIMClearHistoryNotification {


    private final long deleteTime;

    private final String serverExtension;

    private final String conversationId;

    /**
     * Arguments are stored exactly as given; a null id or extension is kept and later prints as
     * "null" in toString.
     */
    public ClearHistoryNotificationImpl(String conversationId, long deleteTime, String serverExtension) {
        this.conversationId = conversationId;
        this.deleteTime = deleteTime;
        this.serverExtension = serverExtension;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public long getDeleteTime() {
        return deleteTime;
    }


    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String toString() {
        return "V2NIMClearHistoryNotificationImpl{" +
                "conversationId='" + conversationId + '\'' +
                ", deleteTime=" + deleteTime +
                ", serverExtension='" + serverExtension + '\'' +
                '}';
    }
}
