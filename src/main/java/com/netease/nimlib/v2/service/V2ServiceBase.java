/*
 * Shared entry checks for V2 service implementations: that the SDK runs in V2 mode, that an
 * account is logged in and, for cloud conversation calls, that the feature is enabled and the
 * conversation cache is loaded. The boolean checks report failures themselves, through reportError
 * or an error reply. getV2Error and getV2ModeError only build and return a V2NIMError for the
 * caller to deliver.
 */
package com.netease.nimlib.v2.service;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.event.EventBase;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.v2.conversation.cache.ConversationCacheHelper;
import com.netease.nimlib.v2.error.V2NIMErrorImpl;

import unnamed.ErrorResponder;
import unnamed.StringConcatUtils;

public abstract class V2ServiceBase extends EventBase {

    protected static final String V2_TAG = "V2ServiceRemoteImpl";

    /**
     * Returns true when a check fails and the caller should stop, and false when all checks pass,
     * the opposite of checkV2AndLogin. The checks run in order (V2 mode, cloud conversation
     * enabled, conversation cache loaded), and the first failure wins.
     */
    public boolean checkV2ServiceReady(String method) {
        if (!checkV2Mode(V2_TAG, method)) {
            LogFacade.logError(V2_TAG, method + " checkV2ModeValid failed");
            // checkV2Mode has already replied with a MISUSE error, so nothing more is reported
            // here.
            return true;
        }

        if (!AppContext.isV2CloudConversationEnabled()) {
            LogFacade.logError(V2_TAG, method + " enableV2CloudConversation not enable");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "enableV2CloudConversation not enable");
            return true;
        }

        if (!ConversationCacheHelper.getInstance().isLoaded()) {
            LogFacade.logError(V2_TAG, method + " isDataReady failed");
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), "data not ready");
            return true;
        }
        return false;
    }

    /**
     * Returns true when the call may proceed. On failure the error has already been reported, so
     * callers only need to return.
     */
    public boolean checkV2AndLogin(String method) {
        if (!checkV2Mode(V2_TAG, method)) {
            LogFacade.logError(V2_TAG, method + " checkV2ModeValid failed");
            return false;
        }

        if (AccountManager.getCurrentAccount() == null) {
            String errorMsg = "perform failed, not login yet";
            LogFacade.logError(V2_TAG, errorMsg);
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), errorMsg);
            return false;
        }
        return true;
    }
    
    /**
     * Runs the same checks as checkV2AndLogin, but returns the error instead of reporting it; null
     * means the call may proceed.
     */
    public V2NIMError getV2Error(String method) {
        V2NIMError errorCode = getV2ModeError(V2_TAG, method);
        if (errorCode != null) {
            LogFacade.logError(V2_TAG, method + " checkV2ModeValid failed");
            return errorCode;
        }

        if (AccountManager.getCurrentAccount() == null) {
            String errorMsg = "perform failed, not login yet";
            LogFacade.logError(V2_TAG, errorMsg);
            return new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE.getCode(), errorMsg);
        }
        return null;
    }
    
    /**
     * On failure, besides logging, it builds a fresh reply handle and answers it with MISUSE
     * through ErrorResponder.
     */
    public boolean checkV2Mode(String tag, String method) {
        if (AppContext.isV2Mode()) {
            return true;
        }
        String errorMsg = StringConcatUtils.concat("", tag, " ", method, " can only call in V2 model");
        LogFacade.logError(V2_TAG, errorMsg);
        ReplyHandle handle = createReply();
        ErrorResponder.respond(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE, handle, errorMsg);
        return false;
    }
    
    public V2NIMError getV2ModeError(String tag, String method) {
        if (AppContext.isV2Mode()) {
            return null;
        }
        String errorMsg = StringConcatUtils.concat("", tag, " ", method, " can only call in V2 model");
        LogFacade.logError(V2_TAG, errorMsg);
        return new V2NIMErrorImpl(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(),errorMsg);
    }
    
}
