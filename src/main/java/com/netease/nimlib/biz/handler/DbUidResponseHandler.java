/*
 * Response handler built on the factory from getFactory(false) that stamps a response with the uid
 * of the currently open message database, which BaseResponseHandler.shouldHandle later compares
 * against.
 */
package com.netease.nimlib.biz.handler;

import com.netease.nimlib.thread.TaskExecutor;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.log.cache.facade.LogFacade;

public class DbUidResponseHandler extends BaseHandler {
    public DbUidResponseHandler(TaskExecutor taskExecutor, ResponseCallback responseFilter) {
        super(ResponseFactory.getFactory(false), taskExecutor, responseFilter);
    }

    @Override
    public void attachDbUid(BizResponse response) {
        String currentMsgDbUid = null;
        // When the database is not ready the stamp is null, so shouldHandle rejects the response
        // while its guard is on.
        if (DatabaseManager.getInstance().isReady()) {
            currentMsgDbUid = DatabaseManager.getInstance().getCurrentDb().getDbUid();
        }
        response.setDispatchMsgDbUid(currentMsgDbUid);
        LogFacade.logUi(String.format("attach dispatch msg db uid, dispatchMsgDbUid=%s, header=%s",
            currentMsgDbUid, response.getHeader()));
    }
}
