/*
 * Tracks the streaming status of a message together with its most recent chunk and an optional
 * list of RAG info entries. All three fields are mutable through setters, and copy() builds a new
 * config from the current references.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.msg.enums.NIMMessageStreamStatus;

import java.io.Serializable;
import java.util.List;

public class NIMMessageStreamConfig implements Serializable {

    /**
     * Starts at NONE, but the constructors and setStatus accept null, a case that getStatus
     * covers.
     */
    private NIMMessageStreamStatus status = NIMMessageStreamStatus.NIM_MESSAGE_STREAM_STATUS_NONE;

    private NIMMessageStreamChunk lastChunk;

    private List<NIMAIRAGInfo> rags;

    public NIMMessageStreamConfig() {

    }

    public NIMMessageStreamConfig(NIMMessageStreamStatus status) {
        this.status = status;
    }

    public NIMMessageStreamConfig(NIMMessageStreamStatus status, NIMMessageStreamChunk lastChunk) {
        this.status = status;
        this.lastChunk = lastChunk;
    }

    public NIMMessageStreamConfig(NIMMessageStreamStatus status, NIMMessageStreamChunk lastChunk, List<NIMAIRAGInfo> rags) {
        this.status = status;
        this.lastChunk = lastChunk;
        this.rags = rags;
    }

    public NIMMessageStreamConfig copy() {
        // This is a shallow copy: the new config shares the same chunk object and the same rags
        // list, so a change to that list through either config shows in both.
        return new NIMMessageStreamConfig(this.status, this.lastChunk, this.rags);
    }

    public NIMMessageStreamChunk getLastChunk() {
        return lastChunk;
    }

    public List<NIMAIRAGInfo> getRags() {
        return rags;
    }

    public NIMMessageStreamStatus getStatus() {
        // A null status, for example after setStatus(null), is reported as NONE instead of null.
        return status == null ? NIMMessageStreamStatus.NIM_MESSAGE_STREAM_STATUS_NONE : status;
    }

    public void setLastChunk(NIMMessageStreamChunk lastChunk) {
        this.lastChunk = lastChunk;
    }

    public void setRags(List<NIMAIRAGInfo> rags) {
        this.rags = rags;
    }

    public void setStatus(NIMMessageStreamStatus status) {
        this.status = status;
    }
}
