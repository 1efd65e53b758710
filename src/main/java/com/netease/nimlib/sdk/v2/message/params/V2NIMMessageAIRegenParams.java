/*
 * Holds the operation type for regenerating a local AI message. The type can be given through the
 * public constructor, the setter or the nested Builder, and isValid checks only that it is
 * present.
 */
package com.netease.nimlib.sdk.v2.message.params;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAIRegenOpType;

import java.io.Serializable;

/**
 * ai 本地消息重新生成参数
 */
public class V2NIMMessageAIRegenParams implements Serializable {

    /**
     * 操作类型
     */
    private V2NIMMessageAIRegenOpType operationType;

    public V2NIMMessageAIRegenParams(V2NIMMessageAIRegenOpType operationType) {
        this.operationType = operationType;
    }

    private V2NIMMessageAIRegenParams() {
    }

    /**
     * 获取操作类型
     */
    public V2NIMMessageAIRegenOpType getOperationType() {
        return operationType;
    }

    /**
     * 参数是否合法，内部使用
     */
    public boolean isValid() {
        // The type is the only rule: a null type, whether from the setter, the builder or the
        // private constructor, makes the parameters invalid.
        return operationType != null;
    }

    /**
     * 设置操作类型
     */
    public void setOperationType(V2NIMMessageAIRegenOpType operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        return "NIMMessageAIRegenParams{" +
                "operationType=" + operationType +
                '}';
    }

    /**
     * V2NIMMessageAIRegenParams 构造类
     */
    public static class Builder {
        private V2NIMMessageAIRegenOpType operationType;

        /**
         * 构造 V2NIMMessageAIRegenParams
         */
        public V2NIMMessageAIRegenParams build() {
            // An operation type never given to the builder stays null, so build still returns an
            // object, but that object fails isValid.
            V2NIMMessageAIRegenParams regenParams = new V2NIMMessageAIRegenParams(operationType);
            return regenParams;
        }

        /**
         * 设置操作类型
         *
         * @param operationType 操作类型
         * @return V2NIMMessageAIRegenParams.Builder
         */
        public V2NIMMessageAIRegenParams.Builder operationType(V2NIMMessageAIRegenOpType operationType) {
            this.operationType = operationType;
            return this;
        }
    }
}
