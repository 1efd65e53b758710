/*
 * Adapts an NIMAIModelStreamCallResult, one step of a streamed AI reply, to
 * V2NIMAIModelStreamCallResult by copying its fields in the constructor. The V2 content keeps the
 * source content's msg and type plus only its last chunk, converted to a
 * V2NIMAIModelStreamCallChunk. The getters return these copies, and toString masks the content
 * unless content logging is on.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.ai.model.NIMAIModelStreamCallChunk;
import com.netease.nimlib.sdk.ai.model.NIMAIModelStreamCallContent;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.result.NIMAIModelStreamCallResult;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIModelStreamCallChunk;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIModelStreamCallContent;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelStreamCallResult;
import com.netease.nimlib.util.ContentStringifier;

import java.util.ArrayList;
import java.util.List;

public class AIModelStreamCallResult implements V2NIMAIModelStreamCallResult {
    
    /**
     * Unlike the non-stream result, code has no declared default, so the no-arg constructor leaves
     * it at 0.
     */
    private int code;
    private String accountId;
    private String requestId;
    private V2NIMAIModelStreamCallContent content;
    private List<V2NIMAIRAGInfo> aiRAGs;
    private long timestamp;
    
    /**
     * result must be non-null, because its getters are called without a check.
     */
    public AIModelStreamCallResult(NIMAIModelStreamCallResult result) {
        this.code = result.getCode();
        this.accountId = result.getAccountId();
        this.requestId = result.getRequestId();
        NIMAIModelStreamCallContent content = result.getContent();
        if (content != null) {
            // Only the last chunk is copied. chunk2 stays null when the source has none, and the
            // V2 content is still built, carrying a null chunk.
            NIMAIModelStreamCallChunk chunk = content.getLastChunk();
            V2NIMAIModelStreamCallChunk chunk2 = null;
            if (chunk != null) {
                // The chunk text, chunk time, type and index are passed in the order the V2 chunk
                // constructor expects.
                chunk2 = new V2NIMAIModelStreamCallChunk(chunk.getContent(), chunk.getChunkTime(), chunk.getType(), chunk.getIndex());
            }
            this.content = new V2NIMAIModelStreamCallContent(content.getMsg(), content.getType(), chunk2);
        }
        List<NIMAIRAGInfo> aiRAGs = result.getAIRAGs();
        // A null source list stays null and an empty one becomes an empty list, keeping the two
        // cases apart.
        if (aiRAGs != null) {
            this.aiRAGs = new ArrayList<>();
            for (NIMAIRAGInfo aiRAG : aiRAGs) {
                this.aiRAGs.add(new V2NIMAIRAGInfo(aiRAG.getName(), aiRAG.getIcon(), aiRAG.getTitle(), aiRAG.getDescription(), aiRAG.getTime(), aiRAG.getUrl()));
            }
        }
        this.timestamp = result.getTimestamp();
    }
    
    @Override
    public List<V2NIMAIRAGInfo> getAIRAGs() {
        return aiRAGs;
    }
    
    @Override
    public String getAccountId() {
        return accountId;
    }
    
    @Override
    public int getCode() {
        return code;
    }
    
    @Override
    public V2NIMAIModelStreamCallContent getContent() {
        return content;
    }
    
    @Override
    public String getRequestId() {
        return requestId;
    }
    
    @Override
    public long getTimestamp() {
        return timestamp;
    }
    
    @Override
    public String toString() {
        // Content prints raw only when content logging is on. Otherwise
        // ContentStringifier.toLogString renders it, and all other fields print the same in both
        // branches.
        if (LogSwitch.isContentLogEnabled()) {
            return "V2NIMAIModelStreamCallResult{" +
                    "code=" + code +
                    ", accountId='" + accountId + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", content=" + content +
                    ", aiRAGs=" + aiRAGs +
                    ", timestamp=" + timestamp +
                    '}';
        } else {
            return "V2NIMAIModelStreamCallResult{" +
                    "code=" + code +
                    ", accountId='" + accountId + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", content=" + ContentStringifier.toLogString(content) +
                    ", aiRAGs=" + aiRAGs +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }

    /**
     * Leaves code and timestamp at 0 and the ids, content and RAG list null.
     */
    public AIModelStreamCallResult() {
    }
}
