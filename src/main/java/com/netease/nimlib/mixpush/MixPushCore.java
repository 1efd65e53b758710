/*
 * Keeps the mix push state learned at login (channel type and whether a token was pushed) and
 * sends push tokens to the server through the IQChatInteract plugin. onLogin works out whether the
 * device changed and passes the flags to handleAfterLogin. That method may clear the server token,
 * refresh the state and select a push channel. onLogin then registers a token callback that routes
 * new tokens into onPushToken. Commits run on one shared executor and are serialized by
 * commitSemaphore, whose permit is returned in the server reply callback; switch requests go to
 * MixPushSwitchManager2.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.concurrent.thread.TaskExecutor;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.ipc.model.LoginInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.mixpush.token.PushToken;
import com.netease.nimlib.mixpush.platform.PushDispatcher;
import com.netease.nimlib.mixpush.platform.PushSupportChecker;
import com.netease.nimlib.plugin.UpdatePushTokenCallback;
import com.netease.nimlib.plugin.interact.IQChatInteract;
import com.netease.nimlib.plugin.interact.PluginInteractManager;
import com.netease.nimlib.push.PushTokenStore;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MixPushCore {
    /**
     * Also used by MixPushSwitchManager2 for its own token updates, so both classes queue their
     * server calls on this one executor.
     */
    protected static TaskExecutor executor;
    /**
     * 推送通道类型
     */
    private static int pushType;

    /**
     * 是否推送过token
     */
    private static boolean hasPushed;

    private static SharedPreferences preferences = null;

    /**
     * Holds one permit, so at most one commitPushToken holds it between sending an update and
     * getting the reply; getCommitSemaphore exposes the same instance.
     */
    private static Semaphore commitSemaphore;

    static {
        // Created once when the class loads, so every commit from this class shares one executor.
        executor = new TaskExecutor("QChatPushCore_Executor", TaskExecutor.THREAD_TYPE, true);
        preferences = null;
        commitSemaphore = new Semaphore(1);
    }

    /**
     * 刷新推送状态
     */
    public static void updatePushState() {
        // No reset while ResponseHandler reports a sync in progress.
        if (ResponseHandler.isSyncing()) {
            return;
        }
        MixPushManager.resetCurrentToken();
    }

    /**
     * 同步结束后，重置状态
     */
    public static final void resetHasPushed() {
        LogSwitch.info("after sync, set hasPushed to false");
        hasPushed = false;
    }

    /**
     * Sends the token on the executor thread; a null token is sent as empty name and token
     * strings. The current token changes only after a successful reply, so a failed commit leaves
     * it as it was.
     */
    private static void commitPushToken(PushToken pushToken) {
        Runnable runnable = new Runnable() {
            public void run() {
                IQChatInteract implement = (IQChatInteract)PluginInteractManager.getInstance().getPlugin(IQChatInteract.class);
                // Without the plugin nothing is sent and the semaphore is not touched.
                if (implement == null) {
                    LogSwitch.info("commit mix push token,but no plugin qchat dependencies");
                    return;
                }

                boolean acquired = false;
                try {
                    // The wait is bounded: if a previous commit never calls back, this proceeds
                    // after 30 seconds anyway. A timeout still sends the update, but only a
                    // commit that holds a permit releases one.
                    acquired = MixPushCore.commitSemaphore.tryAcquire(30L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // On interruption acquired stays false, so the update goes out without holding
                    // a permit.
                    e.printStackTrace();
                }
                // Copied into a final local so the callback can tell whether it owns a permit to
                // give back.
                final boolean hasPermit = acquired;

                LogSwitch.info("commit mix push token:" + pushToken);
                String token = pushToken != null ? pushToken.getToken() : "";
                String tokenName = pushToken != null ? pushToken.getTokenName() : "";

                implement.updatePushToken(tokenName, token, new UpdatePushTokenCallback() {
                    public void onResult(BizResponse response) {
                        LogSwitch.info("commit mix push token on result");
                        // Released before the success check, so a failed commit still lets the
                        // next one go ahead.
                        if (hasPermit) {
                            MixPushCore.commitSemaphore.release();
                        }
                        if (response.isSuccess()) {
                            PushToken.changeCurrentToken(pushToken);
                            LogSwitch.info("commit mix push token success, type=" + (pushToken == null ? null : pushToken.getPushType()));
                        } else {
                            LogSwitch.info("commit mix push token failed, error code=" + response.getErrorCode());
                        }
                    }
                });
            }
        };
        executor.execute(runnable);
    }

    /**
     * Stores the login-time channel type and pushed flag, then brings the server in line with the
     * local switch. For example, with hasPushed true and push off, empty strings are committed
     * first. With push on and changePushToken true, the current token is cleared before a channel
     * is selected.
     */
    private static final void handleAfterLogin(Context context, int pushType, boolean hasPushed, boolean changePushToken, boolean isPushEnabled) {
        preferences = ResponseHandler.getPreferences();
        MixPushCore.pushType = pushType;
        MixPushCore.hasPushed = hasPushed;
        boolean localEnvSupport = true;
        // localEnvSupport only goes into the log line below; it does not gate the steps after it.
        if (PushSupportChecker.getSupportedPushTypes(context).isEmpty()) {
            LogSwitch.info("afterLogin: local push environment unsupport");
            localEnvSupport = false;
        }
        String log = "afterLogin: pushType " + pushType + " hasPushed " + hasPushed + " deviceChanged " + changePushToken + " localEnabled " + isPushEnabled + " localEnvSupport " + localEnvSupport;
        LogSwitch.info(log);
        // A token was pushed before but the local switch is off, so an empty one is committed.
        if (hasPushed && !isPushEnabled) {
            commitPushToken(null);
        }
        updatePushState();
        if (isPushEnabled) {
            if (changePushToken) {
                PushToken.changeCurrentToken(null);
            }
            MixPushConfig mixPushConfig = MixPushEnv.getConfig();
            // Auto selection ignores pushType; otherwise the type from login picks the channel.
            if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
                PushDispatcher.autoSelect(context);
            } else {
                PushDispatcher.selectPush(context, pushType);
            }
        }
    }

    /**
     * Same one-permit semaphore that commitPushToken acquires, for callers outside this class.
     */
    public static Semaphore getCommitSemaphore() {
        return commitSemaphore;
    }

    /**
     * 获取推送通道类型
     */
    public static final int getPushType() {
        // Stays 0 until handleAfterLogin sets it; onPushToken and the switch manager treat 0 as
        // unsupported.
        return pushType;
    }

    /**
     * 登录成功后调用
     */
    public static final void onLogin(LoginInfo loginInfo) {
        // A null login info changes no state and registers no token callback.
        if (loginInfo == null) {
            return;
        }
        String log = "after login, mix push state=" + loginInfo;
        LogSwitch.info(log);
        String tokenIpc = loginInfo.getPushToken();
        String tokenStore = PushTokenStore.getLocalToken();
        // True only when both tokens are non-empty and differ: IPC "a" and store "b" gives true,
        // while an empty IPC token gives false.
        boolean deviceChanged = !TextUtils.isEmpty(tokenIpc) && !TextUtils.isEmpty(tokenStore) && !tokenIpc.equals(tokenStore);
        boolean pushEnabled = ResponseHandler.isPushEnabled();
        int pushType = loginInfo.getPushType();
        handleAfterLogin(MixPushEnv.getContext(), pushType, loginInfo.isHasPushed(), deviceChanged, pushEnabled);

        // Registered after handleAfterLogin, so pushType is already set when tokens reach
        // onPushToken.
        MixPushManager.setTokenCallback(new MixPushTokenCallback() {
            @Override
            public void onToken(PushToken pushToken) {
                MixPushCore.onPushToken(pushToken);
            }
        });
    }

    /**
     * 获取是否已经推送过token
     */
    public static final boolean getHasPushed() {
        return hasPushed;
    }


    /**
     * 切换推送开关
     */
    public static final void switchMixPush(boolean on, ReplyHandle callback) {
        // Requests are queued and run one at a time; callback gets the result code later, from
        // another thread.
        MixPushSwitchManager2.getInstance().enqueueSwitch(on, callback);
    }

    /**
     * 获取PushToken后调用，内部通过网络接口
     */
    public static final void onPushToken(PushToken token) {
        if (MixPushCore.pushType == 0) {
            // 不支持混合推送
            return;
        }
        // A valid token is committed only when push is on; a null or invalid token clears the
        // current token and commits empty strings whatever the switch says.
        if(token != null && token.isValid()){
            //开关打开才需要同步
            boolean isPushEnabled = ResponseHandler.isPushEnabled();
            if(isPushEnabled){
                commitPushToken(token);
            }
        } else {
            PushToken.changeCurrentToken(null);
            commitPushToken(null);
        }
    }
}
