/*
 * Decides whether one push channel, identified by an integer type, can be used on this device by
 * running four checks in a fixed order and stopping at the first that fails. The registration
 * check reads MixPushEnv; the SDK, framework and manifest checks are left to subclasses.
 */
package com.netease.nimlib.mixpush.availability;

import android.content.Context;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.mixpush.MixPushEnv;

/**
 * 推送通道
 */
public abstract class PushChannel {
    // 推送类型
    protected final int pushType;

    /**
     * pushType is fixed for the object's life and is used both for the registration lookup and in
     * every log line.
     */
    public PushChannel(int pushType) {
        this.pushType = pushType;
    }

    /**
     * Returns true only when all four checks pass; a check that returns false or throws any
     * Throwable is logged with pushType and gives false, so later checks never run. isPushRegister
     * is not inside a try, so an exception from it reaches the caller.
     */
    public final boolean isLocalSupport(Context context) {
        // 已经注册
        if (!isPushRegister()) {
            LogSwitch.l("no push register, puthType=" + pushType);
            return false;
        }
        // 推送依赖包存在
        try {
            // Catching Throwable rather than Exception means linkage errors thrown when a library
            // class is absent also count as a false result.
            if (!isPushSDKFinder()) {
                LogSwitch.l("push SDK not found, puthType=" + pushType);
                return false;
            }
        } catch (Throwable throwable) {
            LogSwitch.l("push SDK found error, puthType=" + pushType + ",exception = " + throwable);
            return false;
        }
        try {
            // 手机平台支持
            if (!isFrameWorkSupport(context)) {
                LogSwitch.l("framework not support, puthType=" + pushType);
                return false;
            }
        } catch (Throwable throwable) {
            LogSwitch.l("framework support error, puthType=" + pushType + ",exception = " + throwable);
            return false;
        }
        try {
            // manifest 支持
            if (!isManifestConfig(context)) {
                LogSwitch.l("manifest config not valid, puthType=" + pushType);
                return false;
            }
        } catch (Throwable throwable) {
            LogSwitch.l("manifest config error, puthType=" + pushType + ",exception = " + throwable);
            return false;
        }
        return true;
    }

    /**
     * 是否已经注册
     */
    public boolean isPushRegister() {
        return MixPushEnv.isPushTypeRegistered(pushType);
    }

    /**
     * 推送的依赖包是否存在
     */
    public abstract boolean isPushSDKFinder();

    /**
     * 手机平台是否支持
     */
    public abstract boolean isFrameWorkSupport(Context context);

    /**
     * 检查manifest配置是否有效
     */
    public abstract boolean isManifestConfig(Context context);
}
