/*
 * Keeps user profile data for the app. It fetches user info over UserService, holds it in an
 * in-memory map and the user DB, and broadcasts results to IUserClient listeners by event name
 * through notifyClients. Each user-info fetch chains a VIP request that attaches VIP data and
 * saves the user again before the final notification, so listeners hear back only after both
 * calls. Photo edits, profile updates and safe-mode changes end by re-fetching the current user so
 * cache and DB follow the server. Client and login-user configs are held in fields, loaded lazily
 * from DemoCache and written back to it. The login config also drives splash-image backup and
 * customer-service session cleanup through TaskExecutors.
 */
package com.pelridor.xchat_core.user;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.R;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.flow.FlowContext;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.SplashComponent;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.initial.UserMainConfig;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.UserService;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_core.user.bean.UserStateInfo;
import com.pelridor.xchat_core.user.bean.VipInfo;
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseNotifyingPresenter;
import unnamed.UidParams;
import unnamed.ServiceLocator;
import unnamed.ParamsFactory;
import unnamed.StringUtils;
import unnamed.TaskExecutors;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * 用户信息模块
 */

public class UserCoreImpl extends BaseNotifyingPresenter implements IUserCore {
    private static final String TAG = "UserCoreImpl";

    public static final int TYPE_ATTENTION = 2;

    /**
     * Holds the last user any fetch returned, not only the logged-in user: requestUserInfoCallBack
     * and requestUserDialogInfo overwrite it for whatever uid they query.
     */
    private UserInfo currentUserInfo;
    /**
     * Filled lazily from the cached login user's country, or set directly by
     * updateSelectCountryInfo.
     */
    private CountryInfo selectCountryInfo;
    /**
     * May still be null after construction, so the cache and save methods look it up again before
     * use.
     */
    private IUserDbCore userDbCore;
    private UserConfigure currentLoginUserConfig;
    ClientConfigure clientConfigure;
    /**
     * Only saveCache writes here, and only for a positive uid with non-null info. A
     * ConcurrentHashMap lets network callbacks and getters use it without extra locking.
     */
    private final Map<Long, UserInfo> mInfoCache = new ConcurrentHashMap<>(new HashMap<Long, UserInfo>());
    /**
     * Starts true and keeps that value until redUser720State reads the stored switch.
     */
    private boolean user720pOpenState = true;
    /**
     * Set to true by updateLoginUserConfig when the device score is zero or less. Nothing in this
     * class sets it back to false.
     */
    private boolean secondConfirm720 = false;
    /**
     * Set true once a login-config request succeeds, or set directly through
     * saveRequestMainConfigState.
     */
    private boolean hasRequestMainConfig = false;

    public UserCoreImpl() {
        // The DB core can be unavailable this early; later calls retry the lookup instead of
        // failing.
        userDbCore = ServiceLocator.getCore(IUserDbCore.class);
        ServiceLocator.register(this);
    }

    @Override
    public void requestUserInfo(long uid) {
        // With a null callback, results reach callers only through the onRequestUserInfo and
        // onRequestUserInfoError events.
        requestUserInfoCallBack(uid, null);
    }

    @Override
    public void updateClientConfigure(ClientConfigure clientConfigure) {
        this.clientConfigure = clientConfigure;
        // The deflate flag is synced even when the new config is null. In that case the helper
        // leaves the previous flag in place.
        syncImWsDeflateConfig(clientConfigure);
        if (this.clientConfigure != null) {
            // Only a non-null config is persisted, off the calling thread, so a null argument
            // clears the field without touching stored data.
            TaskExecutors.execute(this::saveClientConfigure);
        }
    }

    /**
     * 客户端配置信息
     */
    @Override
    public ClientConfigure getClientConfigure() {
        // Loads from DemoCache on first use. If nothing is stored, the field stays null and the
        // read is retried on the next call.
        if (clientConfigure == null) {
            clientConfigure = DemoCache.readClientConfigure();
            syncImWsDeflateConfig(clientConfigure);
        }
        return clientConfigure;
    }

    /**
     * Copies the IM WebSocket deflate setting into the static ViewUtils flag. A null config leaves
     * the flag unchanged.
     */
    private void syncImWsDeflateConfig(ClientConfigure configure) {
        if (configure != null) {
            ViewUtils.imWsDeflateEnabled = configure.isImWsDeflateEnabled();
        }
    }

    @Override
    public void updateCurrentUserInfo(final long uid) {
        Map<String, String> param = ParamsFactory.create();
        // queryUid is the user being fetched, and uid is the logged-in caller sending the request.
        param.put("queryUid", String.valueOf(uid));
        param.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        param.put("ticket", ticket);

        getUserSerVice().getUserInfo(param).enqueue(new OnRetrofitCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, String msg) {
                // A successful response with no body is handled as a failure with code 200.
                if (data == null) {
                    onFail(200, msg);
                    return;
                }
                currentUserInfo = data;
                saveCache(uid, data);
                saveUserInDB(data);
                // The onCurrentUserInfoUpdate event is sent by requestVipInfo once the VIP call
                // finishes, whether or not that call succeeds.
                requestVipInfo(uid, "onCurrentUserInfoUpdate", data);
            }

            @Override
            public void onFail(int code, String error) {
                // The failure event fires only when no usable current user exists, meaning it is
                // null or missing a nick or avatar. Otherwise the last good profile is kept and
                // the failure stays silent.
                if (currentUserInfo == null || StringUtils.isEmpty(currentUserInfo.getNick())
                        || StringUtils.isEmpty(currentUserInfo.getAvatar())) {
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail", error);
                }
            }
        });
    }

    /**
     * 获取最近一次拉取到的用户信息。
     */
    @Deprecated
    @Override
    public UserInfo getLastFetchedUserInfo() {
        return currentUserInfo;
    }

    @Override
    public void replacePhoto(UserPhoto photo, String publicUrl) {
        Map<String, String> param = ParamsFactory.create();
        // uid is captured when the request is built, so the refresh after success targets the
        // account that made the change.
        long uid = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        param.put("ticket", ticket);
        param.put("pid", String.valueOf(photo.getPid()));
        param.put("uid", String.valueOf(uid));
        param.put("photoStr", publicUrl);

        getUserSerVice().replacePhoto(param).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                // The re-fetch is asynchronous, so listeners of onRequestReplacePhoto may still
                // read the old cached photos until onCurrentUserInfoUpdate arrives.
                updateCurrentUserInfo(uid);
                notifyClients(IUserClient.class, "onRequestReplacePhoto");
            }

            @Override
            public void onFail(int code, String error) {
                notifyClients(IUserClient.class, "onRequestReplacePhotoFaith", error);
            }
        });
    }

    @Override
    public void requestAddPhoto(String publicUrl) {
        Map<String, String> param = ParamsFactory.create();
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        param.put("ticket", ticket);
        param.put("photoStr", publicUrl);
        // Captured as final so the success callback refreshes the same account that uploaded the
        // photo.
        final long userId = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        param.put("uid", userId + "");
        getUserSerVice().uploadPhoto(param).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                updateCurrentUserInfo(userId);
                notifyClients(IUserClient.class, "onRequestAddPhoto");
            }

            @Override
            public void onFail(int code, String error) {
                notifyClients(IUserClient.class, "onRequestAddPhotoFaith", error);
            }
        });
    }

    @Override
    public void requestDeletePhoto(long pid) {
        Map<String, String> param = ParamsFactory.create();
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        param.put("ticket", ticket);
        // Same pattern as adding a photo: delete on the server, then re-fetch the current user so
        // cached photos match.
        final long uid = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        param.put("uid", uid + "");
        param.put("pid", pid + "");
        getUserSerVice().deletePhoto(param).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                updateCurrentUserInfo(uid);
                notifyClients(IUserClient.class, "onRequestDeletePhoto");
            }

            @Override
            public void onFail(int code, String error) {
                notifyClients(IUserClient.class, "onRequestDeletePhotoFaith", error);
            }
        });
    }

    @Override
    public void updateUserPhotoSort(String pids) {
        Map<String, String> param = ParamsFactory.create();
        String ticket = UidParams.putUidAndGetCore(ServiceLocator.getCore(IAuthCore.class), param, "uid",
                IAuthCore.class).getTicket();
        param.put("ticket", ticket);
        // pids is sent exactly as given; this method does not parse or check the order string.
        param.put("pids", pids);
        getUserSerVice().sortPhoto(param).enqueue(new OnRetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                // Unlike the other photo calls, the uid is read again when the response arrives
                // instead of being captured at request time.
                updateCurrentUserInfo(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
                notifyClients(IUserClient.class, "onRequestSortPhoto");
            }

            @Override
            public void onFail(int code, String error) {
                notifyClients(IUserClient.class, "onRequestSortPhoto", error);
            }
        });
    }

    @Override
    public void requestUpdateUserInfo(final UserInfo userInfo) {
        // Only fields with a value are sent, so the server gets a partial update and fields left
        // empty keep their server values.
        Map<String, String> param = ParamsFactory.create();
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        param.put("ticket", ticket);
        // String.valueOf never returns an empty string here, so uid is always sent. A uid of 0,
        // for example, goes out as "0".
        if (StringUtils.isNotEmpty(String.valueOf(userInfo.getUid()))) {
            param.put("uid", String.valueOf(userInfo.getUid()));
        }
        if (StringUtils.isNotEmpty(userInfo.getBirthStr())) {
            param.put("birth", String.valueOf(userInfo.getBirthStr()));
        }
        if (StringUtils.isNotEmpty(userInfo.getNick())) {
            param.put("nick", userInfo.getNick());
        }
        if (StringUtils.isNotEmpty(userInfo.getSignture())) {
            param.put("signture", userInfo.getSignture());
        }
        if (StringUtils.isNotEmpty(userInfo.getUserVoice())) {
            param.put("userVoice", userInfo.getUserVoice());
        }
        // A voice duration of 0 or less counts as absent and is left out.
        if (userInfo.getVoiceDura() > 0) {
            param.put("voiceDura", String.valueOf(userInfo.getVoiceDura()));
        }
        // The avatar sent is the value from getLastUserAvatar.
        if (StringUtils.isNotEmpty(userInfo.getLastUserAvatar())) {
            param.put("avatar", userInfo.getLastUserAvatar());
        }
        if (StringUtils.isNotEmpty(userInfo.getRegion())) {
            param.put("region", userInfo.getRegion());
        }

        if (StringUtils.isNotEmpty(userInfo.getUserDesc())) {
            param.put("userDesc", userInfo.getUserDesc());
        }

        // Set only for new registrations, where gender is chosen. After success it triggers a
        // login-config reload.
        boolean refreshConfigAfterGender = false;
        // Registration-only fields are sent just for new users. Invite code and campaign source
        // are sent only when present.
        if (userInfo.isNewRegister()) {
            param.put("gender", String.valueOf(userInfo.getGender()));
            if (userInfo.getInviteCode() != null) {
                param.put("inviteCode", String.valueOf(userInfo.getInviteCode()));
            }
            // Sent for every new registration, unlike the invite code, which is sent only when
            // present.
            param.put("checkInviteCode", String.valueOf(userInfo.getCheckInviteCode()));
            if (userInfo.getUtmSource() != null) {
                param.put("utmSource", String.valueOf(userInfo.getUtmSource()));
            }
            if (userInfo.getUtmMedium() != null) {
                param.put("utmMedium", String.valueOf(userInfo.getUtmMedium()));
            }
            refreshConfigAfterGender = true;
        }
        if (userInfo.getCountryInfo() != null) {
            // The country is sent as its short code taken from CountryInfo.
            param.put("country", userInfo.getCountryInfo().getCountryShort());
        }

        // The anonymous callback can capture only effectively final locals, hence this copy of the
        // flag.
        boolean finalRefreshConfigAfterGender = refreshConfigAfterGender;
        getUserSerVice().updateUserInfo(param).enqueue(new OnRetrofitCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, String msg) {
                if (data != null) {
                    currentUserInfo = data;
                    // Cached under the uid the server returned, not the uid that was sent.
                    saveCache(data.getUid(), data);
                    if (finalRefreshConfigAfterGender) {
                        // The waiting mark is set before saveUserInDB passes the user to
                        // GlobalDataManager, and well before the config reload below starts.
                        GlobalDataManager.markWaitingConfigAfterGender();
                    }
                    saveUserInDB(data);
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", data);
                    // Both events carry the same data. One is the general current-user update, and
                    // the other answers this update request.
                    notifyClients(IUserClient.class, "onRequestUserInfoUpdate", data);

                    //性别选择完毕，刷新配置
                    if (finalRefreshConfigAfterGender) {
                        // Reloads the login config now that gender is set. The reload also marks
                        // the config as requested and re-reads the 720p switch.
                        updateLoginUserConfig();
                    }
                } else {
                    // A success with no body is reported as an update error carrying the server
                    // message.
                    notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", msg);
                }
            }

            @Override
            public void onFail(int code, String error) {
                notifyClients(IUserClient.class, "onRequestUserInfoUpdateError", error);
            }
        });
    }

    @Override
    public void requestUserStateList(String list) {
        // An empty uid list skips the request entirely, and no event is sent.
        if (list.equals("")) {
            return;
        }
        Map<String, String> params = ParamsFactory.create();
        params.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        params.put("uidList", list);
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        getUserSerVice().getUserStateInfo(params).enqueue(new OnRetrofitCallback<List<UserStateInfo>>() {
            @Override
            public void onSuccess(List<UserStateInfo> data, String msg) {
                notifyClients(IUserClient.class, "onRequestUserState", data);
            }

            // Failures are dropped, so listeners get onRequestUserState only on success.
            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    @Override
    public void requestUserInfoCallBack(long uid, final UserInfoCallBack userInfoCallBack) {
        // A uid of 0 or less returns at once, and the callback is never called.
        if (uid <= 0) {
            return;
        }

        Map<String, String> params = ParamsFactory.create();
        params.put("queryUid", String.valueOf(uid));
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        params.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", ticket);
        final long userId = uid;
        getUserSerVice().getUserInfo(params).enqueue(new OnRetrofitCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, String msg) {
                if (data != null) {
                    currentUserInfo = data;
                    saveCache(userId, data);
                    saveUserInDB(data);
                    // The callback gets the user before VIP data is attached. Listeners get
                    // onRequestUserInfo only after the VIP call.
                    if (userInfoCallBack != null) {
                        userInfoCallBack.onSuccess(data);
                    }
                    requestVipInfo(userId, "onRequestUserInfo", data);
                } else {
                    if (userInfoCallBack != null) {
                        // A null body is passed to the callback as code 200 with the server
                        // message.
                        userInfoCallBack.onFail(200, msg);
                    }
                    notifyClients(IUserClient.class, "onRequestUserInfoError", msg);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (userInfoCallBack != null) {
                    userInfoCallBack.onFail(code, error);
                }
                // This error event carries the code and the error text, while the empty-body case
                // above sends only the message.
                notifyClients(IUserClient.class, "onRequestUserInfoError", code, error);
            }
        });
    }

    /**
     * type is the IUserClient event name sent when the VIP call ends, so one method serves both
     * current-user and general fetches.
     */
    public void requestVipInfo(long uid, String type, UserInfo userInfo) {
        // For a uid of 0 or less nothing is requested or notified, so the caller's event never
        // fires.
        if (uid <= 0) {
            return;
        }
        Map<String, String> params = ParamsFactory.create();
        params.put("uid", String.valueOf(uid));
        getUserSerVice().getVipInfo(params).enqueue(new OnRetrofitCallback<VipInfo>() {
            @Override
            public void onSuccess(VipInfo vipInfo, String msg) {
                if (vipInfo != null && vipInfo.getVipDTO() != null) {
                    // userInfo is the same object the caller already cached, so the cache entry
                    // gains the VIP data even before it is saved again.
                    userInfo.setVip(vipInfo);
                }
                // Runs whether or not VIP data came back. It overwrites the current user, cache
                // and DB, then notifies under the event name passed in by the caller. If the VIP
                // request fails, clients are still notified with the plain user info.
                currentUserInfo = userInfo;
                saveCache(uid, userInfo);
                saveUserInDB(userInfo);
                notifyClients(IUserClient.class, type, userInfo);
            }

            @Override
            public void onFail(int code, String error) {
                // Each caller in this class has already set currentUserInfo and saved the user, so
                // only the notification is left to do.
                notifyClients(IUserClient.class, type, userInfo);
            }
        });
    }


    @Override
    public void requestUserInfo(long uid, HttpRequestCallBack<UserInfo> httpRequestCallBack) {
        Map<String, String> param = ParamsFactory.create();
        param.put("queryUid", String.valueOf(uid));
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        param.put("ticket", ticket);
        long userId = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        param.put("uid", String.valueOf(userId));

        getUserSerVice().getUserInfo(param).enqueue(new OnRetrofitCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, String msg) {
                // The server message is passed on so the callback can receive it with the final
                // result.
                requestVipInfo(uid, data, httpRequestCallBack, msg);
            }

            @Override
            public void onFail(int code, String error) {
                // Without a callback the error goes to listeners. With one, onFinish runs before
                // onFailure.
                if (httpRequestCallBack == null) {
                    notifyClients(IUserClient.class, "onRequestUserInfoError", error);
                } else {
                    httpRequestCallBack.onFinish();
                    httpRequestCallBack.onFailure(code, error);
                }
            }
        });
    }

    /**
     * Saves to cache and DB but leaves currentUserInfo alone. The result goes to the callback if
     * one is given, otherwise to listeners as onRequestUserInfo.
     */
    public void requestVipInfo(long uid, UserInfo userInfo, HttpRequestCallBack<UserInfo> httpRequestCallBack,
                               String msg) {
        Map<String, String> params = ParamsFactory.create();
        params.put("uid", String.valueOf(uid));
        getUserSerVice().getVipInfo(params).enqueue(new OnRetrofitCallback<VipInfo>() {
            @Override
            public void onSuccess(VipInfo vipInfo, String msg) {
                if (vipInfo != null && vipInfo.getVipDTO() != null) {
                    userInfo.setVip(vipInfo);
                }
                saveCache(uid, userInfo);
                saveUserInDB(userInfo);
                if (httpRequestCallBack == null) {
                    notifyClients(IUserClient.class, "onRequestUserInfo", userInfo);
                } else {
                    httpRequestCallBack.onFinish();
                    httpRequestCallBack.onSuccess(msg, userInfo);
                }
            }

            @Override
            public void onFail(int code, String error) {
                // A failed VIP call still counts as success for the user fetch: the user is saved
                // without VIP data.
                saveCache(uid, userInfo);
                saveUserInDB(userInfo);
                if (httpRequestCallBack == null) {
                    notifyClients(IUserClient.class, "onRequestUserInfo", userInfo);
                } else {
                    httpRequestCallBack.onFinish();
                    // The callback gets onSuccess with the VIP error text as its message, so
                    // callers cannot tell this from a full success by the callback method.
                    httpRequestCallBack.onSuccess(error, userInfo);
                }
            }
        });
    }

    @Override
    public void checkUserInfoValid(AccountInfo accountInfo, final HttpRequestCallBack<Boolean> httpRequestCallBack) {
        // Answers whether the account is still a new registration. true means the profile setup is
        // not finished.
        final long uid = accountInfo.getUid();
        // Overwrites currentUserInfo with the cached user for this uid, or with null on a miss.
        currentUserInfo = getCacheUserInfoByUid(uid);
        if (currentUserInfo != null) {

            httpRequestCallBack.onFinish();
            if (currentUserInfo.isNewRegister()) {
                httpRequestCallBack.onSuccess("", true);
            } else {
                // A known, fully registered user is answered at once from cache. A background
                // refresh runs, but the answer does not wait for it.
                updateCurrentUserInfo(currentUserInfo.getUid());
                httpRequestCallBack.onSuccess("", false);
            }
        } else {
            // On a miss, getCacheUserInfoByUid has already started its own background fetch, so
            // this path issues a second request for the same uid.
            requestUserInfo(uid, new HttpRequestCallBack<UserInfo>() {
                @Override
                public void onSuccess(String message, UserInfo data) {
                    httpRequestCallBack.onFinish();
                    httpRequestCallBack.onSuccess(message, data.isNewRegister());
                }

                @Override
                public void onFailure(int code, String msg) {
                    httpRequestCallBack.onFinish();
                    httpRequestCallBack.onFailure(code, msg);
                }
            });
        }
    }

    @Override
    public UserInfo getCacheLoginUserInfo() {
        return getCacheUserInfoByUid(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public UserInfo getCacheLoginUserInfo(boolean forceRefresh) {
        // forceRefresh is passed to getCurrentUid, so it refreshes how the uid is resolved, not
        // the cached user record.
        return getCacheUserInfoByUid(ServiceLocator.getCore(IAuthCore.class).getCurrentUid(forceRefresh));
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long defUid, boolean isRefresh) {
        return getCacheUserInfoByUid(defUid, isRefresh, null);
    }

    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean isRefresh, final UserInfoCallBack callBack) {
        // Lookup order is memory map, then DB, then network. A DB hit is not copied into the
        // memory map, so later calls read the DB again.
        if (userDbCore == null) {
            userDbCore = ServiceLocator.getCore(IUserDbCore.class);
        }

        // A uid of 0 returns null with no callback and no request. A negative uid reaches the
        // network step, which returns early, so its callback never fires.
        if (uid == 0) {
            return null;
        }

        // 取本地的小缓存
        UserInfo userInfo = mInfoCache.get(uid);
        // 如果没有，则取数据库的
        if (userInfo == null && userDbCore != null) {
            userInfo = userDbCore.queryDetailUserInfo(uid);
        }

        if (userInfo != null) {
            // On a hit the callback fires here, synchronously, before the method returns.
            if (callBack != null) {
                callBack.onSuccess(userInfo);
            }
        }

        //如果userInfo为null, 则直接去网络获取
        if (userInfo != null && !isRefresh) {
            return userInfo;
        } else if (userInfo != null) {
            // Refresh with a hit passes a null callback, so the caller's callback runs once, with
            // cached data. The fresh data arrives as the onRequestUserInfo event.
            requestUserInfoCallBack(uid, null);
            return userInfo;
        } else {
            // On a miss the callback is passed to the network fetch and fires later. The return
            // value is null.
            requestUserInfoCallBack(uid, callBack);
            return userInfo;
        }
    }


    @Override
    public UserInfo getCacheUserSmallInfoByUid(long uid) {
        if (userDbCore == null) {
            userDbCore = ServiceLocator.getCore(IUserDbCore.class);
        }
        if (uid == 0) {
            return null;
        }
        // 取本地的小缓存
        UserInfo userInfo = mInfoCache.get(uid);
        // 如果没有，则取数据库的
        if (userInfo == null && userDbCore != null) {
            // Same memory-then-DB lookup as getCacheUserInfoByUid, with no callback.
            userInfo = userDbCore.queryDetailUserInfo(uid);
        }
        //同时从网络拉取
        requestUserDialogInfo(uid);
        return userInfo;
    }

    private void saveCache(long uid, UserInfo userInfo) {
        // A uid of 0 or less, or null info, is ignored. A ConcurrentHashMap would reject a null
        // value anyway.
        if (uid > 0 && userInfo != null)
            mInfoCache.put(uid, userInfo);
    }

    private void saveUserInDB(UserInfo userInfo) {
        if (userDbCore == null) {
            userDbCore = ServiceLocator.getCore(IUserDbCore.class);
        }
        if (userDbCore != null) {
            userDbCore.saveDetailUserInfo(userInfo);
        }

        // GlobalDataManager is updated only when the saved user is the logged-in account.
        if (userInfo != null && ServiceLocator.getCore(IAuthCore.class).isMySelf(userInfo.getUid())) {
            GlobalDataManager.updateUserInfo(userInfo);
        }
    }

    @Override
    public void updateLoginUserConfig() {
        Map<String, String> params = ParamsFactory.create();
        String ticket = UidParams.putUidAndGetCore(ServiceLocator.getCore(IAuthCore.class), params, "uid",
                IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        // The RTC device score is sent to the server. A score of 0 or less also latches
        // secondConfirm720 to true.
        int deviceScore = RtcEngineManager.get().queryDeviceScore();
        if (deviceScore <= 0) {
            secondConfirm720 = true;
        }
        params.put("deviceScore", String.valueOf(deviceScore));
        // The channel type is always sent as 1.
        params.put("channelType", String.valueOf(1));
        getUserSerVice().getUserConfig(params).enqueue(new OnRetrofitCallback<UserConfigure>() {
            @Override
            public void onSuccess(UserConfigure data, String msg) {
                if (data != null) {
                    // Set before the config is applied, and only when the response has a body. A
                    // failed or empty response leaves the flag as it was.
                    hasRequestMainConfig = true;
                    updateLoginUserConfig(data);
                    LogUtil.d("updateLoginUserConfig", "hasGameListPermission = " + data.getHasGameListPermission());
                    if (data.getUserMainConfig() != null) {
                        //safe mode
                        FlowExtKt.send("KEY_SAFE_MODE_STATE_CHANGE", data.getUserMainConfig().getSafeMode());
                        //去实名认证提醒
                        if (data.getUserMainConfig().getShowGoRealName()) {
                            FlowContext.send("KEY_NEW_ANCHOR_REAL_NAME_TIP", 1);
                        }
                    }
                    // The 720p switch is re-read from storage after every successful config load.
                    redUser720State();
                    //同步新的未读消息
                    FlowContext.send("KEY_UNREAD_MSG_COUNT_CHANGE", 0);
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    @Override
    public void updateLoginUserConfig(UserConfigure userConfigure) {
        // The field is set at once so getters see the new config right away, while saving and side
        // effects run later through TaskExecutors.
        currentLoginUserConfig = userConfigure;
        LogUtil.d("updateLoginUserConfig", "hasGameListPermission = " + userConfigure.getHasGameListPermission());
        TaskExecutors.execute(() -> applyLoginUserConfig(userConfigure));
    }

    @Override
    public boolean canShowMainAudioGame() {
        // Permission counts only when the config carries a UserMainConfig. Without one the answer
        // is false, even though the flag is read from the top-level config.
        if (currentLoginUserConfig != null && currentLoginUserConfig.getUserMainConfig() != null) {
            return currentLoginUserConfig.getHasGameListPermission();

        }
        return false;
    }

    @Override
    public void cleanLoginUserConfig() {
        // Replaced with an empty config rather than null, so getLoginUserConfig does not reload
        // the previously stored one.
        currentLoginUserConfig = new UserConfigure();
        DemoCache.saveUserConfigure(currentLoginUserConfig);
    }

    @Override
    public UserConfigure getLoginUserConfig() {
        // Reads the field once into a local, then falls back to DemoCache and keeps whatever it
        // returns, null included.
        UserConfigure config = currentLoginUserConfig;
        if (config == null) {
            config = DemoCache.readUserConfigure();
            currentLoginUserConfig = config;
        }
        return config;
    }

    @Override
    public void requestUserDialogInfo(long uid) {
        if (uid <= 0) return;
        Map<String, String> params = ParamsFactory.create();
        params.put("queryUid", String.valueOf(uid));
        params.put("uid", "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        final long userId = uid;
        // Uses the smaller user-info endpoint but sends the same event names as the full fetch, so
        // listeners cannot tell the two apart.
        getUserSerVice().getUserInfoSmall(params).enqueue(new OnRetrofitCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data, String msg) {
                if (data != null) {
                    currentUserInfo = data;
                    saveCache(userId, data);
                    saveUserInDB(data);
                    requestVipInfo(userId, "onRequestUserInfo", data);
                } else {
                    notifyClients(IUserClient.class, "onRequestUserInfoError", msg);
                }
            }

            @Override
            public void onFail(int code, String error) {
                notifyClients(IUserClient.class, "onRequestUserInfoError", error);
            }
        });
    }

    @Override
    public CountryInfo getSelectCountryInfo() {
        // Filled only once a cached login user with a country exists. Until then each call looks
        // again, and getCacheLoginUserInfo may start a network fetch.
        if (selectCountryInfo == null) {
            UserInfo userInfo = getCacheLoginUserInfo();
            if (userInfo != null) {
                selectCountryInfo = userInfo.getCountryInfo();
            }
        }
        return selectCountryInfo;
    }

    @Override
    public void updateSelectCountryInfo(CountryInfo info) {
        selectCountryInfo = info;
    }

    @Override
    public boolean getUser720State() {
        return user720pOpenState;
    }

    @Override
    public void redUser720State() {
        // Replaces the in-memory switch with the stored value, dropping the true default.
        user720pOpenState = DemoCache.readUser720SwitchState();
    }

    @Override
    public void saveUser720State(boolean state) {
        // Updates memory and storage together so redUser720State later reads back the same value.
        user720pOpenState = state;
        DemoCache.saveUser720SwitchState(state);
    }

    @Override
    public boolean canUse720p() {
        UserConfigure configure = getLoginUserConfig();
        // All four conditions must hold. For example, a config with dimensions 1080 returns false
        // even when the user switch is on.
        return configure != null
                && configure.getRoomLiveParam() != null
                && getUser720State()
                && configure.getRoomLiveParam().getDimensions() == 720;
    }

    private UserService getUserSerVice() {
        // The service is fetched from RxNet on each call and not kept in a field.
        return RxNet.get().getService(UserService.class);
    }

    @Override
    public boolean secondConfirm720() {
        return secondConfirm720;
    }

    @Override
    public boolean getRequestMainConfigState() {
        return hasRequestMainConfig;
    }

    @Override
    public void saveRequestMainConfigState(boolean hasRequest) {
        hasRequestMainConfig = hasRequest;
    }

    @Override
    public void setSafeMode(boolean onOff) {
        Map<String, String> param = ParamsFactory.create();
        String ticket = ServiceLocator.getCore(IAuthCore.class).getTicket();
        // The request goes out as the logged-in account. onoff is sent as "true" or "false".
        String uid = "" + ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        param.put("uid", uid);
        param.put("ticket", ticket);
        param.put("onoff", String.valueOf(onOff));
        getUserSerVice().setSafeMode(param).enqueue(new OnRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // On success the new value is published first, then written into the stored login
                // config.
                FlowExtKt.send("KEY_SAFE_MODE_STATE_CHANGE", onOff);
                if (ServiceLocator.getCore(IUserCore.class) != null) {
                    UserConfigure userConfigure = ServiceLocator.getCore(IUserCore.class).getLoginUserConfig();
                    if (userConfigure != null) {
                        // A config with no main section gets an empty UserMainConfig so the
                        // safe-mode value has somewhere to live.
                        if (userConfigure.getUserMainConfig() == null) {
                            userConfigure.setUserMainConfig(new UserMainConfig());
                        }
                        userConfigure.getUserMainConfig().setSafeMode(onOff);
                        DemoCache.saveUserConfigure(userConfigure);
                    }
                }

                //更新本地自己的缓存
                if (ServiceLocator.getCore(IAuthCore.class) != null) {
                    // Re-fetches the current user so cached profile data reflects the server after
                    // the change.
                    updateCurrentUserInfo(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
                }
                ToastUtils.showToastRes(R.string.success, 1);

            }

            @Override
            public void onFail(int code, String error) {
                // On failure only the server's error text is shown, and no local state changes.
                ToastUtils.showToast(1, error);
            }
        });
    }

    //用于备份启动页图片
    private void downloadSplashPicture(SplashComponent sc) {
        // download.get() blocks the calling thread until Glide finishes. It is reached from
        // applyLoginUserConfig, which runs through TaskExecutors.
        FutureTarget download = ((RequestBuilder) ((RequestManager) Glide.with(BasicConfig.INSTANCE.getAppContext()))
                .asFile().load(sc.getPict())).submit();
        try {
            File file = (File) download.get();
            if (file != null && file.exists()) {
                // The path is saved only when the file exists. On any exception the path stays
                // empty, and the next config apply sees an empty path for the same URL and
                // downloads again.
                sc.setPath(file.getAbsolutePath());
                DemoCache.saveSplashPicture(sc);
            }
        } catch (Exception e) {
        }
    }

    private void saveClientConfigure() {
        // Persists whatever the field holds when the task runs, which can be a newer config than
        // the one that scheduled it.
        DemoCache.saveClientConfigure(clientConfigure);
    }

    /**
     * 更新并且加载启动信息图
     *
     * @param configure
     */
    private void applyLoginUserConfig(UserConfigure configure) {
        // Customer-service cleanup, saving and the profile style read the field, while the rating
        // prompt and splash handling below read the argument.
        operateCustomService(currentLoginUserConfig);
        DemoCache.saveUserConfigure(currentLoginUserConfig);
        UserInfoUiAbHelper.updateStyle(currentLoginUserConfig.getProfileStyle());
        // The stored splash is read before anything is saved, so the checks below compare against
        // the previous splash.
        SplashComponent sc = DemoCache.readSplashPicture();

        FlowContext.send("KEY_USER_CONFIGURE_CHANGE_NOTIFY");
        GlobalDataManager.updateUserConfigure(currentLoginUserConfig, ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
        //app满意度弹窗
        if (configure.getAppSatisfaction() != null && configure.getAppSatisfaction().getShowEntrance()) {
            FlowContext.send("KEY_EVALUATE_APP_RATING_ACTION", true);
        }
        // A config with no splash, or one with an empty image URL, clears the stored splash and
        // stops here.
        if (configure.getSplashVo() == null || StringUtils.isEmpty(configure.getSplashVo().getPict())) {
            DemoCache.saveSplashPicture(null);
            return;
        }
        //本地没图片
        if (sc == null || StringUtils.isEmpty(sc.getPict())) {
            //保存业务图片
            DemoCache.saveSplashPicture(configure.getSplashVo());
            downloadSplashPicture(configure.getSplashVo());
            return;
        }
        //url不一样，重新下载图片
        if (!sc.getPict().equals(configure.getSplashVo().getPict())) {
            DemoCache.saveSplashPicture(configure.getSplashVo());
            downloadSplashPicture(configure.getSplashVo());
        } else {//url一样，但是文件丢了
            // The same URL with no saved path means the earlier download never finished, so only
            // the file is fetched again.
            if (StringUtils.isEmpty(sc.getPath())) {
                downloadSplashPicture(sc);
            }
        }
    }

    /**
     * Missing config or missing custom users count as service id 0. Each id is checked against the
     * value stored for the current uid.
     */
    private void operateCustomService(UserConfigure newUserConfigure) {
        long readUid = ServiceLocator.getCore(IAuthCore.class).getCurrentUid();
        long customUid = newUserConfigure != null && newUserConfigure.getCustomUser() != null ? newUserConfigure.getCustomUser().getUid() : 0L;
        long bidUid = newUserConfigure != null && newUserConfigure.getBigRCustomUser() != null ? newUserConfigure.getBigRCustomUser().getUid() : 0L;
        operateCustomServiceByType(readUid, customUid, new ServiceIdAdapter(0), new ServiceIdAdapter(1));
        operateCustomServiceByType(readUid, bidUid, new ServiceIdAdapter(2), new ServiceIdAdapter(3));
    }

    /**
     * Examples: old 100 and new 200 clears session 100, then saves 200. Old 100 and new 0 clears,
     * then saves 0. Old 0 and new 200 saves 200. Equal ids, or both 0 or less, change nothing.
     */
    private void operateCustomServiceByType(long readUid, long newServiceId, ServiceIdReader reader, ServiceIdSaver saver) {
        long oldServiceId = reader.read(readUid);
        if (oldServiceId > 0 && oldServiceId != newServiceId) {
            clearCustomServiceSession(oldServiceId);
            // A new id of 0 or less is stored as 0, so the next check sees no old service.
            saver.save(readUid, newServiceId <= 0 ? 0L : newServiceId);
            return;
        }
        if (oldServiceId <= 0 && newServiceId > 0) {
            saver.save(readUid, newServiceId);
        }
    }

    /**
     * Reads the stored customer-service id for the given account uid.
     */
    public interface ServiceIdReader {
        long read(long currentUid);
    }

    /**
     * Stores a customer-service id for the given account uid.
     */
    public interface ServiceIdSaver {
        void save(long currentUid, long serviceId);
    }

    private void clearCustomServiceSession(long serviceId) {
        // When IM login info is present, the recent contact and the P2P chat history for that
        // service account are removed now. Otherwise the id is handed to IIMLoginCore through
        // setClearCustomServiceId.
        if (ServiceLocator.getCore(IIMLoginCore.class).getIIMLoginInfo() != null) {
            NIMClient.getService(MsgService.class).deleteRecentContact2(String.valueOf(serviceId), SessionTypeEnum.P2P);
            NIMClient.getService(MsgService.class).clearChattingHistory(String.valueOf(serviceId), SessionTypeEnum.P2P);
        } else {
            ServiceLocator.getCore(IIMLoginCore.class).setClearCustomServiceId(serviceId);
        }
    }
}
