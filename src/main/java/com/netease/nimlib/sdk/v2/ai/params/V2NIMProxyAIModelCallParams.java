/*
 * Collects everything needed for a proxied AI model call: account and request IDs, the main
 * content, optional context messages, prompt variables, model settings, antispam settings and a
 * streaming flag. The three identifying fields are final and set once in the constructor, while
 * the rest have setters. The nested Builder gathers all values and hands them over in build.
 * Nothing is checked at construction time, so callers run isValid, which delegates to the content
 * and message validators and stops at the first failure.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.v2.ai.config.V2NIMProxyAICallAntispamConfig;

import java.util.List;

/**
 * 调用AI代理模型参数
 */
public class V2NIMProxyAIModelCallParams {
    /**
     * Tag used for every error that isValid logs.
     */
    private static final String TAG = "V2NIMProxyAIModelCallParams";

    private final String accountId;

    private final String requestId;

    private final V2NIMAIModelCallContent content;

    private List<V2NIMAIModelCallMessage> messages;

    private String promptVariables;

    private V2NIMAIModelConfigParams modelConfigParams;

    private V2NIMProxyAICallAntispamConfig antispamConfig;

    /**
     * Defaults to false, both in the public constructor and in the Builder.
     */
    private boolean aiStream;

    public V2NIMProxyAIModelCallParams(String accountId, String requestId, V2NIMAIModelCallContent content) {
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
        this.aiStream = false;
    }

    public List<V2NIMAIModelCallMessage> getMessages() {
        return messages;
    }

    /**
     * Stores the list reference as given, so later changes to that list are seen by isValid and
     * getMessages.
     */
    public void setMessages(List<V2NIMAIModelCallMessage> messages) {
        this.messages = messages;
    }

    public String getPromptVariables() {
        return promptVariables;
    }

    public void setPromptVariables(String promptVariables) {
        this.promptVariables = promptVariables;
    }

    public V2NIMAIModelConfigParams getModelConfigParams() {
        return modelConfigParams;
    }

    public void setModelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
        this.modelConfigParams = modelConfigParams;
    }

    public V2NIMProxyAICallAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public void setAntispamConfig(V2NIMProxyAICallAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    /**
     * This private no-argument constructor passes three nulls, so such an instance would fail
     * isValid at the accountId check.
     */
    private V2NIMProxyAIModelCallParams() {
        this(null, null, null);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * 消息内容
     */
    public V2NIMAIModelCallContent getContent() {
        return content;
    }

    /**
     * Checks run in a fixed order, and the method returns on the first failure after logging it:
     * accountId, requestId, content, each message, then promptVariables. modelConfigParams,
     * antispamConfig and aiStream are never examined.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            LogFacade.logError(TAG, "accountId is empty");
            return false;
        }
        if (TextUtils.isEmpty(requestId)) {
            LogFacade.logError(TAG, "requestId is empty");
            return false;
        }
        // Fails when content is null and also when content's own isValid fails. For example, msg
        // "" makes the content log "msg is empty", and then this method logs "content is invalid".
        if (content == null || !content.isValid()) {
            LogFacade.logError(TAG, "content is invalid");
            return false;
        }
        // A null or empty list is allowed; otherwise every element must have both a type and a
        // role. Blank message text does not fail here, because V2NIMAIModelCallMessage.isValid
        // ignores msg.
        if (messages != null && !messages.isEmpty()) {
            for (V2NIMAIModelCallMessage message : messages) {
                if (!message.isValid()) {
                    LogFacade.logError(TAG, "message is invalid");
                    return false;
                }
            }
        }
        // A null value means no prompt variables and passes. A non-null string must satisfy
        // StringUtils.isValidFormat.
        if (promptVariables != null && !StringUtils.isValidFormat(promptVariables)) {
            LogFacade.logError(TAG, "promptVariables is invalid");
            return false;
        }

        return true;
    }

    /**
     * Fluent builder: each setter returns the same Builder, so calls can be chained in any order.
     * Any field that is never set stays null, or false for aiStream.
     */
    public static class Builder {
        private String accountId;
        private String requestId;
        private List<V2NIMAIModelCallMessage> messages;
        private String promptVariables;
        private V2NIMAIModelConfigParams modelConfigParams;
        private V2NIMProxyAICallAntispamConfig antispamConfig;
        private boolean aiStream = false;
        private V2NIMAIModelCallContent content;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * 是否流式调用
         */
        public Builder aiStream(boolean aiStream) {
            this.aiStream = aiStream;
            return this;
        }

        public Builder antispamConfig(V2NIMProxyAICallAntispamConfig antispamConfig) {
            this.antispamConfig = antispamConfig;
            return this;
        }

        /**
         * The final fields go through the constructor, and the optional ones are assigned directly
         * to the private fields, which the nested class can reach. No validation runs here, so
         * build succeeds even when every field is null.
         */
        public V2NIMProxyAIModelCallParams build() {
            V2NIMProxyAIModelCallParams params = new V2NIMProxyAIModelCallParams(accountId, requestId, content);
            params.messages = this.messages;
            params.promptVariables = this.promptVariables;
            params.modelConfigParams = this.modelConfigParams;
            params.antispamConfig = this.antispamConfig;
            params.aiStream = this.aiStream;
            return params;
        }

        /**
         * 消息内容
         */
        public Builder content(V2NIMAIModelCallContent content) {
            this.content = content;
            return this;
        }

        /**
         * 上下文消息
         */
        public Builder messages(List<V2NIMAIModelCallMessage> messages) {
            this.messages = messages;
            return this;
        }

        /**
         * 大模型参数
         */
        public Builder modelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
            this.modelConfigParams = modelConfigParams;
            return this;
        }

        /**
         * 提示变量参数
         */
        public Builder promptVariables(String promptVariables) {
            this.promptVariables = promptVariables;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }
    }
}
