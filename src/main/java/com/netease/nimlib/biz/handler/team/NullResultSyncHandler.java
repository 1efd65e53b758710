/*
 * Hands every response straight back to the waiting caller with a null result and does no local
 * processing.
 */
package com.netease.nimlib.biz.handler.team;

import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;

public class NullResultSyncHandler extends BaseResponseHandler {
    @Override
    public void handle(BizResponse rsp) {
        notifyResult(rsp, null);
    }
}
