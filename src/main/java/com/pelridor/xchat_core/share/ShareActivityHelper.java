/*
 * Builds share links for activity pages and reports share clicks and sends to the server. Both URL
 * builders parse the URL, add app=xchat first, add their own query parameters, and return an empty
 * or null URL unchanged. Both report methods take uid and ticket from the auth core, put them into
 * one parameter map, and post it, only logging the result. getSourceFromPlatform turns a share
 * platform into the source string, falling back to SOURCE_APP.
 */
package com.pelridor.xchat_core.share;

import android.net.Uri;
import android.text.TextUtils;

import com.qualerix.androidx.international.share.Platform;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

import unnamed.ParamsFactory;
import unnamed.ServiceLocator;

public class ShareActivityHelper {

    private static final String TAG = "ShareActivityHelper";

    /**
     * Source value used when a platform or its name is missing.
     */
    public static final String SOURCE_APP = "app";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ShareActivityHelper() {
    }

    /**
     * 将 app 与 actFlag 参数拼接到分享 URL 末尾（不上报）。
     *
     * @param url     活动页 URL
     * @param actFlag 活动标识，为 null 时拼接空串
     * @return 拼完 actFlag 的 URL；url 为空时原样返回
     */
    public static String appendActFlag(String url, String actFlag) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = appendAppParam(Uri.parse(url).buildUpon());
        builder.appendQueryParameter("actFlag", actFlag == null ? "" : actFlag);
        return builder.build().toString();
    }

    /**
     * 组装分享 URL：携带 app / source（非空时）/ actFlag / inviterUid
     *
     * @param source     分享平台来源
     * @param actFlag    活动标识，为 null 时拼接空串
     * @param inviterUid 邀请人 uid，总是拼接
     */
    public static String appendShareParams(String url, String source, String actFlag, long inviterUid) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Example: for a URL whose query is x=1, with source s, a null actFlag and inviterUid 42,
        // the result's query is x=1&app=xchat&source=s&actFlag=&inviterUid=42. With an empty
        // source, the source parameter is left out altogether.
        Uri.Builder builder = appendAppParam(Uri.parse(url).buildUpon());
        if (!TextUtils.isEmpty(source)) {
            builder.appendQueryParameter("source", source);
        }
        builder.appendQueryParameter("actFlag", actFlag == null ? "" : actFlag);
        builder.appendQueryParameter("inviterUid", String.valueOf(inviterUid));
        return builder.build().toString();
    }

    private static Uri.Builder appendAppParam(Uri.Builder builder) {
        builder.appendQueryParameter("app", "xchat");
        return builder;
    }

    /**
     * Shared by both reports. When withInviterUid is false, inviterUid is left out of the map and
     * the value passed in is ignored. source is stored as given, even when it is null, while a
     * null actFlag becomes an empty string.
     */
    private static Map<String, String> buildActShareParams(String source, String actFlag, long inviterUid, boolean withInviterUid) {
        Map<String, String> params = ParamsFactory.create();
        long uid = getCurrentUid();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ServiceLocator.get(IAuthCore.class).getTicket());
        params.put("source", source);
        params.put("actFlag", actFlag == null ? "" : actFlag);
        if (withInviterUid) {
            params.put("inviterUid", String.valueOf(inviterUid));
        }
        return params;
    }

    public static long getCurrentUid() {
        return ServiceLocator.get(IAuthCore.class).getCurrentUid();
    }

    public static String getSourceFromPlatform(Platform platform) {
        if (platform != null && platform.getPlatformName() != null) {
            return platform.getPlatformName().getValue();
        }
        return SOURCE_APP;
    }

    public static void reportShareClick(String source, String actFlag, long inviterUid) {
        // A click with a zero or negative inviter uid is dropped before any request is built.
        if (inviterUid <= 0) {
            return;
        }
        Map<String, String> params = buildActShareParams(source, actFlag, inviterUid, true);
        // The post is fire-and-forget: success and failure are only logged, nothing is retried,
        // and no caller is told the outcome.
        OkHttpManager.getInstance().doPostRequest(UriProvider.getActShareClick(), params, new MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.d(TAG, "reportShareClick onError: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                LogUtil.d(TAG, "reportShareClick success");
            }
        });
    }

    public static void reportShareSend(String source, String actFlag) {
        // Send reports carry no inviterUid; the 0 passed in is discarded because withInviterUid is
        // false.
        Map<String, String> params = buildActShareParams(source, actFlag, 0L, false);
        OkHttpManager.getInstance().doPostRequest(UriProvider.getActShareSend(), params, new MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                LogUtil.d(TAG, "reportShareSend onError: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                LogUtil.d(TAG, "reportShareSend success");
            }
        });
    }
}
