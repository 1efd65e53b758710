/*
 * Mutable V2NIMCustomNotification: setters fill sender, receiver, conversation type, timestamp,
 * content and the notification, push, anti-spam and route configs, and getters return them
 * unchanged. No field is validated, so unset references read as null and an unset timestamp as 0.
 * toString picks one of two renderings depending on LogSwitch.isDebugEnabled().
 */
package com.netease.nimlib.v2.notification;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.notification.V2NIMCustomNotification;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationAntispamConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationPushConfig;
import com.netease.nimlib.sdk.v2.notification.config.V2NIMNotificationRouteConfig;

import unnamed.FormatUtils;

public class CustomNotificationImpl implements V2NIMCustomNotification {

    private String senderId;

    private String receiverId;

    private V2NIMConversationType conversationType;

    /**
     * Stored exactly as given to setTimestamp; this class does no unit conversion.
     */
    private long timestamp;

    private String content;

    /**
     * The four config objects are independent and have no default value here.
     */
    private V2NIMNotificationConfig notificationConfig;

    private V2NIMNotificationPushConfig pushConfig;

    private V2NIMNotificationAntispamConfig antispamConfig;

    private V2NIMNotificationRouteConfig routeConfig;

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public V2NIMNotificationAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public V2NIMConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public V2NIMNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    @Override
    public V2NIMNotificationPushConfig getPushConfig() {
        return pushConfig;
    }

    @Override
    public String getReceiverId() {
        return receiverId;
    }

    @Override
    public V2NIMNotificationRouteConfig getRouteConfig() {
        return routeConfig;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // With debug logging on, every field, content included, is concatenated directly.
        if (LogSwitch.isDebugEnabled()) {
            return "V2NIMCustomNotification{" +
                    "senderId='" + senderId + '\'' +
                    ", receiverId='" + receiverId + '\'' +
                    ", conversationType=" + conversationType +
                    ", timestamp=" + timestamp +
                    ", content='" + content + '\'' +
                    ", notificationConfig=" + notificationConfig +
                    ", pushConfig=" + pushConfig +
                    ", antispamConfig=" + antispamConfig +
                    ", routeConfig=" + routeConfig +
                    '}';
        } else {
            // Otherwise the same layout is built with a StringBuilder, with content routed through
            // FormatUtils.appendField instead of being appended directly.
            StringBuilder builder = new StringBuilder("V2NIMCustomNotification{senderId='")
                    .append(senderId).append("', receiverId='");
            builder.append(receiverId);
            builder.append("', conversationType=");
            builder.append(conversationType);
            builder.append(", timestamp=");
            builder.append(timestamp);
            builder.append(", content='");
            // FormatUtils.appendField gets content, the builder and the text that opens the
            // notificationConfig part; the chain below then appends notificationConfig with no
            // separator of its own, so any label before that field comes only from this call.
            FormatUtils.appendField(content, builder, "', notificationConfig=");
            return builder.append(notificationConfig)
                    .append(", pushConfig=").append(pushConfig)
                    .append(", antispamConfig=").append(antispamConfig)
                    .append(", routeConfig=").append(routeConfig)
                    .append('}').toString();
        }
    }

    /**
     * Like the setters above, these store the given references without copying, so later changes
     * the caller makes to a config object show up here too.
     */
    public void setConversationType(V2NIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNotificationConfig(V2NIMNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void setPushConfig(V2NIMNotificationPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setAntispamConfig(V2NIMNotificationAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setRouteConfig(V2NIMNotificationRouteConfig routeConfig) {
        this.routeConfig = routeConfig;
    }
}
