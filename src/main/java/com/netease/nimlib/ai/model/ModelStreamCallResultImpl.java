/*
 * Mutable holder for one streaming model-call result: a code, account and request ids, a streaming
 * content object, RAG info and a timestamp. It is built with the no-argument constructor and
 * filled through setters. copy() produces a second instance carrying the same values. toString
 * switches its content rendering on LogSwitch.
 */
package com.netease.nimlib.ai.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.ai.model.NIMAIModelStreamCallContent;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.result.NIMAIModelStreamCallResult;
import com.netease.nimlib.util.ContentStringifier;

import java.util.List;

public class ModelStreamCallResultImpl implements NIMAIModelStreamCallResult {

    /**
     * No initializer is present, so the code reads 0 until setCode runs, unlike the non-streaming
     * result, which starts at 200.
     */
    private int code;
    private String accountId;
    private String requestId;
    private NIMAIModelStreamCallContent content;
    private List<NIMAIRAGInfo> aiRags;
    private long timestamp;

    /**
     * This is a shallow copy: the new instance shares the same content object and RAG list
     * references, so changing either through one instance affects the other. Reassigning a field
     * with a setter on the copy leaves the original untouched.
     */
    public ModelStreamCallResultImpl copy() {
        ModelStreamCallResultImpl copy = new ModelStreamCallResultImpl();
        copy.code = this.code;
        copy.accountId = this.accountId;
        copy.requestId = this.requestId;
        copy.content = this.content;
        copy.aiRags = this.aiRags;
        copy.timestamp = this.timestamp;
        return copy;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public List<NIMAIRAGInfo> getAIRAGs() {
        return aiRags;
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
    public NIMAIModelStreamCallContent getContent() {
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

    /**
     * When LogSwitch is enabled, content is appended through its own toString; otherwise it is
     * rendered by ContentStringifier.stringify. The RAG list, ids, code and timestamp print the
     * same way in both branches.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NIMAIModelStreamCallResultImpl{");
        sb.append("code=").append(code);
        sb.append(", accountId='").append(accountId).append('\'');
        sb.append(", requestId='").append(requestId).append('\'');
        if (LogSwitch.isEnabled()) {
            sb.append(", content=").append(content);
            sb.append(", aiRAGs=").append(aiRags);
        } else {
            sb.append(", content=").append(ContentStringifier.stringify(content));
            sb.append(", aiRAGs=").append(aiRags);
        }
        sb.append(", timestamp=").append(timestamp);
        sb.append('}');
        return sb.toString();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setContent(NIMAIModelStreamCallContent content) {
        this.content = content;
    }

    public void setAIRAGs(List<NIMAIRAGInfo> aiRags) {
        this.aiRags = aiRags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
