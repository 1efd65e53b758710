/*
 * Holds one chunk of a streamed AI message: its text, the message and chunk timestamps, a type
 * code and a position index. Only the constructors assign the fields; toString renders them in a
 * fixed order and uses LogSwitch to pick how the content is written.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.log.LogSwitch;

import java.io.Serializable;

import unnamed.ValueLogHelper;
import unnamed.StringConcatUtils;

public class NIMMessageAIStreamChunk implements Serializable {
    private String content;
    private long messageTime;
    private long chunkTime;
    /**
     * The 0 initializer only survives through the private no-argument constructor, because the
     * public one always overwrites it.
     */
    private int type = 0;
    private int index;

    public NIMMessageAIStreamChunk(String content, long messageTime, long chunkTime, int type, int index) {
        this.content = content;
        this.messageTime = messageTime;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }

    private NIMMessageAIStreamChunk() {
    }

    public long getChunkTime() {
        return chunkTime;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The switch is read on every call, so the output follows its current value.
        boolean logEnabled = LogSwitch.isEnabled();
        String content = this.content;
        if (logEnabled) {
            // Here the content goes in verbatim between single quotes, and the other fields follow
            // in the same order as in the other branch.
            return StringConcatUtils.finishWithInt(StringConcatUtils.newBuilder("NIMMessageAIStreamChunk{content='", content, "', messageTime=")
                    .append(messageTime).append(", chunkTime=").append(chunkTime).append(", type=").append(type)
                    .append(", index="), index, '}');
        }
        // with the log switch off, the content is written through ValueLogHelper
        final StringBuilder sb = new StringBuilder("NIMMessageAIStreamChunk{content='");
        ValueLogHelper.appendForLog(content, sb, "', messageTime=");
        return StringConcatUtils.finishWithInt(sb.append(messageTime).append(", chunkTime=").append(chunkTime).append(", type=")
                .append(type).append(", index="), index, '}');
    }
}
