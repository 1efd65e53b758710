/*
 * Manages passthrough listeners and sends HTTP proxy requests for the V2 API. Listener calls work
 * only in V2 mode, ignore null and keep registrations in the static PassthroughNotificationCenter,
 * logging whether the add or remove took effect. httpProxy also needs a login and a valid request,
 * and it wraps the request in a retryable HttpProxyRequest sent with a fresh reply handle.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.request.proxy.HttpProxyRequest;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughListener;
import com.netease.nimlib.sdk.v2.passthrough.V2NIMPassthroughService;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyRequest;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyResponse;
import com.netease.nimlib.v2.event.PassthroughNotificationCenter;

/**
 * 透传代理请求
 */
public class PassthroughServiceImpl extends V2ServiceBase implements V2NIMPassthroughService {

    @Override
    public void addPassthroughListener(V2NIMPassthroughListener listener) {
        // The V2 mode check runs before the null check, so a call outside V2 mode is logged as an
        // error even when the listener is null.
        if (!checkV2Mode("V2NIMPassthroughService", "addPassthroughListener")) {
            LogFacade.logError("V2NIMPassthroughService", "addPassthroughListener checkV2ModeValid failed");
            return;
        }
        if (listener == null) {
            LogFacade.logVerbose("V2NIMPassthroughService", "addPassthroughListener listener is null");
            return;
        }
        // The boolean from the notification center is only logged and never reaches the caller.
        boolean addResult = PassthroughNotificationCenter.addListener(listener);
        LogFacade.logVerbose("V2NIMPassthroughService", "addPassthroughListener listener =" + listener + " result =" + addResult);
    }

    @Override
    public void removePassthroughListener(V2NIMPassthroughListener listener) {
        if (!checkV2Mode("V2NIMPassthroughService", "removePassthroughListener")) {
            LogFacade.logError("V2NIMPassthroughService", "removePassthroughListener checkV2ModeValid failed");
            return;
        }
        if (listener == null) {
            LogFacade.logVerbose("V2NIMPassthroughService", "removePassthroughListener listener is null");
            return;
        }
        // As in add, the remove result is only logged, so removing a listener that was never added
        // passes silently.
        boolean removeResult = PassthroughNotificationCenter.removeListener(listener);
        LogFacade.logVerbose("V2NIMPassthroughService", "removePassthroughListener listener =" + listener + " result =" + removeResult);
    }


    @Override
    public void httpProxy(V2NIMProxyRequest request,
                          V2NIMSuccessCallback<V2NIMProxyResponse> success,
                          V2NIMFailureCallback failure) {
        if (!checkV2AndLogin("httpProxy")) {
            return;
        }
        // Validation happens after the V2 and login check, and both a null request and one whose
        // isValid() is false produce the same invalid-parameter reply.
        if (request == null || !request.isValid()) {
            LogFacade.logError("V2NIMPassthroughService", "httpProxy request is null or invalid");
            V2NIMErrorCode errorCode = V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER;
            replyError(errorCode.getCode(), errorCode.getDescription());
            return;
        }
        // create request
        BizRequest requestBiz = new HttpProxyRequest(request);
        // The proxy request is marked retryable and carries its own reply handle, so
        // RequestManager can resend it and still route the result back.
        requestBiz.setRetryable(true);
        requestBiz.setReplyHandle(createReplyHandle());
        RequestManager.getInstance().sendRequest(requestBiz);
    }
}
