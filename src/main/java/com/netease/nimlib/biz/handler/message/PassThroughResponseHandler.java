/*
 * Forwards every response, local or remote, to sendResponse with a null result, with no processing
 * of its own.
 */
package com.netease.nimlib.biz.handler.message;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;

/**
 * 透传本地或者远程包
 */
public class PassThroughResponseHandler extends BaseResponseHandler {

    @Override
    public void handleResponse(BizResponse response) {
        sendResponse(response, null);
    }
}
