/*
 * Describes how an AI stream is stopped: an operation type and, for the update operation,
 * replacement content. isValid() checks that pairing, and Builder takes the type up front while
 * the content stays optional.
 */
package com.netease.nimlib.sdk.msg.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.enums.NIMMessageAIStreamStopOpType;

import java.io.Serializable;

import unnamed.StringConcatUtils;

public class NIMMessageAIStreamStopParams implements Serializable {

    private NIMMessageAIStreamStopOpType operationType;
    /**
     * Read by isValid() only when the type is UPDATE; other operation types pass validation
     * whatever this holds.
     */
    private String updateContent;

    private NIMMessageAIStreamStopParams() {
    }

    public NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    public NIMMessageAIStreamStopParams(NIMMessageAIStreamStopOpType operationType, String updateContent) {
        this.operationType = operationType;
        this.updateContent = updateContent;
    }

    public NIMMessageAIStreamStopOpType getOperationType() {
        return operationType;
    }

    /**
     * 操作类型为 {@link NIMMessageAIStreamStopOpType#NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE} 时，{@code UpdateContent} 不能为空
     */
    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isValid() {
        // A missing type fails before anything else is checked.
        if (operationType == null) return false;

        if (operationType == NIMMessageAIStreamStopOpType.NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE) {
            // TextUtils.isEmpty treats null and "" alike, so Builder(UPDATE).build() is invalid
            // while Builder(UPDATE).updateContent("hi").build() is valid.
            return !TextUtils.isEmpty(updateContent);
        }

        // Any other non-null type is valid even when the content is null.
        return true;
    }

    public void setOperationType(NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public String toString() {
        return StringConcatUtils.finishWithString(new StringBuilder("NIMMessageAIStreamStopParams{operationType=").append(operationType)
                .append(", updateContent="), updateContent, '}');
    }

    public static class Builder {
        /**
         * Final and set only by the constructor, so every params object built from this Builder
         * gets the type passed in, which may still be null.
         */
        private final NIMMessageAIStreamStopOpType operationType;
        private String updateContent;

        public Builder(NIMMessageAIStreamStopOpType operationType) {
            this.operationType = operationType;
        }

        public NIMMessageAIStreamStopParams build() {
            return new NIMMessageAIStreamStopParams(operationType, updateContent);
        }

        public Builder updateContent(String updateContent) {
            this.updateContent = updateContent;
            return this;
        }
    }
}
