/*
 * Precondition checks for V2 service implementations. checkV2Mode rejects calls made outside V2
 * mode, and checkValid adds a check that an account is logged in. A failed check logs and replies
 * on the thread's current transaction, with MISUSE for the mode check and ILLEGAL_STATE for the
 * login check. It then returns false so the caller stops.
 */
package com.netease.nimlib.v2.invoke;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;

import unnamed.StringConcatUtils;

public abstract class CheckedService extends ResponseHelper {

    public boolean checkValid(String methodName) {
        if (!checkV2Mode("V2ServiceRemoteImpl", methodName)) {
            LogFacade.logError("V2ServiceRemoteImpl", methodName + " checkV2ModeValid failed");
            return false;
        }
        if (AccountManager.getCurrentAccount() == null) {
            LogFacade.logError("V2ServiceRemoteImpl", "logout failed, not login yet");
            V2NIMErrorCode code = V2NIMErrorCode.V2NIM_ERROR_CODE_ILLEGAL_STATE;
            failure(code.getCode(), code.getDescription());
            return false;
        }
        return true;
    }

    public boolean checkV2Mode(String module, String method) {
        if (AppContext.isV2Mode()) {
            return true;
        }
        LogFacade.logError("V2ServiceRemoteImpl",
                StringConcatUtils.concatFive("", module, " ", method, " can only call in V2 model"));
        // getCurrent is only set while TransactionExecutor runs a transaction on this thread, so
        // this check belongs inside a service method call.
        getCurrent().setErrorCode(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE).post();
        return false;
    }


}
