/*
 * Extends the UserInfo2 profile with an AI model type and a model configuration, which are filled
 * through setters and exposed through the NIMAIUser getters. toString always writes the account,
 * update time, model type and model config. The profile fields are written only when LogSwitch is
 * enabled.
 */
package com.netease.nimlib.ai.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.privacy.PrivacyMasker;
import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;
import com.netease.nimlib.sdk.ai.model.NIMAIUser;
import com.netease.nimlib.user.UserInfo2;

public class AIUser extends UserInfo2 implements NIMAIUser {
    /**
     * This stays null until setModelType is called; toString then prints "modelType=null".
     */
    private NIMAIModelType modelType;

    private NIMAIModelConfig modelConfig;

    @Override
    public NIMAIModelConfig getModelConfig() {
        return modelConfig;
    }

    public void setModelConfig(NIMAIModelConfig modelConfig) {
        this.modelConfig = modelConfig;
    }

    @Override
    public NIMAIModelType getModelType() {
        return modelType;
    }

    public void setModelType(NIMAIModelType modelType) {
        this.modelType = modelType;
    }

    /**
     * When LogSwitch is off, the output holds only the accountId, updateTime, modelType and
     * modelConfig. The name, avatar, signature, email, birthday, mobile, gender and extension are
     * added only in the enabled branch, and the name is passed through PrivacyMasker.mask first.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NIMAIUser{");
        sb.append("accountId='").append(getAccount()).append('\'');
        if (LogSwitch.isEnabled()) {
            sb.append(", name='").append(PrivacyMasker.mask((CharSequence) getName())).append('\'');
            sb.append(", avatar='").append(getAvatar()).append('\'');
            sb.append(", sign='").append(getSignature()).append('\'');
            sb.append(", email='").append(getEmail()).append('\'');
            sb.append(", birthday='").append(getBirthday()).append('\'');
            sb.append(", mobile='").append(getMobile()).append('\'');
            sb.append(", gender=").append(getGenderValue());
            sb.append(", ex='").append(getExtension()).append('\'');
        }
        sb.append(", updateTime=").append(getUpdateTimestamp());
        sb.append(", modelType=").append(modelType);
        sb.append(", modelConfig=").append(modelConfig);
        sb.append('}');
        return sb.toString();
    }

}
