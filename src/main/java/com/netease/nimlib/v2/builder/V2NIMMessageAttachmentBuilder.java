/*
 * Builds a message attachment by collecting a message type, a raw attachment string and an
 * optional sub-type, then passing all three to the MessageRecord singleton. Start with the static
 * builder. Call subType any number of times before build; only the last value counts, and it
 * defaults to 0.
 */
package com.netease.nimlib.v2.builder;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.v2.local.session.MessageRecord;

public class V2NIMMessageAttachmentBuilder {

    private final V2NIMMessageType messageType;
    private final String raw;
    private int subType = 0;

    /**
     * Leaves both final fields null; the static builder uses the two-argument constructor instead.
     */
    private V2NIMMessageAttachmentBuilder() {
        this.messageType = null;
        this.raw = null;
    }

    public static V2NIMMessageAttachmentBuilder builder(V2NIMMessageType type, String raw) {
        return new V2NIMMessageAttachmentBuilder(type, raw);
    }

    public V2NIMMessageAttachment build() {
        // Each call asks MessageRecord again with the current fields, so calling build twice gives
        // two separately created attachments.
        return MessageRecord.getInstance().createAttachment(messageType, subType, raw);
    }

    public V2NIMMessageAttachmentBuilder subType(int subType) {
        this.subType = subType;
        return this;
    }

    private V2NIMMessageAttachmentBuilder(V2NIMMessageType messageType, String raw) {
        this.messageType = messageType;
        this.raw = raw;
    }
}
