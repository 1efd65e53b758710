/*
 * Keeps the mix-push token in step with the server after login and when a token arrives. onLogin
 * works out whether the device token changed and whether the requested push type is ready, and
 * afterLogin then records the requested type and the hasPushed flag, may clear the server-side
 * token, and asks MixPushDispatcher for a new token. Tokens come back through onToken, which
 * notifies the registered callback and commits the token, or a null token, to the server through
 * commitPushToken. All state is static and shared by these calls. changeCurrentToken picks which
 * arriving token becomes current, and switch requests are handed to MixPushSwitchManager's queue.
 */
package com.netease.nimlib.mixpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.callback.RequestCallback2;
import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.mixpush.CommitTokenResponse;
import com.netease.nimlib.device.DeviceInfo;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.ipc.model.LoginInfo;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.mixpush.fcm.FcmPushChecker;
import com.netease.nimlib.mixpush.hw.util.EmuiVersionChecker;
import com.netease.nimlib.mixpush.legacy.LegacyTokenCommitRequest;
import com.netease.nimlib.mixpush.model.PushToken;
import com.netease.nimlib.mixpush.platform.MixPushDispatcher;
import com.netease.nimlib.mixpush.platform.PushSupportChecker;
import com.netease.nimlib.mixpush.request.TokenCommitRequest;
import com.netease.nimlib.push.PushStore;
import com.netease.nimlib.sdk.mixpush.IManualProvidePushTokenCallback;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.thread.handler.HandlerProvider;
import com.netease.nimlib.util.StringUtils;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MixPushManager {
    /**
     * Pushed flag reported by the server at login; markSyncDone forces it to false, and afterLogin
     * leaves it alone once syncDone is set.
     */
    private static boolean hasPushed;
    /**
     * One permit shared by every commitPushToken call, so token commits go to the server one at a
     * time.
     */
    private static Semaphore tokenSemaphore = new Semaphore(1);
    /**
     * Cleared by each onLogin and set by markSyncDone; volatile because afterLogin may run later
     * on the main handler.
     */
    private static volatile boolean syncDone;
    private static IManualProvidePushTokenCallback manualTokenCallback;
    private static MixPushTokenCallback tokenCallback;
    /**
     * Starts empty, is emptied in afterLogin before new tokens are requested, and is replaced only
     * through changeCurrentToken.
     */
    private static PushToken currentToken = new PushToken();
    /**
     * Push type requested at the last afterLogin; 0 means disabled, and then onToken commits
     * nothing.
     */
    private static int pushType;
    /**
     * Null until afterLogin has run once, and clearPushPrefs passes whatever value it holds.
     */
    private static SharedPreferences prefs;

    /**
     * A null loginInfo is ignored. The device counts as changed only when both tokens are
     * non-empty and differ: server "a" with local "b" gives true, while an empty local token gives
     * false.
     */
    public static final void onLogin(final LoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        // Cleared so that afterLogin for this login may set hasPushed from the server value.
        syncDone = false;
        LogSwitch.info("after login, mix push state=" + loginInfo);
        String pushToken = loginInfo.getPushToken();
        String deviceToken = PushStore.getDeviceToken();
        boolean z = !TextUtils.isEmpty(pushToken) && !TextUtils.isEmpty(deviceToken) && !pushToken.equals(deviceToken);
        boolean isMixPushEnabled = ResponseHandler.isMixPushEnabled();
        final int pushType2 = loginInfo.getPushType();
        final Context context = MixPushEnv.getContext();
        if (!MixPushEnv.isPushTypeAvailable(pushType2)) {
            // the push type is not ready yet, retry shortly on the main handler
            final boolean z2 = z;
            final boolean z3 = isMixPushEnabled;
            // One retry only: after 300 ms afterLogin runs whether or not the push type has become
            // available.
            HandlerProvider.getMainHandler(context).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MixPushManager.onLoginComplete(context, pushType2, loginInfo.isPushEnabled(), z2, z3);
                }
            }, 300L);
        } else {
            afterLogin(context, pushType2, loginInfo.isPushEnabled(), z, isMixPushEnabled);
        }
    }

    /**
     * Forwards to afterLogin in the same order: push type, server pushed flag, device changed,
     * local mix push enabled.
     */
    public static void onLoginComplete(Context context, int i, boolean z, boolean z2, boolean z3) {
        afterLogin(context, i, z, z2, z3);
    }

    private static final void afterLogin(Context context, int i, boolean z, boolean z2, boolean z3) {
        prefs = ResponseHandler.getPrefs();
        pushType = i;
        // If markSyncDone ran before a delayed afterLogin, hasPushed stays false instead of taking
        // the server value.
        if (syncDone) {
            LogSwitch.info("afterLogin: sync already done, skip setting hasPushed to " + z);
        } else {
            hasPushed = z;
        }
        LogSwitch.info("afterLogin: pushType " + i + " hasPushed " + hasPushed + " serverPushed " + z + " deviceChanged " + z2 + " localEnabled " + z3);
        // The server believes push is on but local mix push is off, so a null token is committed
        // to clear it on the server.
        if (z && !z3) {
            commitPushToken(null);
        }
        resetCurrentToken();
        MixPushConfig config = MixPushEnv.getConfig();
        // Manual mode requests only the requested type, with no listener, and returns before the
        // support log and the device-change handling.
        if (config != null && config.manualProvidePushToken) {
            MixPushDispatcher.requestToken(i, (MixPushTokenListener) null);
            return;
        }
        if (PushSupportChecker.getSupportedTypes(context).isEmpty()) {
            LogSwitch.info("afterLogin: local push environment is unsupported");
        } else {
            LogSwitch.info("afterLogin: local push environment is supported");
        }
        // Tokens are requested only when mix push is enabled locally; a changed device drops the
        // locally saved token first.
        if (z3) {
            if (z2) {
                PushToken.saveToken(null);
            }
            // With autoSelectPushType the dispatcher chooses the type from the context; otherwise
            // the type from login is used.
            if (config != null && config.autoSelectPushType) {
                MixPushDispatcher.requestToken(context);
            } else {
                MixPushDispatcher.requestToken(context, pushType);
            }
        }
    }

    /**
     * syncDone is set before hasPushed is cleared, so an afterLogin that runs later for the same
     * login keeps hasPushed false.
     */
    public static final void markSyncDone() {
        LogSwitch.info("after sync, set hasPushed to false");
        syncDone = true;
        hasPushed = false;
    }

    /**
     * The callback is told of every token, even when pushType is 0. A null or unavailable token
     * clears the saved token and commits null. An available token is committed only while
     * ResponseHandler reports mix push enabled; otherwise nothing is sent.
     */
    public static final void onToken(PushToken pushToken) {
        MixPushTokenCallback mixPushTokenCallback = tokenCallback;
        if (mixPushTokenCallback != null) {
            mixPushTokenCallback.onToken(pushToken);
        }
        if (pushType == 0) {
            LogSwitch.info("core onToken, but requestType is DISABLE");
        } else if (pushToken == null || !pushToken.isAvailable()) {
            PushToken.saveToken(null);
            commitPushToken(null);
        } else if (ResponseHandler.isMixPushEnabled()) {
            commitPushToken(pushToken);
        }
    }

    /**
     * Commits run one at a time through tokenSemaphore. If the acquire times out after 30 s, the
     * request is still sent and its response releases no permit.
     */
    private static void commitPushToken(final PushToken pushToken) {
        // Runs on an AsyncTask thread because tryAcquire may block for up to 30 s.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                boolean acquired = false;
                try {
                    // An interrupt leaves acquired false, so the request is still sent and its
                    // response releases nothing.
                    acquired = MixPushManager.getTokenSemaphore().tryAcquire(30L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final boolean hasPermit = acquired;
                LogSwitch.info("commit mix push token:" + String.valueOf(pushToken));
                RequestManager.getDispatcher().dispatch(new RequestCallback2(MixPushManager.createCommitRequest(pushToken)) {
                    @Override
                    public void onResponse(BizResponse response) {
                        LogSwitch.info("commit mix push token on result");
                        if (hasPermit) {
                            MixPushManager.getTokenSemaphore().release();
                        }
                        // The response to a commit request is cast straight to
                        // CommitTokenResponse.
                        CommitTokenResponse commitTokenResponse = (CommitTokenResponse) response;
                        // On success the committed token, which may be null, is saved through
                        // PushToken.saveToken; a failure is only logged.
                        if (commitTokenResponse.isSuccess()) {
                            PushToken.saveToken(pushToken);
                            LogSwitch.info("commit mix push token success, type=" + (pushToken == null ? null : Integer.valueOf(pushToken.getPushType())));
                            return;
                        }
                        LogSwitch.info("commit mix push token failed, error code=" + commitTokenResponse.getErrorCode());
                    }
                });
            }
        });
    }

    public static Semaphore getTokenSemaphore() {
        return tokenSemaphore;
    }

    public static PushToken getCurrentToken() {
        return currentToken;
    }

    public static void resetCurrentToken() {
        currentToken.reset();
    }

    /**
     * Null or empty tokens never replace the current one, and an empty current token is always
     * replaced. After that the requested type wins, then the local manufacturer type. Example:
     * requested 5, local 8, current of type 8, new of type 5 gives a replacement and true; a
     * current token of type 5 is kept against any newcomer.
     */
    public static boolean changeCurrentToken(PushToken pushToken) {
        if (pushToken == null || pushToken.isEmpty()) {
            return false;
        }
        if (currentToken.isEmpty()) {
            LogSwitch.info("change current token from " + currentToken + " to " + pushToken);
            currentToken = pushToken;
            return true;
        }
        int requestType = getRequestType();
        if (currentToken.getPushType() == requestType) {
            return false;
        }
        if (pushToken.getPushType() == requestType) {
            LogSwitch.info("change current token from " + currentToken + " to " + pushToken);
            currentToken = pushToken;
            return true;
        }
        int localPushType = getLocalPushType();
        if (currentToken.getPushType() == localPushType) {
            return false;
        }
        if (pushToken.getPushType() == localPushType) {
            LogSwitch.info("change current token from " + currentToken + " to " + pushToken);
            currentToken = pushToken;
            return true;
        }
        return false;
    }

    public static final int getRequestType() {
        return pushType;
    }

    public static final boolean hasPushedFlag() {
        return hasPushed;
    }

    public static void setTokenCallback(MixPushTokenCallback mixPushTokenCallback) {
        tokenCallback = mixPushTokenCallback;
    }

    public static MixPushTokenCallback getTokenCallbackInstance() {
        return tokenCallback;
    }

    public static IManualProvidePushTokenCallback getManualTokenCallback() {
        return manualTokenCallback;
    }

    public static void setManualTokenCallback(IManualProvidePushTokenCallback iManualProvidePushTokenCallback) {
        LogSwitch.info("setManuallyProvidePushTokenCallback: " + iManualProvidePushTokenCallback);
        manualTokenCallback = iManualProvidePushTokenCallback;
    }

    /**
     * Does nothing while no current token is held; otherwise asks the dispatcher to send the token
     * for the current token's type.
     */
    public static final void reportCurrentToken() {
        if (currentToken.isEmpty()) {
            return;
        }
        MixPushDispatcher.sendToken(MixPushEnv.getContext(), currentToken.getPushType());
    }

    public static final void clearPushPrefs() {
        PushToken.clearToken(null, prefs);
    }

    /**
     * The request class depends on AppContext.isNewPushMode; both take the same token, which may
     * be null.
     */
    public static BizRequest createCommitRequest(PushToken pushToken) {
        if (AppContext.isNewPushMode()) {
            return new TokenCommitRequest(pushToken);
        }
        return new LegacyTokenCommitRequest(pushToken);
    }

    /**
     * A null manufacturer becomes "", which falls to the default 8. VIVO keeps the initial 9. When
     * z is true and the FCM platform state is 2, the result is 8 whatever the maker: "Xiaomi"
     * gives 5, but 8 under those conditions.
     */
    public static int getVendorPushType(boolean z) {
        String manufacturer = DeviceInfo.getManufacturer();
        if (manufacturer == null) {
            manufacturer = "";
        }
        int i = 9;
        boolean z2 = FcmPushChecker.getPlatformState() == 2;
        String upperCase = manufacturer.toUpperCase();
        switch (upperCase) {
            case "REALME":
            case "ONEPLUS":
            case "OPPO":
                i = 10;
                break;
            case "XIAOMI":
            case "BLACKSHARK":
                i = 5;
                break;
            case "PTAC":
            case "HUAWEI":
                i = 6;
                break;
            case "VIVO":
                break;
            case "HONOR":
                i = 11;
                break;
            case "MEIZU":
                i = 7;
                break;
            default:
                i = 8;
                break;
        }
        if (z && z2) {
            return 8;
        }
        return i;
    }

    /**
     * Unlike getVendorPushType there is no BLACKSHARK or PTAC case, so those makers get 8 here. An
     * empty manufacturer returns 0 without logging. Huawei, and Honor without Honor push, get 6
     * only if both the EMUI check and the HMS check pass, and otherwise stay at 0.
     */
    public static int getLocalPushType() {
        int i = 0;
        String manufacturer = DeviceInfo.getManufacturer();
        if (StringUtils.isEmpty(manufacturer)) {
            return 0;
        }
        String lowerCase = manufacturer.toLowerCase();
        if (lowerCase.equals("xiaomi")) {
            i = 5;
        } else if (lowerCase.equals("meizu")) {
            i = 7;
        } else if (lowerCase.equals("vivo")) {
            i = 9;
        } else if (lowerCase.equals("oppo") || lowerCase.equals("oneplus") || lowerCase.equals("realme")) {
            i = 10;
        } else if (lowerCase.equals("huawei") || ("honor".equals(lowerCase) && !isHonorAvailable(MixPushEnv.getContext()))) {
            // Huawei devices, and Honor devices without Honor push, need HMS; otherwise no local type
            if (isEmuiPushSupported() && isHmsAvailable(MixPushEnv.getContext())) {
                i = 6;
            }
        } else if ("honor".equals(lowerCase) && isHonorAvailable(MixPushEnv.getContext())) {
            i = 11;
        } else {
            i = 8;
        }
        LogSwitch.info("get push type from local " + i);
        return i;
    }

    /**
     * Any Throwable from the version check counts as unsupported.
     */
    private static boolean isEmuiPushSupported() {
        try {
            boolean isVersionSupported = new EmuiVersionChecker().isVersionSupported();
            LogSwitch.info(" isEmuiVersionSupportPush result: " + isVersionSupported);
            return isVersionSupported;
        } catch (Throwable th) {
            LogSwitch.info(" isEmuiVersionSupportPush error:" + th);
            return false;
        }
    }

    /**
     * HMS counts as available only for result code 0; any Throwable gives false.
     */
    private static boolean isHmsAvailable(Context context) {
        try {
            int isHuaweiMobileServicesAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            LogSwitch.info(" isHuaweiMobileServicesAvailable result :" + isHuaweiMobileServicesAvailable);
            return isHuaweiMobileServicesAvailable == 0;
        } catch (Throwable th) {
            LogSwitch.info(" isHuaweiMobileServicesAvailable error :" + th);
            return false;
        }
    }

    /**
     * Any Throwable from the Honor client gives false, which sends Honor devices down the HMS
     * branch of getLocalPushType.
     */
    private static boolean isHonorAvailable(Context context) {
        try {
            return HonorPushClient.getInstance().checkSupportHonorPush(context);
        } catch (Throwable th) {
            LogSwitch.info(" isHonorMobileServicesAvailable error:" + th);
            return false;
        }
    }

    /**
     * A third argument of -1 makes the switch use the requested type and commit the token to the
     * server.
     */
    public static final void switchMixPushDefault(boolean z, ReplyHandle replyHandle) {
        MixPushSwitchManager.getInstance().enqueueTask(z, replyHandle, -1);
    }

    /**
     * The int is stored as SwitchTask.timeout, and any value other than -1 is used as an explicit
     * push type to request, with no commit.
     */
    public static void switchMixPush(boolean z, ReplyHandle replyHandle, int i) {
        MixPushSwitchManager.getInstance().enqueueTask(z, replyHandle, i);
    }
}
