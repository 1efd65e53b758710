/*
 * Holds one piece of an AI-streamed message: its text, the message time, the chunk's own time, a
 * type code and the chunk's position index. All fields are set once by the public constructor and
 * only read afterwards through getters, so an instance does not change after it is built. toString
 * chooses between two renderings of the text, depending on the log switch.
 */
package com.netease.nimlib.sdk.v2.message.model;

import com.netease.nimlib.log.LogSwitch;

import java.io.Serializable;

import unnamed.ValueLogHelper;
import unnamed.StringConcatUtils;

public class V2NIMMessageAIStreamChunk implements Serializable {
    private long chunkTime;
    private String content;
    private int index;
    private long messageTime;
    private int type;

    /**
     * Can only be called from inside the class; it leaves content null and both times and index at
     * zero, and sets type to 0 explicitly.
     */
    private V2NIMMessageAIStreamChunk() {
        this.type = 0;
    }

    public V2NIMMessageAIStreamChunk(String content, long messageTime, long chunkTime, int type, int index) {
        this.content = content;
        this.messageTime = messageTime;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
    }

    public long getChunkTime() {
        return this.chunkTime;
    }

    public String getContent() {
        return this.content;
    }

    public int getIndex() {
        return this.index;
    }

    public long getMessageTime() {
        return this.messageTime;
    }

    public int getType() {
        return this.type;
    }

    /**
     * When LogSwitch is on the content is written raw; otherwise it goes through ValueLogHelper so log
     * output can differ by switch state.
     */
    @Override
    public String toString() {
        if (LogSwitch.isEnabled()) {
            // Fields appear in a fixed order: content, messageTime, chunkTime, type, then index
            // and the closing brace.
            return StringConcatUtils.appendIntAndChar(StringConcatUtils.newBuilder("V2NIMMessageAIStreamChunk{content='", this.content, "', messageTime=").append(this.messageTime).append(", chunkTime=").append(this.chunkTime).append(", type=").append(this.type).append(", index="), this.index, '}');
        }
        StringBuilder builder = new StringBuilder("V2NIMMessageAIStreamChunk{content='");
        // The suffix carries the closing quote and the next label, so the numeric appends that
        // follow match the enabled branch field for field.
        ValueLogHelper.appendWithSuffix(this.content, builder, "', messageTime=");
        return StringConcatUtils.appendIntAndChar(builder.append(this.messageTime).append(", chunkTime=").append(this.chunkTime).append(", type=").append(this.type).append(", index="), this.index, '}');
    }
}
