package com.netease.nimlib.sdk.ai.params;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 大模型提前停止流式调用参数
 * <p><b>注意：</b>若该参数中的配置有更新，注意更新 {@link #isValid()} 方法</p>
 */
public class NIMAIModelStreamCallStopParams implements Serializable {

    /**
     * AI 账号 ID
     */
    private String accountId;

    /**
     * 流请求 ID
     */
    private String requestId;

    public NIMAIModelStreamCallStopParams() {}

    public NIMAIModelStreamCallStopParams(String accountId, String requestId) {
        this.accountId = accountId;
        this.requestId = requestId;
    }

    /**
     * 获取 AI 账号 ID
     * @return AI 账号 ID
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 获取流请求 ID
     * @return 流请求 ID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 参数内容是否合法
     * @return {@code true}: 合法，{@code false}: 非法
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so both IDs must be non-empty; an instance
        // from the no-argument constructor stays invalid until both setters receive non-empty
        // values.
        if (TextUtils.isEmpty(accountId)) {
            return false;
        } else if (TextUtils.isEmpty(requestId)) {
            return false;
        }

        return true;
    }

    /**
     * 设置 AI 账号 ID
     *
     * @param accountId AI 账号 ID
     */
    public void setAccountId(String accountId) {
        // Setters perform no checks; validity is judged only when isValid is called.
        this.accountId = accountId;
    }

    /**
     * 设置流请求 ID
     *
     * @param requestId 流请求 ID
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
