/*
 * Handles the server reply to a chat-permission check for one target uid and either shows a toast
 * or opens a P2P chat. A failed request, or a reply without code 200, shows the data-exception
 * toast. chatPermission 1 always blocks, 2 blocks unless the cached login user has experience
 * level 10 or more, and any other value goes on to the chat. The chat opens at once when the NIM
 * cache already holds the user, otherwise after a remote user fetch through P2pSessionCallback.
 */
package com.caltevio.mobile.utils;

import android.content.Context;
import android.util.ArrayMap;

import com.netease.nim.uikit.NimUIKit;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.nim.cache.NimUserInfoCache;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.json.JSONObject;

import unnamed.AtomicOps;
import unnamed.CacheHolder;
import unnamed.P2pSessionCallback;
import unnamed.SafeJsonObject;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

class ChatPermissionCallback extends MyCallBack<SafeJsonObject> {
    final Context context;
    final long uid;

    public ChatPermissionCallback(Context context, long j) {
        this.context = context;
        this.uid = j;
    }

    @Override
    public void onError(Exception exc) {
        ToastUtils.showToast(1, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.data_exception));
    }

    @Override
    public void onResponse(SafeJsonObject safeJsonObject) {
        if (safeJsonObject != null) {
            int i2 = -1;
            int i = -1;
            try {
                i = safeJsonObject.getInt("code");
            } catch (Exception e) {
                // missing code is treated as a failure below
            }
            if (i == 200) {
                JSONObject optWrapper = safeJsonObject.optWrapper("data");
                // A 200 reply without a data object ends silently, with neither a toast nor a
                // chat.
                if (optWrapper != null) {
                    try {
                        i2 = optWrapper.getInt("chatPermission");
                    } catch (Exception e) {
                        // missing permission allows the chat
                    }
                    if (i2 == 1) {
                        ToastUtils.showToast(1, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.setting_disturb));
                        return;
                    }
                    if (i2 == 2) {
                        ArrayMap cache = CacheHolder.cache;
                        UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.getInstance(IUserCore.class)).getCacheLoginUserInfo();
                        // Example: experience level 9 shows the toast, and level 10 falls through
                        // to open the chat; with no cached login user the toast shows too.
                        if (cacheLoginUserInfo == null || cacheLoginUserInfo.getExperLevel() < 10) {
                            ToastUtils.showToast(1, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.setting_disturb));
                            return;
                        }
                    }
                    Context context = this.context;
                    long j = this.uid;
                    // The uid becomes a string account id by concatenation with an empty string.
                    if (NimUserInfoCache.getInstance().getUserInfo("" + j) != null) {
                        NimUIKit.startP2PSession(context, "" + j);
                        return;
                    }
                    // The context and uid are passed to P2pSessionCallback for the result of the
                    // remote lookup.
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(AtomicOps.concatLongString(j, ""), new P2pSessionCallback(this.context, this.uid));
                }
                return;
            }
        }
        ToastUtils.showToast(1, BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.data_exception));
    }
}
