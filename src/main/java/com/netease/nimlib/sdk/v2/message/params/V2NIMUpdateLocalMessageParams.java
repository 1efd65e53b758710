/*
 * Carries an optional set of changes for a locally stored message: sub-type, text, attachment,
 * local extension and sending state, where null means the field is left unchanged. Values arrive
 * through the five-argument constructor, the setters, or the nested builder, whose build passes
 * them to that constructor. isValid accepts the set only if at least one field is non-null, any
 * sub-type is not negative, and any sending state is succeeded or failed.
 */
package com.netease.nimlib.sdk.v2.message.params;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState;

/**
 * 更新本地消息参数。
 */
public class V2NIMUpdateLocalMessageParams {
    /**
     * 消息本地扩展字段
     */
    private String localExtension;
    /**
     * 消息子类型
     */
    private Integer subType;
    /**
     * 消息文本内容
     */
    private String text;
    /**
     * 消息附件
     */
    private V2NIMMessageAttachment attachment;
    /**
     * IM 发送状态，仅支持修改为成功或失败
     */
    private V2NIMMessageSendingState sendingState;

    /**
     * Arguments are stored as given, null included, with no checks here, so isValid is the only
     * place the rules are enforced.
     */
    public V2NIMUpdateLocalMessageParams(Integer subType, String text, V2NIMMessageAttachment attachment, String localExtension, V2NIMMessageSendingState sendingState) {
        this.subType = subType;
        this.text = text;
        this.attachment = attachment;
        this.localExtension = localExtension;
        this.sendingState = sendingState;
    }

    /**
     * 消息附件
     *
     * @return 可能为null
     */
    public V2NIMMessageAttachment getAttachment() {
        return this.attachment;
    }

    /**
     * 消息本地扩展字段
     *
     * @return 可能为null
     */
    public String getLocalExtension() {
        return this.localExtension;
    }

    /**
     * IM 发送状态，仅支持修改为成功或失败
     *
     * @return 可能为null
     */
    public V2NIMMessageSendingState getSendingState() {
        return this.sendingState;
    }

    /**
     * 消息子类型
     *
     * @return 可能为null
     */
    public Integer getSubType() {
        return this.subType;
    }

    /**
     * 消息文本内容
     *
     * @return 可能为null
     */
    public String getText() {
        return this.text;
    }

    /**
     * 消息更新参数是否有效，不能为空，必须满足一个及以上字段有更新
     *
     * @return 返回false表示无效，true表示有效。
     */
    public boolean isValid() {
        // A sub-type of -1 fails here, 0 or any positive value passes, and null skips the check
        // entirely.
        if (subType != null && subType < 0){
            return false;
        }
        // Only SUCCEEDED and FAILED pass this check; any other state returns false, while null
        // skips it.
        if (sendingState != null && sendingState != V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_SUCCEEDED && sendingState != V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED){
            return false;
        }
        // Reached only after both range checks pass; an object with every field null, such as one
        // from the no-argument constructor, returns false, while setting only text to "" returns
        // true because an empty string is not null.
        return subType != null || text != null || attachment != null || localExtension != null || sendingState != null;
    }

    /**
     * @param attachment 消息附件
     */
    public void setAttachment(V2NIMMessageAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * @param localExtension 消息本地扩展字段
     */
    public void setLocalExtension(String localExtension) {
        this.localExtension = localExtension;
    }

    /**
     * @param sendingState IM 发送状态，仅支持修改为成功或失败
     */
    public void setSendingState(V2NIMMessageSendingState sendingState) {
        this.sendingState = sendingState;
    }

    /**
     * @param subType 消息子类型
     */
    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    /**
     * @param text 消息文本内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Leaves all five fields null, so isValid returns false until at least one setter is called.
     */
    public V2NIMUpdateLocalMessageParams() {
    }

    /**
     * Each with method overwrites any earlier value and returns the same builder for chaining;
     * build can be called repeatedly, each call making a new params object from the builder's
     * current values.
     */
    public static class V2NIMUpdateLocalMessageParamsBuilder {
        private Integer subType;
        private String text;
        private V2NIMMessageAttachment attachment;
        private String localExtension;
        private V2NIMMessageSendingState sendingState;

        /**
         * Instances come only from the static builder().
         */
        private V2NIMUpdateLocalMessageParamsBuilder() {
        }

        public static V2NIMUpdateLocalMessageParamsBuilder builder() {
            return new V2NIMUpdateLocalMessageParamsBuilder();
        }

        public V2NIMUpdateLocalMessageParams build() {
            return new V2NIMUpdateLocalMessageParams(this.subType, this.text, this.attachment, this.localExtension, this.sendingState);
        }

        public V2NIMUpdateLocalMessageParamsBuilder withAttachment(V2NIMMessageAttachment attachment) {
            this.attachment = attachment;
            return this;
        }

        public V2NIMUpdateLocalMessageParamsBuilder withLocalExtension(String localExtension) {
            this.localExtension = localExtension;
            return this;
        }

        public V2NIMUpdateLocalMessageParamsBuilder withSendingState(V2NIMMessageSendingState sendingState) {
            this.sendingState = sendingState;
            return this;
        }

        public V2NIMUpdateLocalMessageParamsBuilder withSubType(Integer subType) {
            this.subType = subType;
            return this;
        }

        public V2NIMUpdateLocalMessageParamsBuilder withText(String text) {
            this.text = text;
            return this;
        }
    }
}
