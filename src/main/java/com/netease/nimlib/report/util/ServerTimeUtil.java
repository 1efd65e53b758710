/*
 * Converts between wall-clock milliseconds and SystemClock.elapsedRealtime values. Each
 * conversion, offset or server-time query goes to the dispatcher's time manager when SdkSwitch is
 * enabled and to LocalTimeManager otherwise. Negative results from the manager fall back to local
 * arithmetic. The public resolve methods and getServerOrLocalTime use the server path only when
 * their flag is true.
 */
package com.netease.nimlib.report.util;

import android.os.SystemClock;

import com.netease.nimlib.SdkSwitch;
import com.netease.nimlib.biz.RequestManager;
import com.netease.nimlib.clock.LocalTimeManager;

/**
 * 监测侧获取服务器时间的工具类
 */
public class ServerTimeUtil {

    private static long wallClockToElapsed(long wallClockTime) {
        // Zero maps to 0 instead of to a negative elapsed value.
        if (wallClockTime == 0){
            return 0;
        }
        long wallClockTimeNow = System.currentTimeMillis();
        long elapsedTimeNow = SystemClock.elapsedRealtime();
        // This subtracts the wall-clock time at boot. With wall now 10,000 and elapsed now 4,000,
        // boot is at 6,000, so wall 9,000 becomes elapsed 3,000.
        long elapsedTimeDelayed = wallClockTime - (wallClockTimeNow - elapsedTimeNow);
        long elapsedTimeDelayedServer = SdkSwitch.isEnabled() ?
                RequestManager.getDispatcher().getTimeManager().convert(elapsedTimeDelayed) :
                LocalTimeManager.getInstance().convert(elapsedTimeDelayed);
        // A negative converted value returns the original input, so the caller receives the
        // wall-clock value unchanged.
        return elapsedTimeDelayedServer >= 0 ? elapsedTimeDelayedServer : wallClockTime;
    }

    private static long elapsedToWallClock(long elapsedTime) {
        long serverTime = elapsedTime;
        if (SdkSwitch.isEnabled()) {
            serverTime = RequestManager.getDispatcher().getTimeManager().convert(elapsedTime);
        }else {
            serverTime = LocalTimeManager.getInstance().convert(elapsedTime);
        }
        // The fallback is the inverse of the step in wallClockToElapsed: elapsed 3,000, with
        // elapsed now 4,000 and wall now 10,000, gives 9,000.
        return serverTime >= 0 ? serverTime : System.currentTimeMillis() +
                elapsedTime - SystemClock.elapsedRealtime();
    }

    /**
     * 获取服务器同步后与本地时间的差值（偏差值）
     *
     * @return 服务器时间 - 本地时间
     */
    public static long getServerOffset() {
        if (SdkSwitch.isEnabled()){
            return RequestManager.getDispatcher().getTimeManager().getOffsetInfo().getClock().getOffset();
        }else{
            return LocalTimeManager.getInstance().getOffsetInfo().getClock().getOffset();
        }
    }

    /**
     * 获取服务器时间
     *
     * @return 服务器时间
     */
    public static long getServerTime(){
        long serverTime = System.currentTimeMillis();
        if (SdkSwitch.isEnabled()){
            serverTime = RequestManager.getDispatcher().getTimeManager().getServerTime();
        }else{
            serverTime = LocalTimeManager.getInstance().getServerTime();
        }
        // A negative time from the manager falls back to the device's wall clock.
        return serverTime >= 0 ? serverTime : System.currentTimeMillis();
    }

    /**
     * 计算延迟时间在真实时钟中的时间
     *
     * @param syncServerTime 是否应该通过服务器时间校准
     * @param delay 延迟时间
     * @return wallClockTime 唤醒时系统时间
     */
    public static long resolveWallClock(boolean syncServerTime, long delay){
        // Without sync this is the same boot-offset arithmetic as the fallback in
        // elapsedToWallClock.
        return syncServerTime ? elapsedToWallClock(delay) : System.currentTimeMillis() + delay
                - SystemClock.elapsedRealtime();
    }

    /**
     * 服务器时间是否已同步
     * @return isSynced
     */
    public static boolean isServerTimeSynced(){
        if (SdkSwitch.isEnabled()){
            return RequestManager.getDispatcher().getTimeManager().isSynced();
        }else{
            return LocalTimeManager.getInstance().isSynced();
        }
    }

    /**
     * 获取同步的服务端或本地时间
     */
    public static long getServerOrLocalTime(boolean syncServerTime) {
        return !syncServerTime ? System.currentTimeMillis() : getServerTime();
    }

    /**
     * 按需通过服务器时间校准给定的系统时间
     * @param syncServerTime 是否应该通过服务器时间校准
     * @param delay 系统时间
     * @return 校准后的时间
     */
    public static long resolveElapsed(boolean syncServerTime, long delay){
        // Without sync the value is returned unconverted.
        return syncServerTime ? wallClockToElapsed(delay) : delay;
    }
}
