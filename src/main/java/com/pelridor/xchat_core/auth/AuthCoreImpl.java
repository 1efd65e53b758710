/*
 * Manages the signed-in account and its server ticket. Each login path (phone and password,
 * third-party token, SMS code checked by Firebase, NIM or the debug endpoint) posts a form built
 * by ParamsFactory and stores the returned AccountInfo in DemoCache, then calls requestTicket. On
 * success, handleTicketNext stores the ticket and fans out the login notifications and follow-up
 * requests. The fields currentAccountInfo and ticketInfo are loaded from DemoCache when the object
 * is built and replaced with empty objects by reset. Busy flags stop third-party and quick logins
 * from overlapping, and isRequestTicket keeps isLogin false while autoLogin refreshes the ticket.
 */
package com.pelridor.xchat_core.auth;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.ArrayMap;

import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.facebook.appevents.AppEventsLogger;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.utils.AdvertisingIdUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.bean.MainIconInfo;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.ReUsedSocketFactory;
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager;
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.LoginService;
import com.pelridor.xchat_core.service.UserService;
import com.pelridor.xchat_core.setting.IBindAccount;
import com.pelridor.xchat_core.statistic.AppStartReportInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.CryptoUtils;
import unnamed.FormatUtil;
import unnamed.LanguageConfig;
import unnamed.ParamsFactory;
import unnamed.UidParams;
import unnamed.StringFormatUtils;
import unnamed.TaskExecutors;
import unnamed.ToastUtils;

/**
 * Implements IAuthCore and reports outcomes to IAuthClient observers through the inherited
 * notifyClients, besides ServiceLocator.notifyClients and the FlowExtKt and FlowContext keys.
 */
public class AuthCoreImpl extends BaseNotifyingPresenter implements IAuthCore {
    private static final String TAG = "AuthCoreImpl";
    /**
     * Holds the account whose uid and access token isLogin checks. Each successful login response
     * replaces it, and reset replaces it with a fresh empty AccountInfo.
     */
    private AccountInfo currentAccountInfo;
    /**
     * Holds the server tickets for the session; getTicket reads only the first entry of its list.
     */
    private TicketInfo ticketInfo;
    /**
     * In-memory copy of the icon list; getMainIcon fills it lazily from DemoCache while it is
     * null.
     */
    private List<MainIconInfo> mainIconInfos = null;
    // 第三方登陆请求
    private boolean isRequestThirdLogin;
    // 快速登陆请求
    private boolean isRequestQuickLogin;
    // 是否正在请求Ticket
    private boolean isRequestTicket;

    // 请求Ticket次数.
    private int requestCount;

    /**
     * Restores the cached account and ticket first. The null checks afterwards cover a cache read
     * that returns null, so the rest of the class can call methods on both fields without
     * checking.
     */
    public AuthCoreImpl() {
        runInitCachedState();

        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
    }

    @Override
    public String getTicket() {
        // Returns the first ticket's string, or an empty string when there is no ticket info or
        // its list is empty. Callers put the result straight into request params, so an empty
        // ticket is sent rather than a missing key.
        if (ticketInfo != null && ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0) {
            return ticketInfo.getTickets().get(0).getTicket();
        }

        LogUtil.i(TAG, "-> Ticket 为空");
        return "";
    }

    @Override
    public AccountInfo getCurrentAccount() {
        return currentAccountInfo;
    }

    @Override
    public void thirdBind(String accessToken, String unionid, String thirdType, String uid, String operateType, String tokenSecret) {
        // The ticket comes from getTicket, so it is empty if no ticket has been received yet.
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("accessToken", accessToken);
        params.put("thirdType", thirdType);
        params.put("unionid", unionid);
        params.put("operateType", operateType);
        params.put("uid", uid);
        params.put("ticket", getTicket());
        params.put("tokenSecret", tokenSecret);
        LogUtil.i(TAG, "->thirdbind->" + params.keySet());
        // On success, IBindAccount clients get the caller's operateType and the server message. On
        // failure they get "0" and a localized failure text that starts with "Google".
        getLoginService().bindGoogle(params).enqueue(new OnRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                ServiceLocator.notifyClients(IBindAccount.class, "bindModify", new Object[]{operateType, message});
            }

            @Override
            public void onFail(int code, String error) {
                ServiceLocator.notifyClients(IBindAccount.class, "bindModify", new Object[]{"0", "Google " + getContext().getString(R.string.un_bind_phone_fail)});
            }
        });
    }

    @Override
    public void login(String phone, String password, String zoneCode, int pageType) {
        ArrayMap<String, String> params = ParamsFactory.create();
        // The phone number is sent as zone code, hyphen, number; for example, zone "86" and number
        // "1380000" give "86-1380000". The username field carries the bare number.
        params.put("phone", zoneCode + "-" + phone);
        params.put("version", VersionUtil.getLocalName(getContext()));
        params.put("client_id", "your-client-id");
        params.put("username", phone);
        // The password goes through DESAndBase64, which returns an empty string if encryption
        // throws.
        params.put("password", DESAndBase64(password));
        params.put("grant_type", "password");
        params.put("client_secret", "YOUR_CLIENT_SECRET");

        String imei = "";
        // Reads the SIM subscriber id from TelephonyManager. A null result or any exception, such
        // as a SecurityException without the phone permission, leaves an empty string, so the IMEI
        // param is always present.
        try {
            imei = ((TelephonyManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            if (imei == null) {
                imei = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("IMEI", imei);
        getLoginService().login(params).enqueue(new OnRetrofitCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo, String message) {
                // The account is saved as both current and last account before requestTicket runs,
                // because requestTicket reads the access token from currentAccountInfo.
                currentAccountInfo = accountInfo;
                currentAccountInfo.setLoginType("login_way_phone");
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                DemoCache.saveLastAccountInfo(currentAccountInfo);
                DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());
                ServiceLocator.getService(IAuthCore.class).saveMainIcon(accountInfo.getIcons());
                requestTicket(pageType);
                DemoCache.clearPwdLoginCache();
            }

            @Override
            public void onFail(int code, String error) {
                // Any failure here clears the session through logout first. Code 10019 is then
                // sent on the forbid flow key, and any other error reaches
                // IAuthClient.onLoginFail.
                logout();
                if (code == LOGIN_FORBID_CODE)//封号
                {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID", error);
                } else {
                    notifyClients(IAuthClient.class, "onLoginFail", error);
                }
            }
        });
    }

    /**
     * 第三方登陆没有密码,也没有ZoneCode
     *
     * @param accessToken accessToken
     * @param unionid     unionid
     * @param type        type 1:google;其他:facebook
     */
    @Override
    public void thirdLogin(String accessToken, String unionid, String type, int pageType) {
        // Returns without sending a request while a third-party or quick login is in flight, so a
        // second tap cannot start an overlapping account request.
        if (isRequestThirdLogin || isRequestQuickLogin) {
            LogUtil.i(TAG, "->thirdLogin ignored, login busy third=" + isRequestThirdLogin + " quick=" + isRequestQuickLogin);
            return;
        }
        isRequestThirdLogin = true;
        ArrayMap<String, String> params = ParamsFactory.create();
        String aaid = AdvertisingIdUtil.INSTANCE.getAdvertisingId();
        // Retrofit's query map refuses a null value: the sign-in by a device's account (no token) sends none
        if (accessToken != null) params.put("access_token", accessToken);
        params.put("type", type);
        params.put("unionid", unionid);
        params.put("aaid", aaid);
        getLoginService().thirdLogin(params).enqueue(new OnRetrofitCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo, String message) {
                currentAccountInfo = accountInfo;
                // A type of "1" records a Google login; any other value is recorded as
                // login_way_facebook.
                currentAccountInfo.setLoginType(type.equals("1") ? "login_way_google" : "login_way_facebook");
                // 保存账号信息
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                DemoCache.saveLastAccountInfo(currentAccountInfo);
                DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());
                ServiceLocator.getService(IAuthCore.class).saveMainIcon(accountInfo.getIcons());
                requestTicket(pageType);
                DemoCache.clearPwdLoginCache();
                // The busy flag is cleared only after the ticket request has been queued, and that
                // request then runs on its own.
                isRequestThirdLogin = false;
            }

            @Override
            public void onFail(int code, String error) {
                // Unlike login, a forbidden account here keeps the session and does not log out.
                // Other failures notify onLoginFail and the fail-code flow before logging out. The
                // busy flag is cleared on both branches.
                if (code == LOGIN_FORBID_CODE)//封号
                {
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID", error);
                } else {
                    notifyClients(IAuthClient.class, "onLoginFail", error);
                    FlowExtKt.send("KEY_LOGIN_FAIL_CODE", error);
                    logout();
                }
                isRequestThirdLogin = false;
            }
        });
    }

    @Override
    public void accLogout(String accessToken, final HttpRequestCallBack<Object> callBack) {
        // Only tells the server to end the token's session; the local account and ticket are left
        // unchanged. A null callback is allowed, and onFinish runs before onSuccess or onFailure.
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("access_token", accessToken);

        getLoginService().logout(params).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                if (callBack != null) {
                    callBack.onFinish();
                    callBack.onSuccess(message, data);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (callBack != null) {
                    callBack.onFinish();
                    callBack.onFailure(code, error);
                }
            }
        });
    }

    @Override
    public void logout() {
        // State is cleared before onLogout is sent, so listeners already see isLogin as false and
        // getTicket as empty.
        reset();
        notifyClients(IAuthClient.class, "onLogout");
        GlobalDataManager.logout();
    }

    private void reset() {
        // Clearing both busy flags lets a new login start even if an earlier one is still waiting
        // for its response.
        isRequestThirdLogin = false;
        isRequestQuickLogin = false;
        ticketInfo = new TicketInfo();
        currentAccountInfo = new AccountInfo();
        // With the auto-login flag off, the last-account record is also wiped. With it on, the
        // last account survives, so autoQuickLogin can still read it through readLastAccountInfo.
        if (!LoginActivity.isAutoLogin) {
            DemoCache.saveLastAccountInfo(currentAccountInfo);
        }

        DemoCache.saveCurrentAccountInfo(currentAccountInfo);
        DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());
        DemoCache.saveTicketInfo(ticketInfo);
        // The flag is used once: reset always turns it off after the check above.
        LoginActivity.isAutoLogin = false;
        // IUserCore may not be registered; when it is missing, its cleanup is skipped.
        if (ServiceLocator.getService(IUserCore.class) != null) {
            ServiceLocator.getService(IUserCore.class).updateSelectCountryInfo(null);
            ServiceLocator.getService(IUserCore.class).cleanLoginUserConfig();
            ServiceLocator.getService(IUserCore.class).saveRequestMainConfigState(false);
        }
    }

    @Override
    public void updateUserLaunchAndLogin() {
        // Runs the launch report on a background executor, off the caller's thread, since it reads
        // and writes DemoCache and sends analytics events.
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runLaunchAndLoginReport();
            }
        });
    }

    @Override
    public void saveMainIcon(List<MainIconInfo> list) {
        // Stores the list in memory and in DemoCache. A null list is stored as it is, and
        // getMainIcon would then reload from the cache.
        mainIconInfos = list;
        DemoCache.saveMainIcon(mainIconInfos);
    }

    @Override
    public List<MainIconInfo> getMainIcon() {
        if (mainIconInfos == null) {
            mainIconInfos = DemoCache.readMainIcon();
        }
        return mainIconInfos;
    }

    /**
     * @param pageType 登陆页面类型
     */
    @Override
    public void requestTicket(int pageType) {
        // This event is logged on every call, retries included, so one login can log it up to four
        // times.
        FirebaseStatisticManager.onFirebaseEvent("login_success");

        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("issue_type", "multi");
        // The access token comes from currentAccountInfo, so each login path must store its
        // account before calling this.
        params.put("access_token", currentAccountInfo.getAccess_token());
        getLoginService().getAuthTicket(params).enqueue(new OnRetrofitCallback<TicketInfo>() {
            @Override
            public void onSuccess(TicketInfo response, String message) {
                handleTicketNext(response, pageType);
            }

            @Override
            public void onFail(int code, String error) {
                // requestCount counts retries. The first call fails at count 0 and retries at 1,
                // then at 2, then at 3. The fourth failure, seen at count 3, falls through, so
                // there are four attempts in total before the count resets to 0.
                isRequestTicket = false;
                if (requestCount < 3) {
                    retryRequestTicket(pageType);
                    return;
                }

                LogUtil.i(TAG, "->requestTicket error isRequestTicket=" + requestCount + " error=" + error);
                requestCount = 0;

                // If an account and a non-empty cached ticket remain, the cached ticket is used as
                // if the request had succeeded, so a network failure does not sign the user out.
                // isLogin can be true here because isRequestTicket was cleared above.
                if (isLogin() && StringFormatUtils.isNotEmpty(getTicket())) {
                    handleTicketNext(ticketInfo, pageType);
                    return;
                }

                LogUtil.i(TAG, "->requestTicket error isLogin=" + isLogin());

                // Otherwise it repeats logout's steps and then reports onLoginFail and
                // onRequestTicketFail. The second gets a localized text when error is null.
                reset();
                notifyClients(IAuthClient.class, "onLogout");
                GlobalDataManager.logout();
                notifyClients(IAuthClient.class, "onLoginFail", error);
                notifyClients(IAuthClient.class,
                        "onRequestTicketFail",
                        error == null ? BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.return_data_error) : error);
            }
        });
    }

    @Override
    public void autoQuickLogin(String unionId) {
        // Uses the same busy guard as thirdLogin, so the two login paths exclude each other.
        if (isRequestThirdLogin || isRequestQuickLogin) {
            LogUtil.i(TAG, "->autoQuickLogin ignored, login busy third=" + isRequestThirdLogin);
            return;
        }

        isRequestQuickLogin = true;
        ArrayMap<String, String> params = ParamsFactory.create();
        // The union id is sent under the access_token key.
        params.put("access_token", unionId);
        getLoginService().quickLogin(params).enqueue(new OnRetrofitCallback<TicketInfo>() {
            @Override
            public void onFail(int code, String error) {
                isRequestQuickLogin = false;
                // Code 1904 shows a token-expired toast, wipes the last-account record and emits
                // the recent-login-expire key. Other failures only clear the busy flag and send no
                // notification.
                if (code == 1904) {
                    ToastUtils.showToast(0, BasicConfig.INSTANCE.getAppContext().getString(R.string.token_expire));
                    DemoCache.saveLastAccountInfo(new AccountInfo());
                    FlowContext.send("KEY_RECENT_LOGIN_EXPIRE", 0);
                }
            }

            @Override
            public void onSuccess(TicketInfo ticketInfo, String message) {
                // The response already carries tickets, so this path skips requestTicket and takes
                // the account from the last-account cache, with page type 2. The steps that follow
                // mirror handleTicketNext, except for onTicketChange, the login_success event and
                // the Firebase installation id update.
                try {
                    isRequestQuickLogin = false;
                    isRequestTicket = false;
                    AuthCoreImpl.this.ticketInfo = ticketInfo;
                    DemoCache.saveTicketInfo(AuthCoreImpl.this.ticketInfo);
                    currentAccountInfo = DemoCache.readLastAccountInfo();
                    currentAccountInfo.setPageType(2);
                    DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                    DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());

                    notifyClients(IAuthClient.class, "onLogin", currentAccountInfo);
                    GlobalDataManager.notifyLogin(currentAccountInfo);

                    ServiceLocator.getService(IGiftCore.class).requestGiftInfos();
                    ReUsedSocketFactory.initIm();
                    userRoomOut();
                    updateCurrentLanguage(null);
                    ServiceLocator.getService(IUserCore.class).updateLoginUserConfig();
                    updateUserLaunchAndLogin();
                } catch (Exception e) {
                    isRequestQuickLogin = false;
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isLogin() {
        // Needs a non-zero uid and a non-empty access token, and reports false while a ticket
        // request started by autoLogin is pending.
        return currentAccountInfo != null
                && currentAccountInfo.getUid() != 0
                && !StringFormatUtils.isEmpty(currentAccountInfo.getAccess_token())
                && !StringFormatUtils.isEmpty(currentAccountInfo.getUid() + "")
                && currentAccountInfo.getAccess_token() != null
                && !isRequestTicket;
    }

    @Override
    public boolean hasLoginInfo() {
        // Applies the same account checks as isLogin but ignores isRequestTicket, so it stays true
        // during autoLogin's ticket refresh.
        return currentAccountInfo != null
                && currentAccountInfo.getUid() != 0
                && !StringFormatUtils.isEmpty(currentAccountInfo.getAccess_token())
                && !StringFormatUtils.isEmpty(currentAccountInfo.getUid() + "");
    }

    @Override
    public void autoLogin() {
        // isLogin is checked before the flag is set. From then on isLogin stays false until
        // handleTicketNext or the final failure branch clears the flag. Page type 1 marks this
        // path.
        if (isLogin()) {
            isRequestTicket = true;
            requestTicket(1);
        } else {
            notifyClients(IAuthClient.class, "onNeedLogin");
        }
    }

    @Override
    public void userRoomOut() {
        ArrayMap<String, String> params = ParamsFactory.create();
        String ticket = ((IAuthCore) UidParams.putUidAndGetCore(ServiceLocator.getService(IAuthCore.class), params, "uid", IAuthCore.class))
                .getTicket();
        params.put("ticket", ticket);
        // A failure is only logged, and success needs no handling, so login continues either way.
        getUserSerVice().userRoomOut(params).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {

            }

            @Override
            public void onFail(int code, String error) {
                LogUtil.e(TAG, error);
            }
        });
    }

    @Override
    public boolean isMySelf(long uid) {
        return getCurrentUid() == uid;
    }

    @Override
    public boolean isMySelf(String uid) {
        // A null uid returns false. Otherwise the decimal strings are compared, so "007" does not
        // match 7.
        return uid != null && uid.equals(String.valueOf(getCurrentUid()));
    }

    @Override
    public boolean isRequestTicket() {
        return isRequestTicket;
    }

    @Override
    public boolean isLoginBusy() {
        // This is the same condition that guards thirdLogin and autoQuickLogin.
        return isRequestThirdLogin || isRequestQuickLogin;
    }

    @Override
    public boolean isRequestThirdLogin() {
        return isRequestThirdLogin;
    }

    @Override
    public boolean isRequestQuickLogin() {
        return isRequestQuickLogin;
    }

    @Override
    public void phoneLoginByFirebaseAuth(String phone, String smsCode, String zoneCode, String authUserId, String idToken) {
        ArrayMap<String, String> params = ParamsFactory.create();
        // The phone number is formatted as zone code, hyphen, number, as in login. The Firebase
        // user id and id token go along with the SMS code.
        params.put("phone", zoneCode + "-" + phone);
        params.put("smsCode", smsCode);
        params.put("authUserId", authUserId);
        params.put("idToken", idToken);
        getLoginService().getAccPhoneLoginByFirebaseAuth(params).enqueue(new OnRetrofitCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo, String message) {
                // A success response without account data counts as a failure: the session is
                // cleared and the server message is reported.
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class, "onLoginFail", message);
                    return;
                }

                currentAccountInfo = accountInfo;
                currentAccountInfo.setLoginType("login_way_phone");
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                DemoCache.saveLastAccountInfo(currentAccountInfo);
                DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());
                ServiceLocator.getService(IAuthCore.class).saveMainIcon(accountInfo.getIcons());
                // Page type 4 is passed by all three SMS-code login paths.
                requestTicket(4);
                DemoCache.clearPwdLoginCache();
            }

            @Override
            public void onFail(int code, String error) {
                // A forbidden account keeps the session; only other errors log out before
                // onLoginFail.
                if (LOGIN_FORBID_CODE == code) {//封号
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID", error);
                } else {
                    logout();
                    notifyClients(IAuthClient.class, "onLoginFail", error);
                }
            }
        });
    }

    @Override
    public void phoneLoginByNimAuth(String phone, String smsCode) {
        ArrayMap<String, String> params = ParamsFactory.create();
        // Unlike the other SMS paths, the phone number is sent without a zone code, and no
        // advertising id is sent.
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        getLoginService().getAccPhoneLoginByNimAuth(params).enqueue(new OnRetrofitCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo, String message) {
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class, "onLoginFail", message);
                    return;
                }

                currentAccountInfo = accountInfo;
                currentAccountInfo.setLoginType("login_way_phone");
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                DemoCache.saveLastAccountInfo(currentAccountInfo);
                DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());
                ServiceLocator.getService(IAuthCore.class).saveMainIcon(accountInfo.getIcons());
                requestTicket(4);
                DemoCache.clearPwdLoginCache();
            }

            @Override
            public void onFail(int code, String error) {
                if (LOGIN_FORBID_CODE == code) {//封号
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID", error);
                } else {
                    // Logout on a failed code happens only when CodeLogin's flag is set. Otherwise
                    // the session is kept and only onLoginFail is sent.
                    if (CodeLogin.INSTANCE.getIS_FINISH_AFTER_SMS_CODE_ERROR()) {
                        logout();
                    }
                    notifyClients(IAuthClient.class, "onLoginFail", error);
                }
            }
        });
    }

    @Override
    public void phoneLoginByFirebaseDebugAuth(String phone, String smsCode, String zoneCode) {
        ArrayMap<String, String> params = ParamsFactory.create();
        String aaid = AdvertisingIdUtil.INSTANCE.getAdvertisingId();
        params.put("phone", zoneCode + "-" + phone);
        params.put("smsCode", smsCode);
        // authUserId and idToken are sent as empty strings, and the advertising id is added
        // instead.
        params.put("authUserId", "");
        params.put("idToken", "");
        params.put("aaid", aaid);
        LogUtil.i(TAG, "->phoneLoginByFirebaseDebugAuth->" + params.keySet());
        getLoginService().getAccPhoneLoginByDebugTestAuth(params).enqueue(new OnRetrofitCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo, String message) {
                if (accountInfo == null) {
                    logout();
                    notifyClients(IAuthClient.class, "onLoginFail", message);
                    return;
                }

                currentAccountInfo = accountInfo;
                currentAccountInfo.setLoginType("login_way_phone");
                DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                DemoCache.saveLastAccountInfo(currentAccountInfo);
                DemoCache.saveCurrentUserUid(currentAccountInfo.getUid());
                ServiceLocator.getService(IAuthCore.class).saveMainIcon(accountInfo.getIcons());
                requestTicket(4);
                DemoCache.clearPwdLoginCache();
            }

            @Override
            public void onFail(int code, String error) {
                if (LOGIN_FORBID_CODE == code) {//封号
                    FlowExtKt.send("KEY_LOGIN_FAIL_FORBID", error);
                } else {
                    logout();
                    notifyClients(IAuthClient.class, "onLoginFail", error);
                }
            }
        });
    }

    @Override
    public void updateCurrentLanguage(final HttpRequestCallBack<Object> callBack) {
        ArrayMap<String, String> params = ParamsFactory.create();
        // Sends LanguageConfig.currentLanguage with the current ticket and uid. The callback may
        // be null, as the login success paths pass it.
        params.put("ticket", getTicket());
        params.put("uid", String.valueOf(getCurrentUid()));
        params.put("updateLanguage", LanguageConfig.currentLanguage);
        getUserSerVice().updateCurrentLanguage(params).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                if (callBack != null) {
                    callBack.onFinish();
                    callBack.onSuccess(message, data);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (callBack != null) {
                    callBack.onFinish();
                    callBack.onFailure(code, error);
                }
            }
        });
    }

    private void retryRequestTicket(int pageType) {
        // The count is increased before the next request, so that request's onFail compares the
        // new value against the limit of three.
        ++requestCount;
        requestTicket(pageType);
    }

    private void handleTicketNext(final TicketInfo response, int pageType) {
        // The ticket flag and retry count are cleared first, so isLogin is already true when
        // listeners receive onLogin below.
        isRequestTicket = false;
        requestCount = 0;
        LogUtil.i(TAG, "->requestTicket  response.isSuccess() = true");
        // The response replaces ticketInfo. When called from requestTicket's cached-ticket
        // fallback, the response is ticketInfo itself and is simply saved again.
        ticketInfo = response;
        DemoCache.saveTicketInfo(response);
        // pageType is set on the same account object that is passed to onLogin and notifyLogin.
        currentAccountInfo.setPageType(pageType);
        notifyClients(IAuthClient.class, "onTicketChange");
        notifyClients(IAuthClient.class, "onLogin", currentAccountInfo);
        GlobalDataManager.notifyLogin(currentAccountInfo);
        ServiceLocator.getService(IGiftCore.class).requestGiftInfos();
        ReUsedSocketFactory.initIm();
        userRoomOut();
        updateCurrentLanguage(null);
        ServiceLocator.getService(IUserCore.class).updateLoginUserConfig();
        updateUserLaunchAndLogin();

        // The Firebase installation id arrives asynchronously; runTicketNextFidUpdate then sends
        // it with the uid current at that moment.
        FirebaseStatisticManager.INSTANCE.getFirebaseInstallationsID(installationId -> runTicketNextFidUpdate(installationId));
    }

    /**
     * Returns null to satisfy the Unit return type of the Kotlin callback.
     */
    private Unit runTicketNextFidUpdate(final String installationId) {
        updateFirebaseFid(getCurrentUid(), installationId);

        return null;
    }

    /**
     * The result is ignored on both success and failure, so a failed upload is not retried here.
     */
    public void updateFirebaseFid(long uid, String firebaseFirstUserFid) {
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("installationId", firebaseFirstUserFid);
        params.put("uid", String.valueOf(uid));
        params.put("ticket", getTicket());
        getLoginService().updateFirebaseFid(params).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {

            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    private void runInitCachedState() {
        // Either read may return null; the constructor replaces a null with an empty object.
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
    }

    private void runLaunchAndLoginReport() {
        // debug: 3 minutes, release: 24 hours
        long uploadTime = BasicConfig.isDebug ? 180000L : 86400000L;
        // A uid of 0 or below means no signed-in user, so nothing is reported or cached.
        long uid = getCurrentUid();
        if (uid <= 0) {
            return;
        }

        // The cached entries are copied into a new list, so the current uid's entry can be added
        // and the whole list saved back.
        List<AppStartReportInfo> appStartReportInfoList = new ArrayList<>(1);

        List<AppStartReportInfo> cacheAppStartInfoList = DemoCache.readAppStartReportInfoList();
        if (cacheAppStartInfoList != null) {
            appStartReportInfoList.addAll(cacheAppStartInfoList);
        }

        AppStartReportInfo appStartReportInfo = null;
        // Finds the entry for the current uid. The list keeps one entry per uid that has reported,
        // across accounts on this device.
        for (AppStartReportInfo cacheStartInfo : appStartReportInfoList) {
            if (uid != 0 && cacheStartInfo.getUid() == getCurrentUid()) {
                appStartReportInfo = cacheStartInfo;
                break;
            }
        }

        // A uid seen for the first time gets an entry stamped now. The elapsed time below is then
        // about zero, so no retention event fires on its first run.
        if (appStartReportInfo == null) {
            appStartReportInfo = new AppStartReportInfo();
            appStartReportInfo.setUid(getCurrentUid());
            appStartReportInfo.setLastLaunchAppTime(System.currentTimeMillis());
            appStartReportInfoList.add(appStartReportInfo);
        }

        FirebaseStatisticManager.setUserId(String.valueOf(uid));
        FirebaseStatisticManager.setUserProperty("lastLaunchAppTime", FormatUtil.formatTime(appStartReportInfo.getLastLaunchAppTime()));

        // For example, in a release build, a last launch 25 hours ago gives 90,000,000 ms, which
        // is at least 86,400,000, so the retention event goes to each analytics SDK. At 23 hours,
        // only the debug log line runs.
        if (System.currentTimeMillis() - appStartReportInfo.getLastLaunchAppTime() >= uploadTime) {
            LogUtil.i("AuthCore", "updateAppLaunchEven--> upload firebase event:launch_and_login_out_24_hours");
            FirebaseStatisticManager.onFirebaseEvent("launch_and_login_out_24_hours");

            Bundle bundle = new Bundle();
            bundle.putLong("uid", uid);
            bundle.putLong("lastLaunchAppTime", appStartReportInfo.getLastLaunchAppTime());
            AppEventsLogger.newLogger(getContext()).logEvent("fb_mobile_achievement_unlocked", bundle);
            AdjustTrackManager.INSTANCE.onEvent("w254ak");
            AppsFlyerUtil.trackEvent("af_1day_retention");
        } else {
            LogUtil.d("AuthCore", "updateAppLaunchEven--> do not upload firebase event:launch_and_login_out_24_hours");
        }

        // The timestamp is refreshed on every run, so the window is measured from the previous run
        // and not from the first one.
        appStartReportInfo.setLastLaunchAppTime(System.currentTimeMillis());
        DemoCache.saveAppStartReportInfoList(appStartReportInfoList);
    }

    private LoginService getLoginService() {
        // Looks up the service from RxNet on every call rather than keeping it in a field.
        return RxNet.get().getService(LoginService.class);
    }

    private UserService getUserSerVice() {
        return RxNet.get().getService(UserService.class);
    }

    private String DESAndBase64(String text) {
        try {
            // If encryption fails, the result is an empty string, and login sends that as the
            // password.
            return CryptoUtils.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public long getCurrentUid() {
        // Passing true makes a zero uid write a log line.
        return getCurrentUid(true);
    }

    @Override
    public long getCurrentUid(boolean hasError) {
        long current;
        // Falls back to the cached uid both when there is no account object and when the account's
        // uid is 0. For example, an account with uid 0 and a cached uid of 1234 returns 1234.
        if (currentAccountInfo == null) {
            current = DemoCache.readCurrentUserUid();
        } else {
            current = currentAccountInfo.getUid();
        }
        if (current == 0L && DemoCache.readCurrentUserUid() != 0L) {
            current = DemoCache.readCurrentUserUid();
        }
        // Zero is still returned when both sources are empty. hasError only controls whether that
        // case is logged.
        if (current == 0L && hasError) {
            LogUtil.i(TAG, "-> uid = 0 用户信息失效");
        }
        return current;
    }

    /**
     * Server code for a forbidden account. All five account-login paths send it on
     * KEY_LOGIN_FAIL_FORBID instead of onLoginFail.
     */
    private static final int LOGIN_FORBID_CODE = 10019;
}
