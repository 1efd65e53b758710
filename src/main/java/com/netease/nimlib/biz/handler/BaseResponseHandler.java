/*
 * Gates business responses and completes the requests that produced them. When the
 * message-database guard switch is on, shouldHandle lets a response through only if the database
 * uid stamped on it at dispatch still matches the open database. findHandler and its typed variant
 * look up the originating request, and sendResponseWithCode commits that request's
 * ServiceTransaction with a code and result.
 */
package com.netease.nimlib.biz.handler;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.event.ServiceTransaction;
import com.netease.nimlib.log.cache.facade.LogFacade;

/**
 * 基础响应处理前
 */
public abstract class BaseResponseHandler extends BaseNotifyHandler {
    /**
     * With the guard off this returns true outright. Otherwise the check fails, and logs which
     * case applied, when the stamped uid is missing, when the database is not ready (current uid
     * stays null), or on any mismatch.
     */
    public boolean shouldHandle(BizResponse response, String logTag) {
        if (!ABTestConfigHelper.isMsgDbUidGuardEnabled()) {
            return true;
        }
        String dispatchMsgDbUid = response == null ? null : response.getDispatchMsgDbUid();
        String currentMsgDbUid = null;
        if (DatabaseManager.getInstance().isReady()) {
            currentMsgDbUid = DatabaseManager.getInstance().getCurrentDb().getDbUid();
        }
        boolean pass = !TextUtils.isEmpty(dispatchMsgDbUid) && TextUtils.equals(dispatchMsgDbUid, currentMsgDbUid);
        if (!pass) {
            if (TextUtils.isEmpty(dispatchMsgDbUid)) {
                LogFacade.logUi(String.format("%s skip response as dispatch msg db uid is empty, currentMsgDbUid=%s, header=%s",
                        logTag, currentMsgDbUid, response != null ? response.getHeader() : null));
            } else {
                LogFacade.logUi(String.format("%s skip response as msg db uid changed, dispatchMsgDbUid=%s, currentMsgDbUid=%s, header=%s",
                        logTag, dispatchMsgDbUid, currentMsgDbUid, response != null ? response.getHeader() : null));
            }
        }
        return pass;
    }

    // 查找关联的请求
    public BizRequest findHandler(BizResponse response) {
        return RequestManager.getInstance().findRequest(response);
    }

    /**
     * The cast is unchecked, so a request of another type fails with ClassCastException where the
     * caller assigns the result; null passes through.
     */
    public <T extends BizRequest> T findHandlerAs(BizResponse response) {
        return (T) findHandler(response);
    }

    // 对请求发起回调
    public void sendResponse(BizResponse response, Object result) {
        // Uses the code carried by the response itself, so response must be non-null here.
        sendResponseWithCode(response, result, response.getResultCode());
    }

    public void sendResponseWithCode(BizResponse response, Object result, int resultCode) {
        BizRequest request = findHandler(response);
        // Without a matching request or a ServiceTransaction nothing is committed, and the caller
        // gets no signal of that.
        if (request != null && request.getTransaction() != null && request.getTransaction() instanceof ServiceTransaction) {
            ((ServiceTransaction) (request.getTransaction())).withCode(resultCode).withResult(result).commit();
        }
    }

    // 用账号ID
    public String getLogTag() {
        return AccountManager.getAccountId();
    }
}
