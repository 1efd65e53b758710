/*
 * Immutable value describing a message revoke: the reference to the revoked message, the account
 * that revoked it, the revoke type, a postscript and two extension strings. Every field is set
 * once in the constructor and only read through getters. toString changes how the callback
 * extension is printed depending on whether logging is switched on.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRevokeNotification;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageRevokeType;
import com.netease.nimlib.util.ContentStringifier;

/**
 * 消息撤回通知的实现类
 * <p>
 * 这个类实现了{@link V2NIMMessageRevokeNotification}接口，用于封装消息撤回通知的相关信息。
 * 它包含了被撤回消息的引用、撤回类型、附言、自定义扩展字段等信息。
 */
public class MessageRevokeNotificationImpl implements V2NIMMessageRevokeNotification {
    /**
     * All fields are final and stored exactly as passed, including null; no argument is checked or
     * copied.
     */
    private final V2NIMMessageRefer messageRefer;
    private final String serverExtension;
    private final String revokeAccountId;
    private final String postscript;
    private final V2NIMMessageRevokeType revokeType;
    private final String callbackExtension;

    /**
     * 构造函数，用于初始化MessageRevokeNotificationImpl对象
     *
     * @param messageRefer      被撤回消息的引用
     * @param serverExtension   自定义扩展字段
     * @param revokeAccountId   撤回操作的账号id
     * @param postscript        撤回操作的附加说明
     * @param revokeType        撤回的类型
     * @param callbackExtension 撤回操作的第三方扩展字段
     */
    public MessageRevokeNotificationImpl(
            V2NIMMessageRefer messageRefer,
            String serverExtension,
            String revokeAccountId,
            String postscript,
            V2NIMMessageRevokeType revokeType,
            String callbackExtension
    ) {
        // No defaults are applied here, so a null revokeType or messageRefer is returned unchanged
        // by the getters.
        this.messageRefer = messageRefer;
        this.serverExtension = serverExtension;
        this.revokeAccountId = revokeAccountId;
        this.postscript = postscript;
        this.revokeType = revokeType;
        this.callbackExtension = callbackExtension;
    }

    /**
     * 返回当前通知的第三方回调扩展字段
     *
     * @return 第三方回调扩展字段
     */
    @Override
    public String getCallbackExtension() {
        return callbackExtension;
    }

    /**
     * 返回消息引用
     *
     * @return 消息引用
     */
    @Override
    public V2NIMMessageRefer getMessageRefer() {
        return messageRefer;
    }

    /**
     * 返回撤回附言
     *
     * @return 撤回附言
     */
    @Override
    public String getPostscript() {
        return postscript;
    }

    /**
     * 返回撤回操作执行者账号id
     *
     * @return 撤回操作执行者账号id
     */
    @Override
    public String getRevokeAccountId() {
        return revokeAccountId;
    }

    /**
     * 返回撤回类型
     *
     * @return 撤回类型
     */
    @Override
    public V2NIMMessageRevokeType getRevokeType() {
        return revokeType;
    }

    /**
     * 返回撤回消息时设置的服务器扩展
     *
     * @return 撤回消息时设置的服务器扩展
     */
    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    /**
     * 返回对象的字符串表示，日志开关关闭时回调扩展字段经过处理后输出
     *
     * @return 对象的字符串表示
     */
    @Override
    public String toString() {
        // With the log switch on, every field, the callback extension included, is printed as is;
        // the message refer is printed through its own toString.
        if (LogSwitch.isEnabled()) {
            return "V2NIMMessageRevokeNotification{" +
                    "messageRefer=" + messageRefer +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", revokeAccountId='" + revokeAccountId + '\'' +
                    ", postscript='" + postscript + '\'' +
                    ", revokeType=" + revokeType +
                    ", callbackExtension='" + callbackExtension + '\'' +
                    '}';
        } else {
            // With the log switch off, only the callback extension is passed through
            // ContentStringifier.stringify; the server extension and postscript are still printed
            // in full.
            return "V2NIMMessageRevokeNotification{" +
                    "messageRefer=" + messageRefer +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", revokeAccountId='" + revokeAccountId + '\'' +
                    ", postscript='" + postscript + '\'' +
                    ", revokeType=" + revokeType +
                    ", callbackExtension='" + ContentStringifier.stringify(callbackExtension) + '\'' +
                    '}';
        }
    }
}
