/*
 * Carries the single operation type for an AI regenerate request, built either with the public
 * constructor or through Builder.
 */
package com.netease.nimlib.sdk.msg.params;

import com.netease.nimlib.sdk.msg.enums.NIMMessageAIRegenOpType;

import java.io.Serializable;

public class NIMMessageAIRegenParams implements Serializable {

    private NIMMessageAIRegenOpType operationType;

    private NIMMessageAIRegenParams() {
    }

    public NIMMessageAIRegenParams(NIMMessageAIRegenOpType operationType) {
        this.operationType = operationType;
    }

    public NIMMessageAIRegenOpType getOperationType() {
        return operationType;
    }

    public boolean isValid() {
        // Only a null operation type fails here; any enum value passes.
        return operationType != null;
    }

    public void setOperationType(NIMMessageAIRegenOpType operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        // A null operation type prints as the text null.
        return "NIMMessageAIRegenParams{" +
            "operationType=" + operationType +
            '}';
    }

    public static class Builder {
        /**
         * Stays null unless operationType() is called, so build() without it yields params whose
         * isValid() returns false.
         */
        private NIMMessageAIRegenOpType operationType;

        public NIMMessageAIRegenParams build() {
            return new NIMMessageAIRegenParams(operationType);
        }

        public Builder operationType(NIMMessageAIRegenOpType operationType) {
            this.operationType = operationType;
            return this;
        }
    }
}
