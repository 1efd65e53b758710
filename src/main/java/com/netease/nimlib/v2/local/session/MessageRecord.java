/*
 * Serializable holder for per-message state kept locally: the session id, server extension,
 * message and attachment status, quick comment update time and a deleted flag. It also has a
 * helper that picks a conversation's target account from the sender id, receiver id and login
 * account. Setters and getters share these fields with no checks; only the attachment status
 * getter substitutes a default value.
 */
package com.netease.nimlib.v2.local.session;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

import java.io.Serializable;

public class MessageRecord implements Serializable {

    private String sessionId;

    private String serverExtension;

    private MsgStatusEnum status;

    private AttachStatusEnum attachStatus;

    private long quickCommentUpdateTime;

    /**
     * Starts as false, so a newly built record is not marked deleted until setDeleted(true) is
     * called.
     */
    private boolean deleted = false;

    public MessageRecord() {

    }

    /**
     * 解析目标账号
     * 1.如果是点对点，myAccount必须为fromId或者toId，解析为对方账号
     * 2.其他会话类型解析为toId
     *
     * @param type      会话类型
     * @param fromId    会话id
     * @param toId      会话id
     * @param myAccount 登录用户
     * @return 解析之后的目标账号
     */
    public String resolveTargetId(V2NIMConversationType type, String fromId, String toId, String myAccount) {
        // Without a login account nothing can be resolved, so null is returned for every
        // conversation type, including non-P2P ones.
        if (TextUtils.isEmpty(myAccount)) {
            return null;
        }
        if (type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P) {
            if (myAccount.equals(fromId) || myAccount.equals(toId)) {
                // The peer is whichever id differs from myAccount. With fromId "a", toId "b" and
                // myAccount "b" the result is "a". If both ids equal myAccount, toId is returned,
                // which is myAccount itself.
                if (!TextUtils.equals(myAccount, fromId)) {
                    return fromId;
                } else {
                    return toId;
                }
            } else {
                // A P2P pair that does not include myAccount has no target, so null is returned.
                return null;
            }
        }
        // Non-P2P types take toId directly, without checking myAccount against either id.
        return toId;
    }

    public long getQuickCommentUpdateTime() {
        return quickCommentUpdateTime;
    }

    public void setQuickCommentUpdateTime(long quickCommentUpdateTime) {
        this.quickCommentUpdateTime = quickCommentUpdateTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public MsgStatusEnum getStatus() {
        return this.status;
    }

    public void setYidunAntiSpamRes(String yidunAntiSpamRes) {
        // 空实现
    }

    public void setServerExtension2(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getServerExtension2() {
        return serverExtension;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    public AttachStatusEnum getAttachStatus() {
        // A status that was never set, or was set to null, reads as AttachStatusEnum.def, so this
        // getter never returns null.
        return (attachStatus == null) ? AttachStatusEnum.def : attachStatus;
    }
}
