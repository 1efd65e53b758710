/*
 * Holds the outcome of one AI model call: a result code, the account and request ids, the returned
 * content, an optional list of RAG info entries, a streaming flag with its stream status, and a
 * timestamp. The four-argument constructor fills the identity and content fields, and the setters
 * add the streaming and timestamp data afterwards. The getters only return what was stored.
 * toString builds a log line whose content rendering depends on LogSwitch.
 */
package com.netease.nimlib.ai.model;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelStreamCallStatus;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.netease.nimlib.sdk.ai.result.NIMAIModelCallResult;
import com.netease.nimlib.util.ContentStringifier;

import java.util.List;

public class AIAgentChatResult implements NIMAIModelCallResult {

    /**
     * The no-argument constructor leaves the code at 200, while the four-argument constructor
     * replaces it with whatever code it is given.
     */
    private int code = 200;
    private String accountId;
    private String requestId;

    private boolean aiStream = false;

    /**
     * The status starts as NONE and stays there unless setAIStreamStatus is called; it is set
     * independently of the aiStream flag, so the two can disagree.
     */
    private NIMAIModelStreamCallStatus aiStreamStatus = NIMAIModelStreamCallStatus.NIM_AI_MODEL_STREAM_CALL_STATUS_NONE;
    private NIMAIModelCallContent content;
    private List<NIMAIRAGInfo> aiRags;
    private long timestamp;

    public AIAgentChatResult() {
    }

    /**
     * The timestamp, stream flag, stream status and RAG list are not set here; for example, the
     * timestamp reads 0 until setTimestamp runs.
     */
    public AIAgentChatResult(int code, String accountId, String requestId, NIMAIModelCallContent content) {
        this.code = code;
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public void setAIStreamStatus(NIMAIModelStreamCallStatus aiStreamStatus) {
        this.aiStreamStatus = aiStreamStatus;
    }

    /**
     * The caller's list reference is stored as given and returned by getAIRAGs, so later changes
     * to that list show through this result.
     */
    public void setAIRAGs(List<NIMAIRAGInfo> aiRags) {
        this.aiRags = aiRags;
    }

    @Override
    public List<NIMAIRAGInfo> getAIRAGs() {
        return aiRags;
    }

    @Override
    public NIMAIModelStreamCallStatus getAIStreamStatus() {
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
    public NIMAIModelCallContent getContent() {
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

    /**
     * When LogSwitch is enabled, content is appended through its own toString; otherwise it goes
     * through ContentStringifier.stringify, and the stream status moves to after the RAG list. The
     * code, ids, stream flag and timestamp appear in both branches.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NIMAIModelCallResult{");
        sb.append("code=").append(code);
        sb.append(", accountId='").append(accountId).append('\'');
        sb.append(", requestId='").append(requestId).append('\'');
        sb.append(", aiStream=").append(aiStream);
        if (LogSwitch.isEnabled()) {
            sb.append(", aiStreamStatus=").append(aiStreamStatus);
            sb.append(", content=").append(content);
            sb.append(", aiRAGs=").append(aiRags);
        } else {
            sb.append(", content=").append(ContentStringifier.stringify(content));
            sb.append(", aiRAGs=").append(aiRags);
            sb.append(", aiStreamStatus=").append(aiStreamStatus);
        }
        sb.append(", timestamp=").append(timestamp);
        sb.append('}');
        return sb.toString();
    }

}
