// Stand-in for the NetEase IM SDK (not served):  a notification that is not kept as a message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;
    private long time;
    private boolean sendToOnlineUserOnly = true;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSendToOnlineUserOnly() {
        return sendToOnlineUserOnly;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    /** The notification as JSON (its session, sender, content and time), as the SDK logs it. */
    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("sessionId", sessionId);
            json.put("sessionType", sessionType == null ? null : sessionType.name());
            json.put("fromAccount", fromAccount);
            json.put("content", content);
            json.put("time", time);
            json.put("sendToOnlineUserOnly", sendToOnlineUserOnly);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
