/*
 * Default handler for AI agent responses: it passes each response on, success or not, with no
 * result payload attached.
 */
package com.netease.nimlib.biz.aiagent;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;

/**
 * 默认的 AI 智能体响应处理器
 */

public class AIAgentDefaultHandler extends BaseResponseHandler {

    @Override
    public void handle(BizResponse tResponse) {
        sendResult(tResponse, null);
    }
}
