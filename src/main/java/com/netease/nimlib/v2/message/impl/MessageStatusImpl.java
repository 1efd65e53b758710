/*
 * Holds a message's send result code and whether a read receipt was sent. An instance is either
 * built with setters or converted from a V1 SessionStatus by fromSessionStatus. A new instance
 * starts at the success code with readReceiptSent false.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.session.SessionStatus;

import java.io.Serializable;

/**
 * 消息状态实现类，用于表示消息的发送状态和已读回执状态。
 */
public class MessageStatusImpl implements V2NIMMessageStatus, Serializable {
    /** 错误码，表示发送成功的状态码 */
    public static final int SUCCESS_CODE = V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode();
    /** 错误码，初始化为发送成功的状态码 */
    private int errorCode = SUCCESS_CODE;
    /** 标识消息是否已发送已读回执 */
    private boolean readReceiptSent;

    /**
     * 从SessionStatus转换为MessageStatusImpl对象。
     *
     * @param sessionStatus 会话状态对象
     * @return 转换后的MessageStatusImpl对象，如果传入的sessionStatus为null，则返回null。
     */
    public static MessageStatusImpl fromSessionStatus(SessionStatus sessionStatus) {
        // Null input gives null, not a status defaulting to success.
        if (sessionStatus == null) {
            return null;
        }
        MessageStatusImpl messageStatusV2 = new MessageStatusImpl();

        // 设置消息是否已发送已读回执
        messageStatusV2.setReadReceiptSent(sessionStatus.getReadReceiptSent());

        // 错误码7101转换为V2的黑名单错误码
        if (sessionStatus.getErrorCode() == 7101) {
            // Only the code 7101 is remapped, to the V2 block-list code; every other code, success
            // included, is copied unchanged.
            messageStatusV2.setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_ACCOUNT_IN_BLOCK_LIST.getCode());
        } else {
            messageStatusV2.setErrorCode(sessionStatus.getErrorCode());
        }
        return messageStatusV2;
    }

    /**
     * 获取消息发送状态的错误码。
     *
     * @return 错误码，表示消息的发送结果。
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取消息是否已发送已读回执。
     *
     * @return 如果消息已发送已读回执则返回true，否则返回false。
     */
    @Override
    public boolean getReadReceiptSent() {
        return readReceiptSent;
    }

    /**
     * 获取消息状态的字符串表示。
     *
     * @return 消息状态的字符串表示。
     */
    @Override
    public String toString() {
        return "V2NIMMessageStatus{" +
                "errorCode=" + errorCode +
                ", readReceiptSent=" + readReceiptSent +
                '}';
    }

    /**
     * 设置消息已发送已读回执的状态。
     *
     * @param sent 是否已发送已读回执，true表示已发送，false表示未发送。
     */
    public void setReadReceiptSent(boolean sent) {
        readReceiptSent = sent;
    }

    /**
     * 设置消息发送状态的错误码。
     *
     * @param errorCode 错误码，表示消息的发送结果。
     */
    public void setErrorCode(int errorCode) {
        // No range check is made; any int is stored as given.
        this.errorCode = errorCode;
    }
}
