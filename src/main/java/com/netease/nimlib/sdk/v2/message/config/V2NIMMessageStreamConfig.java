/*
 * Mutable stream state for a message: a status, the last chunk received and an optional list of
 * RAG entries. The constructors set as many of these as are given, and the setters can replace any
 * of them later. Unlike the builder-based configs, nothing is checked or copied.
 */
package com.netease.nimlib.sdk.v2.message.config;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageStreamStatus;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStreamChunk;

import java.io.Serializable;
import java.util.List;

public class V2NIMMessageStreamConfig implements Serializable {
    /**
     * Every constructor assigns status, so this initializer is always overwritten during
     * construction. The no-arg constructor ends with NONE, not STREAMING.
     */
    private V2NIMMessageStreamStatus status = V2NIMMessageStreamStatus.V2NIM_MESSAGE_STREAM_STATUS_STREAMING;
    private V2NIMMessageStreamChunk lastChunk;
    private List<V2NIMAIRAGInfo> rags;

    public V2NIMMessageStreamConfig() {
        this.status = V2NIMMessageStreamStatus.V2NIM_MESSAGE_STREAM_STATUS_NONE;
    }

    /**
     * Stores the given status as is, including null; lastChunk and rags stay null.
     */
    public V2NIMMessageStreamConfig(V2NIMMessageStreamStatus status) {
        this.status = status;
    }

    public V2NIMMessageStreamConfig(V2NIMMessageStreamStatus status, V2NIMMessageStreamChunk lastChunk) {
        this.status = status;
        this.lastChunk = lastChunk;
    }

    /**
     * The list is kept by reference, so changes made to it by the caller appear through getRags.
     */
    public V2NIMMessageStreamConfig(V2NIMMessageStreamStatus status, V2NIMMessageStreamChunk lastChunk, List<V2NIMAIRAGInfo> rags) {
        this.status = status;
        this.lastChunk = lastChunk;
        this.rags = rags;
    }

    public V2NIMMessageStreamChunk getLastChunk() {
        return lastChunk;
    }

    public List<V2NIMAIRAGInfo> getRags() {
        return rags;
    }

    public V2NIMMessageStreamStatus getStatus() {
        return status;
    }

    public void setLastChunk(V2NIMMessageStreamChunk lastChunk) {
        this.lastChunk = lastChunk;
    }
    /**
     * Replaces the whole list reference; passing null clears it.
     */
    public void setRags(List<V2NIMAIRAGInfo> rags) {
        this.rags = rags;
    }

    public void setStatus(V2NIMMessageStreamStatus status) {
        this.status = status;
    }
}
