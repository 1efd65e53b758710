package com.pelridor.xchat_core.nim.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** The IM users' profiles as the IM SDK holds them. */
public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /** The profile of the account, or null when the IM SDK does not know it. */
    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** Asks the IM SDK for the profile; the callback gets it, or fails with 404 when it is unknown. */
    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NimUserInfo userInfo = getUserInfo(account);
        if (callback == null) {
            return;
        }
        if (userInfo != null) {
            callback.onSuccess(userInfo);
        } else {
            callback.onFailed(ResponseCode.RES_ENONEXIST);
        }
    }
}
