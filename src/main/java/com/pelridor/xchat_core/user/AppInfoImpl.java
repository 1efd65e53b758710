package com.pelridor.xchat_core.user;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.Map;

import unnamed.BannedWordChecker;
import unnamed.BaseNotifyingPresenter;
import unnamed.JsonObjectWrapper;
import unnamed.ParamsFactory;
import unnamed.ServiceLocator;

/**
 * The account's bans as the server gives them: a map from ban type ("0" the account, "3" chat) to
 * whether it holds; the sensitive-word pattern is the one VersionsCore fetched.
 */
public class AppInfoImpl extends BaseNotifyingPresenter implements BannedWordChecker {
    private JsonObjectWrapper bannedMap = new JsonObjectWrapper();

    @Override
    public void checkBanned() {
        checkBanned(false);
    }

    /** @param refresh true asks the server again even when the bans are already known */
    @Override
    public void checkBanned(boolean refresh) {
        if (!refresh && bannedMap.length() > 0) {
            return;
        }
        IAuthCore authCore = ServiceLocator.getCore(IAuthCore.class);
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.getBannedType(), params, new HttpRequestCallBack<Map<String, Boolean>>() {
            @Override
            public void onSuccess(String message, Map<String, Boolean> response) {
                JsonObjectWrapper map = new JsonObjectWrapper();
                if (response != null) {
                    for (Map.Entry<String, Boolean> entry : response.entrySet()) {
                        try {
                            map.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
                        } catch (org.json.JSONException ignored) {
                            // a null key is no ban type
                        }
                    }
                }
                bannedMap = map;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public JsonObjectWrapper getBannedMap() {
        return bannedMap;
    }

    @Override
    public String getSensitiveWord() {
        VersionsCore versionsCore = ServiceLocator.getCore(VersionsCore.class);
        return versionsCore == null ? null : versionsCore.getSensitiveWordData();
    }
}
