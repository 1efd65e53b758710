/*
 * Describes how to stop an AI streaming message: an operation type and, for the update operation,
 * the text to store afterwards. Objects come from either public constructor or from the Builder.
 * The Builder fixes the type at creation and optionally takes the update content, and setters can
 * change both fields later. isValid ties the two fields together.
 */
package com.netease.nimlib.sdk.v2.message.params;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIStreamStopOpType;

import java.io.Serializable;

/**
 * ai 流式停止参数
 */
public class V2NIMMessageAIStreamStopParams implements Serializable {

    /**
     * 操作类型{@link V2NIMMessageAIStreamStopOpType}
     */
    private V2NIMMessageAIStreamStopOpType operationType;

    /**
     * 需要在停止后更新的消息内容
     */
    private String updateContent;

    public V2NIMMessageAIStreamStopParams(V2NIMMessageAIStreamStopOpType operationType, String updateContent) {
        this.operationType = operationType;
        this.updateContent = updateContent;
    }

    /**
     * Leaves updateContent null, which is valid for every type except the update operation.
     */
    public V2NIMMessageAIStreamStopParams(V2NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    private V2NIMMessageAIStreamStopParams() {
    }

    /**
     * 获取操作类型
     *
     * @return 操作类型 {@link V2NIMMessageAIStreamStopOpType}
     */
    public V2NIMMessageAIStreamStopOpType getOperationType() {
        return operationType;
    }

    /**
     * 获取更新的内容
     *
     * @return 更新的内容
     */
    public String getUpdateContent() {
        return updateContent;
    }

    /**
     * 参数是否合法，内部使用
     *
     * @return true 有效 false 无效
     */
    public boolean isValid() {
        // A missing type is always invalid.
        if (operationType == null) {
            return false;
        }
        // Content is required only for the update operation. An update with null or empty content
        // fails, while any other type passes whatever the content is.
        return operationType != V2NIMMessageAIStreamStopOpType.V2NIM_MESSAGE_AI_STREAM_STOP_OP_UPDATE
                || !TextUtils.isEmpty(updateContent);
    }

    /**
     * 设置操作类型 {@link V2NIMMessageAIStreamStopOpType}
     *
     * @param operationType 操作类型 {@link V2NIMMessageAIStreamStopOpType}
     */
    public void setOperationType(V2NIMMessageAIStreamStopOpType operationType) {
        this.operationType = operationType;
    }

    /**
     * 设置更新的内容
     *
     * @param updateContent 更新的内容
     */
    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public String toString() {
        return "NIMMessageAIStreamStopParams{" +
                "operationType=" + operationType +
                ", updateContent=" + updateContent +
                '}';
    }

    /**
     * V2NIMMessageAIStreamStopParams 构造类
     */
    public static class Builder {
        /**
         * 操作类型{@link V2NIMMessageAIStreamStopOpType}
         */
        private final V2NIMMessageAIStreamStopOpType operationType;
        /**
         * 需要在停止后更新的消息内容
         */
        private String updateContent;

        /**
         * The type is final in the builder, so it can only be chosen here. It is not checked, and
         * a null type produces parameters that fail isValid.
         */
        public Builder(V2NIMMessageAIStreamStopOpType operationType) {
            this.operationType = operationType;
        }

        /**
         * 构造 V2NIMMessageAIStreamStopParams
         *
         * @return V2NIMMessageAIStreamStopParams
         */
        public V2NIMMessageAIStreamStopParams build() {
            // Unset content is passed on as null, so an update-type object built without
            // updateContent is invalid.
            return new V2NIMMessageAIStreamStopParams(operationType, updateContent);
        }


        /**
         * 设置更新的内容
         *
         * @param updateContent 需要在停止后更新的消息内容
         * @return V2NIMMessageAIStreamStopParams.Builder
         */
        public V2NIMMessageAIStreamStopParams.Builder updateContent(String updateContent) {
            this.updateContent = updateContent;
            return this;
        }
    }
}
