/*
 * Declares the authentication service the core works through. It covers several login routes:
 * account and password, SMS code through the NIM or Firebase flows, auto and quick login, and
 * third-party login. It also covers logout and read access to the current account, uid and ticket.
 * Several status flags are default methods returning false, so an implementation overrides only
 * the ones it tracks. CoreRegisterCenter pairs it with AuthCoreImpl.
 */
package com.pelridor.xchat_core.auth;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.bean.MainIconInfo;

import java.util.List;

import unnamed.IBaseCore;

public interface IAuthCore extends IBaseCore {

    void login(String account, String password, String loginNetEaseTicket, int loginAuthType);

    /**
     * 云信相关登录
     */
    void phoneLoginByNimAuth(String phone, String smsCode);

    void phoneLoginByFirebaseAuth(String phone, String smsCode, String nickName, String randomId,
                                  String verificationId);

    void phoneLoginByFirebaseDebugAuth(String phone, String smsCode, String nickName);

    void accLogout(String loginKey, HttpRequestCallBack<Object> callBack);

    AccountInfo getCurrentAccount();

    void autoLogin();

    void autoQuickLogin(String accountInfo);

    void logout();

    void userRoomOut();

    List<MainIconInfo> getMainIcon();

    void saveMainIcon(List<MainIconInfo> mainIconInfoList);

    void updateCurrentLanguage(HttpRequestCallBack<Object> callback);

    //第三方登陆
    void thirdLogin(String token_type, String access_token, String nickname, int sex);

    boolean isLogin();

    default boolean hasLoginInfo() {
        return false;
    }

    /**
     * True while either a third-party or a quick login request is in flight. If both defaults are
     * left returning false, this is always false.
     */
    default boolean isLoginBusy() {
        return isRequestThirdLogin() || isRequestQuickLogin();
    }

    default boolean isRequestThirdLogin() {
        return false;
    }

    default boolean isRequestQuickLogin() {
        return false;
    }

    long getCurrentUid();

    long getCurrentUid(boolean force);

    /**
     * BaseMvpPresenter puts this value into request params under "ticket", and the IM auth
     * provider passes it on to IM models.
     */
    String getTicket();

    boolean isMySelf(long uid);

    boolean isMySelf(String uid);

    /**
     * 更新用户启动标识和登录标识
     */
    default void updateUserLaunchAndLogin() {
    }

    /**
     * 绑定
     */
    void thirdBind(String platform,
                   String openId, String nickName, String authCode, String signInfo, String faceUrl);

    /**
     * 用户ticket
     */
    default boolean isRequestTicket() {
        return false;
    }

    void requestTicket(int scene);
}
