/*
 * Answers which push channel types are usable, caching results per type in static maps shared by
 * every caller. isLocalSupported builds a PushChannel through PushChannelFactory, runs its full
 * check and stores the outcome, so later calls return it without checking again;
 * getSuggestPushTypes runs that check over the fixed types 5 to 11. isFrameworkSupported shares
 * the channel cache but never caches its own answer.
 */
package com.netease.nimlib.mixpush.availability;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.LogSwitch;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 推送可用检测(混合推送默认的可用检测和提供推荐通道)
 */
public class PushSuggester {

    /**
     * 检查后，通道支持情况缓存
     */
    private static final Map<Integer, Boolean> checkedTypes = new HashMap<>();
    /**
     * Holds the result for each type marked in checkedTypes; isLocalSupported writes this map
     * first and checkedTypes second.
     */
    private static final Map<Integer, Boolean> supportedTypes = new HashMap<>();

    /**
     * Channel 对象缓存
     */
    private static final Map<Integer, PushChannel> channelCache = new HashMap<>();

    /**
     * 本地通道可用
     */
    public static boolean isLocalSupported(Context context, int pushType) {
        try {
            // 是否检查过
            Boolean checked = Boolean.TRUE;
            // A type counts as checked only once checkedTypes holds TRUE for it; a missing key
            // gives null, which is not equal to TRUE, so the full check runs.
            if (checked.equals(checkedTypes.get(pushType))) {
                // 缓存的结果
                Boolean supported = supportedTypes.get(pushType);
                return checked.equals(supported);
            }

            PushChannel channel = channelCache.get(pushType);
            if (channel == null) {
                // A null from the factory is not put in the channel cache, so isFrameworkSupported
                // will ask the factory again, while the false result below is still cached here.
                channel = PushChannelFactory.create(pushType);
                if (channel != null) {
                    channelCache.put(pushType, channel);
                }
            }
            // A false result, including a missing channel, is stored too, so each type is checked
            // at most once while these static maps live, unless an exception skips the writes.
            boolean result = channel != null && channel.isLocalSupport(context);
            supportedTypes.put(pushType, result);
            checkedTypes.put(pushType, checked);
            return result;
        } catch (Throwable throwable) {
            // An exception from the factory or from isPushRegister lands here and returns false
            // without caching anything, so the next call checks again.
            LogSwitch.l("MixPushSuggest suggestPush error, pushType=" + pushType + ",exception = " + throwable);
            return false;
        }
    }

    public static boolean isFrameworkSupported(Context context, int pushType) {
        try {
            PushChannel channel = channelCache.get(pushType);
            if (channel == null) {
                channel = PushChannelFactory.create(pushType);
                if (channel != null) {
                    channelCache.put(pushType, channel);
                }
            }
            // Runs only the framework check, skipping registration, SDK and manifest checks.
            return channel != null && channel.isFrameWorkSupport(context);
        } catch (Throwable throwable) {
            LogSwitch.l("MixPushSuggest isFrameWorkSupport error, pushType=" + pushType + ",exception = " + throwable);
            return false;
        }
    }

    /**
     * 可用推送通道
     */
    @NonNull
    public static Set<Integer> getSuggestPushTypes(Context context) {
        // A new set is built on each call; for example, if only types 6 and 9 pass, the result is
        // {6, 9}, and an empty set means no type passed.
        Set<Integer> suggests = new HashSet<>();

        if (isLocalSupported(context, 5)) {
            suggests.add(5);
        }
        if (isLocalSupported(context, 6)) {
            suggests.add(6);
        }
        if (isLocalSupported(context, 7)) {
            suggests.add(7);
        }
        if (isLocalSupported(context, 8)) {
            suggests.add(8);
        }
        if (isLocalSupported(context, 9)) {
            suggests.add(9);
        }
        if (isLocalSupported(context, 10)) {
            suggests.add(10);
        }
        if (isLocalSupported(context, 11)) {
            suggests.add(11);
        }
        LogSwitch.l("MixPushSuggest filterSuggestPush = " + suggests);
        return suggests;
    }
}
