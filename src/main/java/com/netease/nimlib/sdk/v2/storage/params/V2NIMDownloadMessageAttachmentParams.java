/*
 * Carries the options for downloading a message attachment: the attachment, which variant to
 * fetch, a thumbnail size, the message client ID and a save path. Instances can only be made
 * through the nested builder, because the constructor is private. The builder takes the attachment
 * in its constructor and the other values through chained setters. Its build() passes them to the
 * private constructor, which fills in the source type when none was given. All fields are final,
 * so a built instance cannot be changed.
 */
package com.netease.nimlib.sdk.v2.storage.params;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.sdk.v2.storage.model.V2NIMSize;

/**
 * 下载附件参数
 */
public class V2NIMDownloadMessageAttachmentParams {

    private final V2NIMMessageAttachment attachment;

    private final V2NIMDownloadAttachmentType type;

    /**
     * Stays null unless the builder's thumbSize() was called.
     */
    private final V2NIMSize thumbSize;

    private final String messageClientId;

    private final String saveAs;

    private V2NIMDownloadMessageAttachmentParams(V2NIMMessageAttachment attachment, V2NIMDownloadAttachmentType type, V2NIMSize thumbSize, String messageClientId, String saveAs) {
        this.attachment = attachment;
        // A null type, including the builder's default when type() is never called, falls back to
        // the source type, so getType() never returns null.
        this.type = type == null ? V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE : type;
        this.thumbSize = thumbSize;
        this.messageClientId = messageClientId;
        this.saveAs = saveAs;
    }

    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    public String getMessageClientId() {
        return messageClientId;
    }

    public String getSaveAs() {
        return saveAs;
    }

    public V2NIMSize getThumbSize() {
        return thumbSize;
    }

    public V2NIMDownloadAttachmentType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "V2NIMDownloadMessageAttachmentParams{" +
                "attachment=" + attachment +
                ", type=" + type +
                ", thumbSize=" + thumbSize +
                ", messageClientId='" + messageClientId + '\'' +
                ", saveAs='" + saveAs + '\'' +
                '}';
    }


    /**
     * Mutable staging area for the params, where each setter stores its value and returns the same
     * builder for chaining. build() can be called repeatedly, each time producing a new params
     * object from the current values.
     */
    public static final class V2NIMDownloadMessageAttachmentParamsBuilder {
        private V2NIMDownloadAttachmentType type;
        private V2NIMSize thumbSize;
        private String messageClientId;
        private String saveAs;
        private V2NIMMessageAttachment attachment;

        /**
         * The attachment is the only value taken at construction; the other fields stay null until
         * their setters are called.
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder(V2NIMMessageAttachment attachment) {
            this.attachment = attachment;
        }

        /**
         * Passes the raw type, which may be null; the default to the source type is applied in the
         * params constructor, not here.
         */
        public V2NIMDownloadMessageAttachmentParams build() {
            return new V2NIMDownloadMessageAttachmentParams(attachment, type, thumbSize, messageClientId, saveAs);
        }

        public V2NIMDownloadMessageAttachmentParamsBuilder messageClientId(String messageClientId) {
            this.messageClientId = messageClientId;
            return this;
        }

        public V2NIMDownloadMessageAttachmentParamsBuilder saveAs(String saveAs) {
            this.saveAs = saveAs;
            return this;
        }

        public V2NIMDownloadMessageAttachmentParamsBuilder thumbSize(V2NIMSize thumbSize) {
            this.thumbSize = thumbSize;
            return this;
        }

        /**
         * Passing null is accepted and becomes the source type once build() runs.
         */
        public V2NIMDownloadMessageAttachmentParamsBuilder type(V2NIMDownloadAttachmentType type) {
            this.type = type;
            return this;
        }

    }
}
