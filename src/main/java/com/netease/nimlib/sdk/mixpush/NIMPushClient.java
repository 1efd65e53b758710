/*
 * Static entry points that pass push configuration, a manual token callback and a message handler
 * to MixPushEnv and MixPushManager. The private getPushToken fills MixPushEnv's context and
 * status-bar config only when they are unset, sets up the notification channel, then asks
 * AvailabilityHelper for a token and passes it to the callback only when it is valid and of the
 * requested type. The MixPushConfig stored by initPush decides whether a specific type is
 * requested or the helper picks one.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import com.netease.nimlib.annotation.PublicApi;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.mixpush.MixPushEnv;
import com.netease.nimlib.mixpush.MixPushManager;
import com.netease.nimlib.mixpush.MixPushTokenListener;
import com.netease.nimlib.mixpush.availability.AvailabilityHelper;
import com.netease.nimlib.mixpush.registration.MixPushToken;
import com.netease.nimlib.notification.ChannelHelper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * NIM推送SDK客户端接口。
 */
@PublicApi
public class NIMPushClient {

    private static final String TAG = "NIMPushClient";

    private static void getPushToken(Context context, final StatusBarNotificationConfig mixPushPayload, final int requestPushType, final IMixPushCallback<String> callback) {
        // Without a callback there is nowhere to deliver the token, so no request is made.
        if (callback == null) {
            return;
        }
        if (MixPushEnv.getContext() == null) {
            MixPushEnv.setContext(context);
        }
        if (MixPushEnv.getStatusBarConfig() == null) {
            MixPushEnv.setStatusBarConfig(mixPushPayload);
        }
        // Uses the config now held by MixPushEnv, which may be an earlier one rather than
        // mixPushPayload.
        ChannelHelper.initChannel(context, MixPushEnv.getStatusBarConfig());
        MixPushTokenListener valueEventListener = new MixPushTokenListener() {
            @Override
            public void onToken(MixPushToken token) {
                if (token == null || token.isInvalid()) {
                    LogFacade.logVerbose(TAG, "getPushToken, reason: token null");
                    return;
                }
                // Under auto selection the helper may return a type other than requestPushType;
                // this check then drops that token and the callback is not called for it.
                if (token.getPushType() != requestPushType) {
                    LogFacade.logVerbose(TAG, "getPushToken, reason: token type not match");
                    return;
                }
                callback.onSuccess(token.getToken());
            }
        };

        final MixPushConfig mixPushConfig = MixPushEnv.getMixPushConfig();
        if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
            // 当 autoSelectPushType 为 true 时，忽略传入的 requestPushType 参数
            AvailabilityHelper.requestTokenAuto(context, valueEventListener);
        } else {
            AvailabilityHelper.requestToken(context, requestPushType, valueEventListener);
        }

    }

    /**
     * 注册混合推送信息。
     *
     * @param config 应用的推送配置
     */
    public static void initPush(MixPushConfig config) {
        MixPushEnv.setMixPushConfig(config);
    }

    /**
     * 注册自行传递推送 token 给 IM 服务端
     *
     * @param callback 提供 token 的回调
     */
    public static void registerManuallyProvidePushTokenCallback(IManualProvidePushTokenCallback callback) {
        MixPushManager.setManualTokenCallback(callback);
    }

    /**
     * 注册混合推送消息接收处理。
     *
     * @param handler 推送消息处理器
     */
    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        MixPushEnv.setMessageHandler(handler);
    }

}
