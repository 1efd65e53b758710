/*
 * Reacts to pushed notices that the set of logged-in clients changed. A successful notice is
 * routed by its change type. Login and logout entries go to the multi-spot login manager. A full
 * list triggers a change notification. Other response classes, failed notices and a null change
 * type are ignored. Any other change type is logged as an error.
 */
package com.netease.nimlib.v2.conversation.handler;

import com.netease.nimlib.biz.handler.BaseNotifyHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange;
import com.netease.nimlib.v2.MultiSpotLoginManager;
import com.netease.nimlib.v2.protocol.response.LoginClientChangeResponse;

public class LoginClientChangeHandler extends BaseNotifyHandler {

    @Override
    public void handleResponse(BizResponse response) {
        if (response instanceof LoginClientChangeResponse) {
            LoginClientChangeResponse v2Response = (LoginClientChangeResponse) response;
            if (v2Response.isSuccess()) {
                V2NIMLoginClientChange changeType = v2Response.getChangeType();
                if (changeType != null) {
                    switch (changeType) {
                        case V2NIM_LOGIN_CLIENT_CHANGE_LOGIN:
                            MultiSpotLoginManager.getInstance().onClientLogin(v2Response.getClients());
                            break;
                        case V2NIM_LOGIN_CLIENT_CHANGE_LOGOUT:
                            MultiSpotLoginManager.getInstance().onClientLogout(v2Response.getClients());
                            break;
                        case V2NIM_LOGIN_CLIENT_CHANGE_LIST:
                            // The notification carries both the clients the manager already holds
                            // and the clients listed in this notice.
                            MultiSpotLoginManager.getInstance().notifyClientChange(V2NIMLoginClientChange.V2NIM_LOGIN_CLIENT_CHANGE_LIST, MultiSpotLoginManager.getInstance().getLoginClients(), v2Response.getClients());
                            break;
                        default:
                            LogFacade.logErrorMessage("V2MultiSpotLoginNotifyHandler", "notify.loginClientChange " + v2Response.getChangeType());
                            break;
                    }
                }
            }
        }
    }
}
