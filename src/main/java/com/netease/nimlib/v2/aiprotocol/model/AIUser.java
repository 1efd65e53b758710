/*
 * Represents a user backed by an AI model, extending the shared BaseUser profile with a model type
 * and a decoded model configuration. The model type is stored twice: as the raw int returned by
 * getAIModelType, and as the deprecated enum produced by V2NIMAIModelType.typeOfValue. Only the
 * full constructor sets either of them. toString prints the full profile only when detail logging
 * is on.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.v2.ai.config.V2NIMAIModelConfig;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelType;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;

public class AIUser extends com.netease.nimlib.v2.user.model.BaseUser implements V2NIMAIUser {

    @Deprecated
    private V2NIMAIModelType modelType; // AI 类型，不推荐使用，请使用aiModelType

    /**
     * Holds the value exactly as passed in; getAIModelType returns it with no conversion.
     */
    private int aiModelType; // AI 模型类型


    private V2NIMAIModelConfig modelConfig; // AI 模型配置

    /**
     * Builds an empty-string profile with zero gender and times. The model type stays 0, and both
     * the deprecated enum and the config stay null.
     */
    private AIUser() {
        this("", "", "", "", "", "", "", 0, "", 0, 0);
    }

    /**
     * This shorter form leaves the model type at 0 and both the deprecated enum and the model
     * config null.
     */
    public AIUser(String accountId, String name, String avatar, String sign, String email, String birthday, String mobile, int gender, String serverExtension, long createTime, long updateTime) {
        super(accountId, name, avatar, sign, email, birthday, mobile, gender, serverExtension, createTime, updateTime);
    }

    public AIUser(String accountId, String name, String avatar, String sign, String email, String birthday, String mobile, int gender, String serverExtension, long createTime, long updateTime, int modelType, V2NIMAIModelConfig modelConfig) {
        super(accountId, name, avatar, sign, email, birthday, mobile, gender, serverExtension, createTime, updateTime);
        // Both type fields are derived from the same int, so they cannot drift apart after
        // construction.
        this.modelType = V2NIMAIModelType.typeOfValue(modelType);
        this.aiModelType = modelType;
        this.modelConfig = modelConfig;
    }

    @Override
    public int getAIModelType() {
        return aiModelType;
    }

    @Override
    public V2NIMAIModelConfig getModelConfig() {
        return modelConfig;
    }

    @Deprecated
    @Override
    public V2NIMAIModelType getModelType() {
        return modelType;
    }

    @Override
    public String toString() {
        // Both branches print the deprecated enum and the model config. Name, avatar, sign, email,
        // birthday, mobile, gender and extension appear only when detail logging is enabled.
        if (LogSwitch.isDetailLogEnabled()) {
            return "V2NIMAIUser{" +
                    "accountId='" + getAccountId() + '\'' +
                    ", name='" + getName() + '\'' +
                    ", avatar='" + getAvatar() + '\'' +
                    ", sign='" + getSign() + '\'' +
                    ", email='" + getEmail() + '\'' +
                    ", birthday='" + getBirthday() + '\'' +
                    ", mobile='" + getMobile() + '\'' +
                    ", gender=" + getGender() +
                    ", serverExtension='" + getServerExtension() + '\'' +
                    ", createTime=" + getCreateTime() +
                    ", updateTime=" + getUpdateTime() +
                    ", modelType=" + modelType +
                    ", modelConfig=" + modelConfig +
                    '}';
        } else {
            return "V2NIMAIUser{" +
                    "accountId='" + getAccountId() + '\'' +
                    ", createTime=" + getCreateTime() +
                    ", updateTime=" + getUpdateTime() +
                    ", modelType=" + modelType +
                    ", modelConfig=" + modelConfig +
                    '}';
        }
    }
}
