/*
 * Carries one segment of a streamed message: its text, when the message and this chunk were
 * produced, a type code and the chunk's index. The public constructor sets every field and only
 * getters follow, so values stay fixed after construction. The log text depends on LogSwitch,
 * which changes only how the content is rendered.
 */
package com.netease.nimlib.sdk.v2.message.model;

import com.netease.nimlib.log.LogSwitch;

import java.io.Serializable;

import unnamed.ValueLogHelper;
import unnamed.StringConcatUtils;

public class V2NIMMessageStreamChunk implements Serializable {
    private long chunkTime;
    private String content;
    private int index;
    private long messageTime;
    private int type;

    /**
     * Not reachable from other classes; apart from type, which is set to 0 here, the fields keep
     * Java defaults (null content, zero times and index).
     */
    private V2NIMMessageStreamChunk() {
        this.type = 0;
    }

    public V2NIMMessageStreamChunk(String content, long messageTime, long chunkTime, int type, int index) {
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
     * Content appears verbatim only when LogSwitch is enabled; the other branch routes it through
     * ValueLogHelper before the numeric fields.
     */
    @Override
    public String toString() {
        if (LogSwitch.isEnabled()) {
            // Builds the same layout as the other branch, ending with index and '}', but passes
            // content directly into the builder.
            return StringConcatUtils.appendIntAndChar(StringConcatUtils.newBuilder("V2NIMMessageStreamChunk{content='", this.content, "', messageTime=").append(this.messageTime).append(", chunkTime=").append(this.chunkTime).append(", type=").append(this.type).append(", index="), this.index, '}');
        }
        StringBuilder builder = new StringBuilder("V2NIMMessageStreamChunk{content='");
        // The quote and messageTime label are passed as a suffix, so the helper controls how the
        // content is rendered before the shared numeric tail.
        ValueLogHelper.appendWithSuffix(this.content, builder, "', messageTime=");
        return StringConcatUtils.appendIntAndChar(builder.append(this.messageTime).append(", chunkTime=").append(this.chunkTime).append(", type=").append(this.type).append(", index="), this.index, '}');
    }
}
