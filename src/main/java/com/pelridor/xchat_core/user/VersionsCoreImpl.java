/*
 * Two independent GET requests through OkHttpManager: checkVersion sends the app's version name
 * and broadcasts the answer, while requestSensitiveWord stores the server's pattern string for
 * getSensitiveWordData to hand out (AppInfoImpl reads it from there). The pattern is only there
 * once requestSensitiveWord has succeeded, so it must run before readers expect a value. A failed
 * request of either kind changes nothing and tells nobody.
 */
package com.pelridor.xchat_core.user;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import unnamed.BaseNotifyingPresenter;
import unnamed.ParamsFactory;

/**
 * The version check (its answer goes to VersionsCoreClient receivers) and the sensitive-word
 * pattern of the server. The Qiniu storage keys come with no request of this app: they stay empty.
 */
public class VersionsCoreImpl extends BaseNotifyingPresenter implements VersionsCore {
    /**
     * Null until the first successful requestSensitiveWord; each later success replaces it, and a
     * failure keeps the last value.
     */
    private String sensitiveWordData;
    private String qnAccessKey = "";
    private String qnSecretKey = "";
    private String qnBucket = "";
    private String qnAccessUrl = "";

    @Override
    public void checkVersion() {
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("version", VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
        OkHttpManager.getInstance().getRequest(UriProvider.checkUpdata(), params, new HttpRequestCallBack<CheckUpdataBean>() {
            @Override
            public void onSuccess(String message, CheckUpdataBean response) {
                // A null answer reaches no receiver, but any non-null one does, whatever its
                // status, so the receivers of the update dialog must check status themselves (1
                // meaning nothing to offer).
                if (response != null) {
                    notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_VERSION_UPDATE_DIALOG, response);
                }
            }

            // A failed check broadcasts nothing, so a screen waiting for the dialog gets neither
            // an answer nor an error.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public String getSensitiveWordData() {
        return sensitiveWordData;
    }

    @Override
    public void requestSensitiveWord() {
        OkHttpManager.getInstance().getRequest(UriProvider.getSensitiveWord(), ParamsFactory.create(), new HttpRequestCallBack<String>() {
            @Override
            public void onSuccess(String message, String response) {
                // Any success replaces the stored pattern, even one with a null body, which sets
                // it back to null.
                sensitiveWordData = response;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public String getQnAccessKey() {
        return qnAccessKey;
    }

    @Override
    public String getQnSecretKey() {
        return qnSecretKey;
    }

    @Override
    public String getQnBucket() {
        return qnBucket;
    }

    @Override
    public String getQnAccessUrl() {
        return qnAccessUrl;
    }
}
