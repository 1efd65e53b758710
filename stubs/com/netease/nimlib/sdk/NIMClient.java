// Stand-in for the NetEase IM SDK (not served): the entry point. Services are served by the in-process
// LocalImHub (see standin/); there is no IM server.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.standin.LocalImHub;
import com.netease.nimlib.sdk.standin.Services;
import com.netease.nimlib.sdk.uinfo.UserService;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static Context context;
    private static SDKOptions options;
    private static LoginInfo autoLogin;
    private static NimStrings strings = new NimStrings();

    static {
        Services.Auth auth = new Services.Auth();
        Services.Msg msg = new Services.Msg();
        SERVICES.put(AuthService.class, auth);
        SERVICES.put(AuthServiceObserver.class, auth);
        SERVICES.put(MsgService.class, msg);
        SERVICES.put(MsgServiceObserve.class, msg);
        SERVICES.put(SystemMessageObserver.class, new Services.SystemMsg());
        SERVICES.put(FriendService.class, new Services.Friend());
        SERVICES.put(UserService.class, new Services.User());
        SERVICES.put(NosService.class, new Services.Nos());
    }

    public static void config(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = sdkOptions == null ? new SDKOptions() : sdkOptions;
        autoLogin = info;
        LocalImHub.get().configure(context, options);
    }

    /** Starts the SDK; a LoginInfo given to config logs in at once. */
    public static void initSDK() {
        if (autoLogin != null) {
            getService(AuthService.class).login(autoLogin);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        // Only the classes mapped in the static block resolve. The NetEase SDK also serves other
        // service interfaces, but in this stub they throw IllegalArgumentException.
        if (service == null) {
            throw new IllegalArgumentException("service not available here: " + clazz.getName());
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return LocalImHub.get().status();
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getSDKOptions() {
        return options;
    }

    public static void updateStrings(NimStrings newStrings) {
        if (newStrings != null) {
            strings = newStrings;
        }
    }

    public static NimStrings getStrings() {
        return strings;
    }
}
