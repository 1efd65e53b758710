/*
 * Carries the settings for sending a message to an AI digital-human account: the account ID, a
 * streaming flag, optional call content, an optional list of model call messages, model
 * configuration and prompt variables as a JSON string. Values are set through setters or through
 * the nested Builder, whose build passes the account to the constructor and copies every other
 * value with the setters. Two checks apply the same rules in the same order. getInvalidMsg returns
 * the first error text or null, while isValid logs the error and returns false. Both skip null
 * messages and messages that report they should be filtered, matching what getFilteredMessages
 * returns.
 */
package com.netease.nimlib.sdk.v2.message.params;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallContent;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelCallMessage;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelConfigParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2NIMMessageAIConfigParams implements Serializable {
    private final static String TAG = "V2NIMMessageAIConfigParams";

    /**
     * 当前操作对应的数字人账号
     */
    private final String accountId;

    /**
     * 本次消息 ai 流式状态(默认 false)
     */
    private boolean aiStream = false;

    /**
     * 消息内容
     */
    private V2NIMAIModelCallContent content;

    /**
     * 调用大模型的消息列表
     */
    private List<V2NIMAIModelCallMessage> messages;

    /**
     * 调用大模型的配置参数
     */
    private V2NIMAIModelConfigParams modelConfigParams;

    /**
     * 智能体提示词变量(这是一个 Json String)
     */
    private String promptVariables;

    public V2NIMMessageAIConfigParams(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Private constructor that leaves the account null, which both validity checks reject.
     */
    private V2NIMMessageAIConfigParams() {
        this(null);
    }

    public String getAccountId() {
        return accountId;
    }

    public V2NIMAIModelCallContent getContent() {
        return content;
    }

    /**
     * 获取过滤之后的实际消息列表
     */
    public List<V2NIMAIModelCallMessage> getFilteredMessages() {
        // A null or empty list is returned as is rather than as a new list, so callers must handle
        // null.
        if (messages == null || messages.isEmpty()) {
            return messages;
        }
        // Otherwise a fresh list is built and the stored list is left unchanged; for example [a,
        // null, b], where b should be filtered, yields [a].
        List<V2NIMAIModelCallMessage> filteredMessages = new ArrayList<>();
        for (V2NIMAIModelCallMessage message : messages) {
            if (message == null) {
                continue;
            }
            if (message.shouldBeFiltered()) {
                continue;
            }
            filteredMessages.add(message);
        }
        return filteredMessages;
    }

    /**
     * 获取无效的错误信息，内部使用
     *
     * @return 错误信息
     */
    public String getInvalidMsg() {
        // Checks stop at the first failure, so an empty account ID is reported even when the
        // content or messages are also invalid.
        if (TextUtils.isEmpty(accountId)) {
            return "accountId is empty";
        }
        // Content is optional, and only content that is present must pass its own check.
        if (content != null && !content.isValid()) {
            return "content is invalid";
        }
        // 循环判断消息的有效性
        if (messages != null && !messages.isEmpty()) {
            for (V2NIMAIModelCallMessage message : messages) {
                if (message == null) {
                    continue;
                }
                if (message.shouldBeFiltered()) {
                    continue;
                }
                // Null and filtered entries are skipped above, so only messages that would be sent
                // are checked. A message error text "x" is returned as "message.x".
                String error = message.getInvalidMsg();
                if (error != null) {
                    return "message." + error;
                }
            }
        }
        // Null prompt variables are allowed; any other value must pass StringUtils.isJson.
        if (promptVariables != null && !StringUtils.isJson(promptVariables)) {
            return "promptVariables is not json";
        }
        // Null means every check passed.
        return null;
    }

    public List<V2NIMAIModelCallMessage> getMessages() {
        return messages;
    }

    public V2NIMAIModelConfigParams getModelConfigParams() {
        return modelConfigParams;
    }

    public String getPromptVariables() {
        return promptVariables;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    /**
     * Mirrors getInvalidMsg step by step, but logs under TAG and returns a boolean; keep both
     * methods in step when a rule changes.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            LogFacade.logError(TAG, "accountId is empty");
            return false;
        }
        if (content != null && !content.isValid()) {
            LogFacade.logError(TAG, "content is invalid");
            return false;
        }
        // 循环判断消息的有效性
        if (messages != null && !messages.isEmpty()) {
            for (V2NIMAIModelCallMessage message : messages) {
                if (message == null) {
                    continue;
                }
                if (message.shouldBeFiltered()) {
                    continue;
                }
                // Here the message's own isValid decides, not its getInvalidMsg.
                if (!message.isValid()) {
                    LogFacade.logError(TAG, "message is invalid");
                    return false;
                }
            }
        }
        if (promptVariables != null && !StringUtils.isJson(promptVariables)) {
            LogFacade.logError(TAG, "promptVariables is invalid");
            return false;
        }
        return true;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public void setContent(V2NIMAIModelCallContent content) {
        this.content = content;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to the same list are seen
     * by the getters and the checks.
     */
    public void setMessages(List<V2NIMAIModelCallMessage> messages) {
        this.messages = messages;
    }

    public void setModelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
        this.modelConfigParams = modelConfigParams;
    }

    public void setPromptVariables(String promptVariables) {
        this.promptVariables = promptVariables;
    }

    public static class Builder {
        private String accountId;
        private boolean aiStream = false;
        private V2NIMAIModelCallContent content;
        private List<V2NIMAIModelCallMessage> messages;
        private V2NIMAIModelConfigParams modelConfigParams;
        private String promptVariables;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder aiStream(boolean aiStream) {
            this.aiStream = aiStream;
            return this;
        }

        /**
         * An accountId never set on the builder reaches the constructor as null, so the built
         * object fails validation; aiStream defaults to false.
         */
        public V2NIMMessageAIConfigParams build() {
            V2NIMMessageAIConfigParams aiConfigParams = new V2NIMMessageAIConfigParams(accountId);
            aiConfigParams.setContent(content);
            aiConfigParams.setMessages(messages);
            aiConfigParams.setPromptVariables(promptVariables);
            aiConfigParams.setModelConfigParams(modelConfigParams);
            aiConfigParams.setAIStream(aiStream);
            return aiConfigParams;
        }

        public Builder content(V2NIMAIModelCallContent content) {
            this.content = content;
            return this;
        }

        public Builder messages(List<V2NIMAIModelCallMessage> messages) {
            this.messages = messages;
            return this;
        }

        public Builder modelConfigParams(V2NIMAIModelConfigParams modelConfigParams) {
            this.modelConfigParams = modelConfigParams;
            return this;
        }

        public Builder promptVariables(String promptVariables) {
            this.promptVariables = promptVariables;
            return this;
        }
    }
}
