/*
 * Holds one piece of a streamed AI model reply: its text, a time value, a type code and an index.
 * All four are fixed by the public constructor because the class has no setters. toString either
 * prints every field or routes the text through LogTextHelper, depending on LogSwitch.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import com.netease.nimlib.log.LogSwitch;

import java.io.Serializable;

import unnamed.LogTextHelper;

public class V2NIMAIModelStreamCallChunk implements Serializable {
    private String content;

    private long chunkTime;

    private int type;

    private int index;

    @Override
    public String toString() {
        // In debug mode the raw content is concatenated as is. Otherwise only content goes through
        // LogTextHelper.appendMasked, while chunkTime, type and index are appended verbatim.
        if (LogSwitch.isDebugMode()) {
            return "V2NIMAIModelStreamCallChunk{" +
                    "content='" + content + '\'' +
                    ", chunkTime=" + chunkTime +
                    ", type=" + type +
                    ", index=" + index +
                    '}';
        } else {
            StringBuilder builder = new StringBuilder("V2NIMAIModelStreamCallChunk{content='");
            // The third argument is the separator that comes after content in the debug form, so
            // the builder continues directly with the chunkTime value afterwards.
            LogTextHelper.appendMasked(content, builder, "', chunkTime=");
            return builder.append(chunkTime)
                    .append(", type=").append(type)
                    .append(", index=").append(index)
                    .append('}').toString();
        }
    }

    public V2NIMAIModelStreamCallChunk(String content, long chunkTime, int type, int index) {
        this.content = content;
        this.chunkTime = chunkTime;
        this.type = type;
        this.index = index;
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

    public int getType() {
        return type;
    }

    /**
     * This private no-argument constructor leaves content null and the numbers at zero, and
     * outside code cannot call it.
     */
    private V2NIMAIModelStreamCallChunk() {

    }
}
