/*
 * Adapts an NIMAIModelCallResult to the V2NIMAIModelCallResult interface. The constructor copies
 * every field once into V2 types, and the getters then return those copies without further
 * conversion. Along with the code, ids, content, RAG list and timestamp, it carries over the
 * stream flag and stream status. toString masks the content text unless content logging is
 * switched on.
 */
package com.netease.nimlib.v2.aiprotocol.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelStreamCallStatus;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelStreamCallStatus;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMAIModelCallResult;
import com.netease.nimlib.util.ContentStringifier;

import java.util.ArrayList;
import java.util.List;

public class AIModelCallResult implements V2NIMAIModelCallResult {
    
    /**
     * 200 survives only through the no-arg constructor; the copying constructor always overwrites
     * it with the source code.
     */
    private int code = 200;
    private String accountId;
    private String requestId;
    private boolean aiStream = false;
    /**
     * Starts as NONE and stays NONE when the source status is null.
     */
    private V2NIMAIModelStreamCallStatus aiStreamStatus = V2NIMAIModelStreamCallStatus.V2NIM_AI_MODEL_STREAM_CALL_STATUS_NONE;
    private V2NIMAIModelCallContent content;
    private List<V2NIMAIRAGInfo> aiRAGs;
    private long timestamp;
    
    /**
     * result must be non-null, because its getters are called without a check.
     */
    public AIModelCallResult(NIMAIModelCallResult result) {
        this.code = result.getCode();
        this.accountId = result.getAccountId();
        this.requestId = result.getRequestId();
        if (result.getContent() != null) {
            // Content is rebuilt as a new V2 object from msg and type. A null source leaves
            // content null.
            this.content = new V2NIMAIModelCallContent(result.getContent().getMsg(), result.getContent().getType());
        }
        List<NIMAIRAGInfo> aiRAGs = result.getAIRAGs();
        // A null source list stays null, while an empty one becomes an empty ArrayList, so callers
        // can tell "no RAG data" from "zero items".
        if (aiRAGs != null) {
            this.aiRAGs = new ArrayList<>();
            for (NIMAIRAGInfo aiRAG : aiRAGs) {
                this.aiRAGs.add(new V2NIMAIRAGInfo(aiRAG.getName(), aiRAG.getIcon(), aiRAG.getTitle(), aiRAG.getDescription(), aiRAG.getTime(), aiRAG.getUrl()));
            }
        }
        this.timestamp = result.getTimestamp();
        this.aiStream = result.isAIStream();
        NIMAIModelStreamCallStatus nimAIStreamStatus = result.getAIStreamStatus();
        if (nimAIStreamStatus != null) {
            // The status is mapped by its numeric value through typeOfValue, so the conversion
            // relies on the two status enums sharing the same values.
            this.aiStreamStatus = V2NIMAIModelStreamCallStatus.typeOfValue(nimAIStreamStatus.getValue());
        }
    }
    
    @Override
    public List<V2NIMAIRAGInfo> getAIRAGs() {
        return aiRAGs;
    }
    
    @Override
    public V2NIMAIModelStreamCallStatus getAIStreamStatus() {
        return aiStreamStatus;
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
    public V2NIMAIModelCallContent getContent() {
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
    public boolean isAIStream() {
        return aiStream;
    }
    
    @Override
    public String toString() {
        // With content logging on, content prints through its own toString. Otherwise it goes
        // through ContentStringifier.toLogString. The RAG list and the ids print the same way in
        // both branches.
        if (LogSwitch.isContentLogEnabled()) {
            return "V2NIMAIModelCallResult{" +
                    "code=" + code + 
                    ", accountId='" + accountId + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", aiStream=" + aiStream +
                    ", aiStreamStatus=" + aiStreamStatus +
                    ", content=" + content +
                    ", aiRAGs=" + aiRAGs +
                    ", timestamp=" + timestamp + 
                    '}';
        } else {
            return "V2NIMAIModelCallResult{" +
                    "code=" + code +
                    ", accountId='" + accountId + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", aiStream=" + aiStream +
                    ", aiStreamStatus=" + aiStreamStatus +
                    ", content=" + ContentStringifier.toLogString(content) +
                    ", aiRAGs=" + aiRAGs +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }

    /**
     * Leaves every field at its declared default: code 200, stream off, status NONE, timestamp 0,
     * and null ids, content and RAG list.
     */
    public AIModelCallResult() {
    }
}
