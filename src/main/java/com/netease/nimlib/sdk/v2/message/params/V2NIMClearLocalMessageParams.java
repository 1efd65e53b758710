/*
 * Mutable parameters for clearing local messages: an anchor time and whether to also delete the
 * conversation. The no-argument constructor starts from anchor zero and no deletion. Because
 * equals and hashCode compare both fields, instances with equal values can be used interchangeably
 * as hash keys.
 */
package com.netease.nimlib.sdk.v2.message.params;

import java.util.Objects;

public class V2NIMClearLocalMessageParams {

    /**
     * 锚点时间
     */
    private long anchorTime;

    /**
     * 是否删除会话
     */
    private boolean deleteConversation;

    public V2NIMClearLocalMessageParams() {
        this.anchorTime = 0;
        this.deleteConversation = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        V2NIMClearLocalMessageParams that = (V2NIMClearLocalMessageParams) obj;
        return anchorTime == that.anchorTime && deleteConversation == that.deleteConversation;
    }

    public long getAnchorTime() {
        return anchorTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(anchorTime, deleteConversation);
    }

    public boolean isDeleteConversation() {
        return deleteConversation;
    }

    /**
     * Only a negative anchor fails this check. The setter clamps negatives to zero, but the
     * two-argument constructor stores its value as given, so only objects made that way can return
     * false here.
     */
    public boolean isValid() {
        return anchorTime >= 0;
    }

    public void setAnchorTime(long anchorTime) {
        this.anchorTime = anchorTime;
        // For example, setAnchorTime(-5) stores -5 and then resets it to 0.
        if (anchorTime < 0) {
            this.anchorTime = 0;
        }
    }

    public void setDeleteConversation(boolean deleteConversation) {
        this.deleteConversation = deleteConversation;
    }

    @Override
    public String toString() {
        return "V2NIMClearLocalMessageParams{" +
                "anchorTime=" + anchorTime +
                ", deleteConversation=" + deleteConversation +
                '}';
    }

    public V2NIMClearLocalMessageParams(long anchorTime, boolean deleteConversation) {
        this.anchorTime = anchorTime;
        this.deleteConversation = deleteConversation;
    }
}
