package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.qualerix.library_utils.log.LogUtil;

import unnamed.BaseNotifyingPresenter;
import unnamed.CoreEvent;
import unnamed.ServiceLocator;

/**
 * The IM login of the account: after the app login (IAuthClient.onLogin) it logs into IM with the
 * uid and the IM token the server gave, keeps the login info, and tells IIMLoginClient receivers
 * (onImLoginSuccess, onKickedOut). A custom-service session that UserCoreImpl could not delete
 * before the IM login is deleted once it is there.
 */
public class IMLoginCoreImpl extends BaseNotifyingPresenter implements IIMLoginCore {
    private static final String TAG = "IMLoginCoreImpl";

    private LoginInfo loginInfo;
    private long clearCustomServiceId;

    private final Observer<StatusCode> onlineStatusObserver = this::onOnlineStatus;

    public IMLoginCoreImpl() {
        ServiceLocator.addClient(this);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        LoginInfo info = new LoginInfo(String.valueOf(accountInfo.getUid()), accountInfo.getNetEaseToken());
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                loginInfo = param != null ? param : info;
                clearPendingServiceSession();
                notifyClients(IIMLoginClient.class, "onImLoginSuccess", loginInfo);
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i(TAG, "im login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.i(TAG, "im login error: " + exception);
            }
        });
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        loginInfo = null;
        NIMClient.getService(AuthService.class).logout();
    }

    @Override
    public void registAuthServiceObserver(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    /** A status after which IM won't log in again by itself (kicked out, forbidden, ...) ends the IM login. */
    private void onOnlineStatus(StatusCode code) {
        if (code != null && code.wontAutoLogin()) {
            loginInfo = null;
            notifyClients(IIMLoginClient.class, "onKickedOut", code);
        }
    }

    @Override
    public LoginInfo getIIMLoginInfo() {
        return loginInfo;
    }

    @Override
    public void setClearCustomServiceId(long serviceId) {
        clearCustomServiceId = serviceId;
    }

    private void clearPendingServiceSession() {
        if (clearCustomServiceId <= 0) {
            return;
        }
        String account = String.valueOf(clearCustomServiceId);
        clearCustomServiceId = 0;
        NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
    }
}
