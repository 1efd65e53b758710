/*
 * Reads and writes runtime-tunable SDK settings that are kept as key/value preferences. Getters
 * read ConfigStore.getPreferences(). A few instead read a legacy global store chosen by
 * ConfigMode, or the NIMSDK_GLOBAL_CONFIG preferences file opened from a Context. Each getter
 * supplies a default when a key is absent, and many also replace out-of-range stored values with a
 * default. Writes go through a ConfigEditor from createConfigEditor, which forwards puts and
 * removes to a ConfigStore.FaceVerifyCallback; the static set/clear/reset helpers only forward to
 * that editor. Defaults derived from TimingSettings and AppContext timeouts are fixed once, at
 * class initialization.
 */
package com.netease.nimlib.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.ConfigMode;
import com.netease.nimlib.TimingSettings;
import com.netease.nimlib.abtest.config.CustomDnsConfig;
import com.netease.nimlib.biz.ConfigStore;
import com.netease.nimlib.biz.GlobalPreferences;
import com.netease.nimlib.biz.plugin.FcsPlugin;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.quic.QuicClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.V2RoomLinkLbsReuseMode;

import java.util.ArrayList;
import java.util.TimeZone;

import unnamed.LogFormatter;

/**
 * 动态参调配置读取与验证 Helper
 */
public class ABTestConfigHelper {

    // 配置参数项开始 -------------//
    public static final int baseIntervalSec = (int) (TimingSettings.getInstance().getBaseIntervalMillis() / 1000L);
    /**
     * baseIntervalSec and baseTimeoutSec are both computed once, when the class initializes, from
     * TimingSettings' base interval in milliseconds divided by 1000 with integer truncation, so
     * 7500 ms becomes 7 s; this value adds five seconds to the interval.
     */
    private static final int shortIntervalSec = baseIntervalSec + 5;
    public static final int baseTimeoutSec = (int) (TimingSettings.getInstance().getBaseIntervalMillis() / 1000L);
    /**
     * Five seconds above baseTimeoutSec, e.g. a 10 s base gives 15. getQuickLinkTimeout uses it
     * both as the default for an absent key and as the replacement for a non-positive stored
     * value.
     */
    private static final int timeoutWithMarginSec = baseTimeoutSec + 5;

    // WebSocket probe 默认值
    private static final long probeDelayMaxDefault = AppContext.getTimeoutConfig().getBaseTimeout() * 2L;
    /**
     * These defaults are multiples of AppContext's base timeout: the delay maximum is twice the
     * base, the probe timeout four times, connect once, read and write twice. They are read once
     * during class initialization, so a later change to the timeout config does not alter them.
     */
    private static final long probeTimeoutDefault = AppContext.getTimeoutConfig().getBaseTimeout() * 4L;
    private static final long connectTimeoutDefault = AppContext.getTimeoutConfig().getBaseTimeout();
    private static final long readTimeoutDefault = AppContext.getTimeoutConfig().getBaseTimeout() * 2L;
    private static final long writeTimeoutDefault = AppContext.getTimeoutConfig().getBaseTimeout() * 2L;
    /**
     * Used by getLinkNextConnectTimeout both as the absent-key default and as the replacement for
     * zero or negative stored values.
     */
    private static final long linkNextConnectTimeoutDefault = AppContext.getTimeoutConfig().getBaseTimeout();
    // -------------配置参数 完毕

    @NonNull
    public static CustomDnsConfig getCustomDnsConfig() {
        // When the enabled flag is false or absent, a disabled config carrying -1 for features,
        // timeout and chances is returned, and the other three keys are not read at all.
        boolean isEnabled = ConfigStore.getPreferences().getBoolean("K_CUSTOM_DNS_ENABLED", false);
        if (!isEnabled) {
            return new CustomDnsConfig(false, -1, -1, -1);
        }
        // Each missing key falls back to -1 here as well, so an enabled config can still carry -1
        // in any field; no range checks are applied before the values are passed to
        // CustomDnsConfig.
        int features = ConfigStore.getPreferences().getInt("K_CUSTOM_DNS_FEATURES", -1);
        int timeout = ConfigStore.getPreferences().getInt("K_CUSTOM_DNS_TIMEOUT", -1);
        int chances = ConfigStore.getPreferences().getInt("K_CUSTOM_DNS_CHANCES", -1);
        return new CustomDnsConfig(true, features, timeout, chances);
    }

    public static long getHeartBeatTermInterval() {
        long interval;
        // ConfigMode decides the source: the new-config path asks ConfigStore directly, the other
        // path reads the legacy global key with a default of 0. The value is returned without any
        // bounds check.
        boolean usingNewConfig = ConfigMode.isNewConfigEnabled();
        if (usingNewConfig) {
            interval = ConfigStore.getHeartBeatTermInterval();
        } else {
            interval = GlobalPreferences.getLong("NIMSDK_GLOBAL_CONFIG", "K_AOS_HEART_BEAT_TERM_INTERVAL", 0L);
        }
        return interval;
    }

    public static ConfigEditor createConfigEditor(ConfigStore.FaceVerifyCallback p) {
        // ConfigEditor's constructor is private, so outside this class this factory is the only
        // way to obtain an editor; every write and removal it performs is forwarded to the
        // callback given here.
        return new ConfigEditor(p);
    }

    //////////////////验证工具区//////////////////

    public static boolean isSupported() {
        // Returns a constant; no runtime condition is checked.
        return true;
    }

    public static boolean checkAbTestKeys() {
        // isValid is evaluated first, and checkKeys still runs when it returns false, because both
        // results are computed before they are combined. The method reports true only when both
        // the store is valid and the listed keys pass checkKeys.
        boolean ret = ConfigStore.isValid();
        ArrayList<String> keys = new ArrayList<>();
        keys.add("K_QUICK_LINK_TIMEOUT");
        keys.add("K_QUICK_LINK_CONNECT_TIMEOUT");
        keys.add("K_QUICK_LINK_LONG_TIMEOUT_AT_FIRST");
        keys.add("K_QUICK_LINK_REUSE_TTL");
        keys.add("K_QUICK_LINK_ENABLED");
        keys.add("K_PREVENT_ANR_ENABLED");
        keys.add("K_PREVENT_SERVICE_ANR_ENABLED");
        keys.add("K_LOGOUT_AWAIT_SAFE_POINT_ENABLED");
        keys.add("K_FCS_NEXT_ENABLED");
        keys.add("K_FCS_NEXT_MULTIPART_UPLOAD_THRESHOLD_IN_MB");
        keys.add("K_FCS_NEXT_FALLBACK");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_ENABLED");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_DELAY_MAX");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_PROBE_TIMEOUT");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_CONNECT_TIMEOUT");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_READ_TIMEOUT");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_WRITE_TIMEOUT");
        keys.add("K_LINK_WEBSOCKET_PROBE_ANDROID_CALL_TIMEOUT");
        keys.add("K_TLS_PROBE_ENABLED");
        keys.add("K_TLS_PROBE_CONNECT_TIMEOUT");
        keys.add("K_TLS_PROBE_RECEIVE_TIMEOUT");
        keys.add("K_LINK_NEXT_ANDROID_ENABLED");
        keys.add("K_LINK_NEXT_ANDROID_ON_FAILED_COUNT");
        keys.add("K_LINK_NEXT_ANDROID_CONNECT_TIMEOUT");
        keys.add("K_LINK_NEXT_ANDROID_SKIP_ON_ERROR");
        keys.add("K_LINK_NEXT_ANDROID_MANUAL_RETRY");
        keys.add("K_LINK_NEXT_ANDROID_QUIC_IDLE_TIMEOUT");
        keys.add("K_LINK_NEXT_ANDROID_QUIC_CONGESTION_MODE");
        keys.add("K_LINK_NEXT_ANDROID_QUIC_MIN_REDUNDANT_PACKETS");
        keys.add("K_DOWNLOAD_PENALTY_ENABLED");
        keys.add("K_DOWNLOAD_PENALTY_DELAY_MAX");
        keys.add("K_DOWNLOAD_PENALTY_DELAY_MIN");
        keys.add("K_FOREGROUND_RECONNECT_STRATEGY_ENABLED");
        keys.add("K_AGGRESSIVE_PING_ENABLED");
        keys.add("K_NETWORK_TRACE_PING_COUNT");
        keys.add("K_NETWORK_TRACE_PING_TIMEOUT");
        keys.add("K_NETWORK_TRACE_MAX_HOP");
        keys.add("K_NETWORK_TRACE_CHANCE_PER_HOP");
        keys.add("K_NETWORK_TRACE_PING_IP");
        keys.add("K_NETWORK_TRACE_TRACEROUTE_TIMEOUT");
        keys.add("K_NETWORK_TRACE_PACKET_SIZE");
        keys.add("K_REMOTE_AGENT_SLEEP_ENABLED");
        keys.add("K_REMOTE_AGENT_SLEEP_LONG_MS");
        keys.add("K_REMOTE_AGENT_SLEEP_SHORT_MS");
        keys.add("K_UI_CONFIG_MODE");
        keys.add("K_PUSH_CONFIG_MODE");
        keys.add("K_REMOTE_AGENT_RESPONSE_COMPAT");
        keys.add("K_DISABLE_V1_SINGLE_PROCESS");
        keys.add("K_DUAL_STACK_RACING_FALLBACK");
        keys.add("K_DUAL_STACK_RACING_ENABLED");
        keys.add("K_DUAL_STACK_RACING_DELAY");
        keys.add("K_DUAL_STACK_RACING_TTL");
        keys.add("K_DUAL_STACK_RACING_WAIT_ALL_CONNECTIONS");
        keys.add("K_DUAL_STACK_RACING_PREFERRED_FAMILY");
        keys.add("K_CR_MULTI_LINK_CONFIG");
        keys.add("K_CR_MULTI_LINK_LBS_TIMEOUT");
        keys.add("K_V2_ROOM_LINK_LBS_REUSE_MODE");
        keys.add("K_CUSTOM_DNS_ENABLED");
        keys.add("K_CUSTOM_DNS_FEATURES");
        keys.add("K_CUSTOM_DNS_TIMEOUT");
        keys.add("K_CUSTOM_DNS_CHANCES");
        // The list is rebuilt on every call and handed to ConfigStore, which decides what passing
        // means for each key.
        boolean cans = ConfigStore.checkKeys(keys);
        return ret && cans;
    }

    //////////////////验证工具区//////////////////

    public static int getQuickLinkTimeout() {
        // An absent key or a value of zero or below yields timeoutWithMarginSec; there is no upper
        // bound, so any positive value passes unchanged.
        int timeout = ConfigStore.getPreferences().getInt("K_QUICK_LINK_TIMEOUT", timeoutWithMarginSec);
        return timeout > 0 ? timeout : timeoutWithMarginSec;
    }

    public static int getQuickLinkConnectTimeout() {
        // Default and replacement are both 5: a stored 0 or -3 gives 5, while a stored 12 gives
        // 12.
        int timeout = ConfigStore.getPreferences().getInt("K_QUICK_LINK_CONNECT_TIMEOUT", 5);
        return timeout > 0 ? timeout : 5;
    }

    public static boolean isQuickLinkLongTimeoutAtFirst() {
        boolean isEnabled = ConfigStore.getPreferences().getBoolean("K_QUICK_LINK_LONG_TIMEOUT_AT_FIRST", true);
        return isEnabled;
    }

    public static int getQuickLinkReuseTtl() {
        // Accepts 1 through 86400 (24*60*60) inclusive. Anything else, e.g. 0 or 90000, becomes
        // 14400 (4*60*60), which is also the absent-key default.
        int ttl = ConfigStore.getPreferences().getInt("K_QUICK_LINK_REUSE_TTL", 4 * 60 * 60);
        return (ttl > 0 && ttl <= 24 * 60 * 60) ? ttl : 4 * 60 * 60;
    }

    /**
     * Defaults to true, so quick link stays on unless this key is explicitly stored as false.
     */
    public static boolean isQuickLinkEnabled() {
        boolean isEnabled = ConfigStore.getPreferences().getBoolean("K_QUICK_LINK_ENABLED", true);
        return isEnabled;
    }

    /**
     * Decides which default ping address getDefaultPingIp returns. It returns true only when the
     * default time zone ID matches one of six listed Asia zone IDs; a null zone or an empty ID
     * gives false.
     */
    private static boolean isMainlandChinaTimezone() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            if (timeZone == null) {
                return false;
            }

            String id = timeZone.getID();
            if (TextUtils.isEmpty(id)) {
                return false;
            }

            // Trimming and lower-casing lets "Asia/Shanghai" and " asia/shanghai " both match the
            // lower-case literals below.
            String normalized = id.trim().toLowerCase();
            return "asia/shanghai".equals(normalized)
                    || "asia/beijing".equals(normalized)
                    || "asia/chongqing".equals(normalized)
                    || "asia/urumqi".equals(normalized)
                    || "asia/kashgar".equals(normalized)
                    || "asia/harbin".equals(normalized);
        } catch (Throwable t) {
            // Any throwable raised while reading the time zone is logged verbosely and treated as
            // a non-match, so callers then get the other ping address instead of an exception.
            LogFacade.logVerboseWithThrowable("ABTestConfigHelper", "isMainlandChinaTimezone error", t);
            return false;
        }
    }

    public static boolean isPreventAnrEnabled() {
        // The absent-key default comes from AppContext, so when nothing is stored, the result
        // follows the SDK-wide default rather than a fixed constant.
        boolean isEnabled = ConfigStore.getPreferences().getBoolean("K_PREVENT_ANR_ENABLED", AppContext.isPreventAnrEnabledByDefault());
        return isEnabled;
    }

    public static boolean isPreventServiceAnrEnabled() {
        // Same pattern as isPreventAnrEnabled, with its own AppContext default; the resolved value
        // is also logged on every read.
        boolean isEnabled = ConfigStore.getPreferences().getBoolean("K_PREVENT_SERVICE_ANR_ENABLED", AppContext.isPreventServiceAnrEnabledByDefault());
        LogFormatter.logBoolean("isPreventServiceAnrEnabled enabled:", "ABTestConfigHelper", isEnabled);
        return isEnabled;
    }

    public static boolean isLogoutAwaitSafePointEnabled() {
        boolean isEnabled = ConfigStore.getPreferences().getBoolean("K_LOGOUT_AWAIT_SAFE_POINT_ENABLED", true);
        LogFormatter.logBoolean("isLogoutAwaitSafePointEnabled enabled:", "ABTestConfigHelper", isEnabled);
        return isEnabled;
    }

    public static boolean isFcsNextActive() {
        // The result depends only on this fallback flag and on whether PluginManager has an FCS
        // plugin: fallback true gives false even with the plugin, and no plugin gives false even
        // with fallback off.
        boolean fallback = ConfigStore.getPreferences().getBoolean("K_FCS_NEXT_FALLBACK", false);
        FcsPlugin plugin = PluginManager.getInstance().getFcsPlugin();
        //回退开关为开，不开启；插件存在才进行升级
        return !fallback && plugin != null;
    }

    public static int getFcsMultipartUploadThresholdInMB() {
        // Both the stored value and the AppContext default pass through the same bounds of 5 to
        // 5120 (5 * 1024). For example, 3 becomes 5, 6000 becomes 5120 and 100 stays 100, and each
        // replacement is logged verbosely.
        int threshold = ConfigStore.getPreferences().getInt("K_FCS_NEXT_MULTIPART_UPLOAD_THRESHOLD_IN_MB", AppContext.getDefaultMultipartUploadThresholdInMB());
        if (threshold < 5) {
            LogFacade.logVerbose("ABTestConfigHelper", "getFcsMultipartUploadThresholdInMB " + threshold + " < 5 -> 5");
            return 5;
        } else if (threshold > 5 * 1024) {
            LogFacade.logVerbose("ABTestConfigHelper", "getFcsMultipartUploadThresholdInMB " + threshold + " > 5 * 1024 -> 5 * 1024");
            return 5 * 1024;
        }
        return threshold;
    }

    public static boolean isWebSocketProbeEnabled() {
        // The probe is off whenever the WebSocket link is selected, and only otherwise is the
        // probe flag read. With K_LINK_NEXT_ANDROID_ENABLED set to 1, the WebSocket link is on and
        // this returns false. With 0, the flag is read. With 3 and the QUIC library loaded, QUIC
        // wins, WebSocket reports off, and the flag is read.
        if (isWebSocketLinkEnabled()) {
            return false;
        }

        return ConfigStore.getPreferences().getBoolean("K_LINK_WEBSOCKET_PROBE_ANDROID_ENABLED", false);
    }

    public static boolean isTlsProbeEnabled() {
        // Same new/legacy split as getHeartBeatTermInterval; both paths default to false.
        boolean usingNewConfig = ConfigMode.isNewConfigEnabled();
        if (usingNewConfig) {
            return ConfigStore.getPreferences().getBoolean("K_TLS_PROBE_ENABLED", false);
        } else {
            return GlobalPreferences.getBoolean("NIMSDK_GLOBAL_CONFIG", "K_TLS_PROBE_ENABLED", false);
        }
    }

    public static long clampTlsTimeout(long timeout) {
        // The accepted range is 1000 to 60000 inclusive, and any value outside it maps to 60000,
        // not to the nearest bound: 500 gives 60000, 70000 gives 60000, and 5000 stays 5000.
        // ConfigEditor applies this before storing TLS probe timeouts.
        if (timeout < 1000 || timeout > 60000) {
            return 60 * 1000;
        }

        return timeout;
    }

    public static long getWebSocketProbeDelayMax() {
        // This and the next five probe getters return whatever is stored, including zero or
        // negative values; only an absent key gets a default.
        return ConfigStore.getPreferences().getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_DELAY_MAX", probeDelayMaxDefault);
    }

    public static long getWebSocketProbeTimeout() {
        return ConfigStore.getPreferences().getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_PROBE_TIMEOUT", probeTimeoutDefault);
    }

    public static long getWebSocketProbeConnectTimeout() {
        return ConfigStore.getPreferences().getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_CONNECT_TIMEOUT", connectTimeoutDefault);
    }

    public static long getWebSocketProbeReadTimeout() {
        return ConfigStore.getPreferences().getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_READ_TIMEOUT", readTimeoutDefault);
    }

    public static long getWebSocketProbeWriteTimeout() {
        return ConfigStore.getPreferences().getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_WRITE_TIMEOUT", writeTimeoutDefault);
    }

    public static long getWebSocketProbeCallTimeout() {
        // With no stored value, the call timeout is Long.MAX_VALUE, the largest long.
        return ConfigStore.getPreferences().getLong("K_LINK_WEBSOCKET_PROBE_ANDROID_CALL_TIMEOUT", Long.MAX_VALUE);
    }

    public static boolean isWebSocketLinkEnabled() {
        // QUIC takes precedence: when isQuicLinkEnabled is true, the WebSocket link is reported
        // off even if bit 1 is also set in the stored mask.
        if (isQuicLinkEnabled()) {
            LogFacade.logVerbose("ABTestConfigHelper", "isWebSocketLinkEnabled false as isQuicLinkEnabled true");
            return false;
        }

        // linkNextType 为位掩码：1 = WebSocket，2 = QUIC
        int linkNextType = ConfigStore.getPreferences().getInt("K_LINK_NEXT_ANDROID_ENABLED", 1);
        LogFormatter.logInt(linkNextType, "isWebSocketLinkEnabled linkNextType: ", "ABTestConfigHelper");
        // Tests bit 1 only: a stored 1 or 3 gives true (provided QUIC is not on), 2 gives false,
        // and an absent key reads as 1, so WebSocket is the default link.
        return (linkNextType & 1) == 1;
    }

    public static boolean isQuicLinkEnabled() {
        // The QUIC bit is ignored until the native library is loaded. On such a device, a stored 2
        // leaves both link checks false, because bit 1 is clear as well.
        if (!QuicClient.isLibraryLoaded()) {
            LogFacade.logVerbose("ABTestConfigHelper", "isQuicLinkEnabled false as isLibraryLoaded false");
            return false;
        }

        int linkNextType = ConfigStore.getPreferences().getInt("K_LINK_NEXT_ANDROID_ENABLED", 1);
        LogFormatter.logInt(linkNextType, "isQuicLinkEnabled linkNextType: ", "ABTestConfigHelper");
        // A stored 2 or 3 gives true, while 1 or the absent-key default of 1 gives false.
        return (linkNextType & 2) == 2;
    }

    public static int getLinkNextOnFailedCount() {
        // Zero or negative counts become 1, as does an absent key; larger values pass unchanged.
        int count = ConfigStore.getPreferences().getInt("K_LINK_NEXT_ANDROID_ON_FAILED_COUNT", 1);
        return count > 0 ? count : 1;
    }

    public static long getLinkNextConnectTimeout() {
        // Zero or negative values, and an absent key, all resolve to
        // linkNextConnectTimeoutDefault.
        long timeout = ConfigStore.getPreferences().getLong("K_LINK_NEXT_ANDROID_CONNECT_TIMEOUT", linkNextConnectTimeoutDefault);
        return timeout > 0 ? timeout : linkNextConnectTimeoutDefault;
    }

    public static boolean isLinkNextSkipOnError() {
        boolean isSkip = ConfigStore.getPreferences().getBoolean("K_LINK_NEXT_ANDROID_SKIP_ON_ERROR", true);
        LogFormatter.logBoolean("isSkipOnError: ", "ABTestConfigHelper", isSkip);
        return isSkip;
    }

    public static boolean isLinkNextManualRetry() {
        boolean isManualRetry = ConfigStore.getPreferences().getBoolean("K_LINK_NEXT_ANDROID_MANUAL_RETRY", false);
        return isManualRetry;
    }

    public static long getLinkNextQuicIdleTimeout() {
        // 60000 serves as both the absent-key default and the replacement for zero or negative
        // values.
        long timeout = ConfigStore.getPreferences().getLong("K_LINK_NEXT_ANDROID_QUIC_IDLE_TIMEOUT", 60000L);
        return timeout > 0 ? timeout : 60000L;
    }

    public static int getLinkNextQuicCongestionMode() {
        // Returned as stored, default 2; no range is enforced here.
        int mode = ConfigStore.getPreferences().getInt("K_LINK_NEXT_ANDROID_QUIC_CONGESTION_MODE", 2);
        return mode;
    }

    public static int getLinkNextQuicMinRedundantPackets() {
        // Returned as stored, default 2; no range is enforced here.
        int packets = ConfigStore.getPreferences().getInt("K_LINK_NEXT_ANDROID_QUIC_MIN_REDUNDANT_PACKETS", 2);
        return packets;
    }

    public static int getUiConfigMode(Context context, SDKOptions options) {
        // A non-null override from SDKOptions wins outright; the stored mode is consulted only
        // when no options resolve or the options field is null.
        Integer override = getSingleProcessUiConfigMode(options);
        if (override != null) {
            return override;
        }
        // A null context falls back to the application context; if that is also null, 0 is
        // returned without touching storage.
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            return 0;
        }
        // Reads the NIMSDK_GLOBAL_CONFIG file through Context rather than through ConfigStore. It
        // is opened with MODE_MULTI_PROCESS so the file is re-read and reflects writes made from
        // other processes.
        SharedPreferences sp = context.getSharedPreferences(
                "NIMSDK_GLOBAL_CONFIG",
                Context.MODE_MULTI_PROCESS
        );
        return sp.getInt("K_UI_CONFIG_MODE", 0);
    }

    public static boolean isDisableV1SingleProcess() {
        // Same key name as isV1SingleProcessDisabled, but read through ConfigStore instead of the
        // Context's preferences file.
        return ConfigStore.getPreferences().getBoolean("K_DISABLE_V1_SINGLE_PROCESS", false);
    }

    public static boolean isV1SingleProcessDisabled(Context context) {
        // Without a context this reports false; it does not fall back to AppContext the way
        // getUiConfigMode does.
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "NIMSDK_GLOBAL_CONFIG",
                Context.MODE_MULTI_PROCESS
        );
        return sp.getBoolean("K_DISABLE_V1_SINGLE_PROCESS", false);
    }

    public static boolean isDualStackRacingEnabled() {
        // Returns the inverse of the fallback flag, and K_DUAL_STACK_RACING_ENABLED is not
        // consulted. Racing therefore counts as on unless the fallback key is stored as true, and
        // clearDualStackRacing leaves the result unchanged.
        boolean fallback = ConfigStore.getPreferences().getBoolean("K_DUAL_STACK_RACING_FALLBACK", false);
        LogFormatter.logBoolean("isDualStackRacingEnabled fallback: ", "ABTestConfigHelper", fallback);
        return !fallback;
    }

    public static long getDualStackRacingDelay() {
        long delay = ConfigStore.getPreferences().getLong("K_DUAL_STACK_RACING_DELAY", 120);
        // 100 and above is accepted unchanged, with no upper bound. A stored 50 is replaced by 120
        // and logged as an error, and an absent key reads as 120 directly.
        if (delay >= 100) {
            return delay;
        }

        LogFacade.logErrorMessage("ABTestConfigHelper", "getDualStackRacingDelay: " + delay + " -> " + 120);
        return 120;
    }

    public static long getDualStackRacingTtl() {
        long ttl = ConfigStore.getPreferences().getLong("K_DUAL_STACK_RACING_TTL", 600L);
        // Zero or negative values are replaced by 600 with an error log; an absent key reads as
        // 600.
        if (ttl > 0) {
            return ttl;
        }

        LogFacade.logErrorMessage("ABTestConfigHelper", "getDualStackRacingTtl: " + ttl + " -> " + 600);
        return 600;
    }

    public static boolean isDualStackRacingWaitAllConnections() {
        // Defaults to true; the resolved value is logged on every read.
        boolean wait = ConfigStore.getPreferences().getBoolean("K_DUAL_STACK_RACING_WAIT_ALL_CONNECTIONS", true);
        LogFormatter.logBoolean("isDualStackRacingEnabled: ", "ABTestConfigHelper", wait);
        return wait;
    }

    public static String getDualStackRacingPreferredFamily() {
        // An empty string when absent; the stored text is not checked against any set of families.
        return ConfigStore.getPreferences().getString("K_DUAL_STACK_RACING_PREFERRED_FAMILY", "");
    }

    public static String getCrMultiLinkConfig() {
        // Returns the stored text unchanged, or an empty string when absent; no parsing happens
        // here.
        return ConfigStore.getPreferences().getString("K_CR_MULTI_LINK_CONFIG", "");
    }

    public static int getPushConfigMode(Context context, SDKOptions options) {
        // Same precedence as getUiConfigMode (SDKOptions override, then context, then application
        // context), but the fallback with no context and the absent-key default are both 1 instead
        // of 0.
        Integer override = getSingleProcessPushConfigMode(options);
        if (override != null) {
            return override;
        }
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            return 1;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "NIMSDK_GLOBAL_CONFIG",
                Context.MODE_MULTI_PROCESS
        );
        return sp.getInt("K_PUSH_CONFIG_MODE", 1);
    }

    public static boolean isHeartBeatTermEnabled() {
        boolean enabled;
        // Chooses between ConfigStore and the legacy global key the same way
        // getHeartBeatTermInterval does; the legacy default is false.
        boolean usingNewConfig = ConfigMode.isNewConfigEnabled();
        if (usingNewConfig) {
            enabled = ConfigStore.isHeartBeatTermEnabled();
        } else {
            enabled = GlobalPreferences.getBoolean("NIMSDK_GLOBAL_CONFIG", "K_AOS_HEART_BEAT_TERM_ENABLED", false);
        }
        return enabled;
    }

    public static boolean isDownloadPenaltyEnabled() {
        return ConfigStore.getPreferences().getBoolean("K_DOWNLOAD_PENALTY_ENABLED", false);
    }

    public static int getDownloadPenaltyDelayMin() {
        // Zero or negative values, and an absent key, resolve to 500; there is no upper bound.
        int delay = ConfigStore.getPreferences().getInt("K_DOWNLOAD_PENALTY_DELAY_MIN", 500);
        return delay > 0 ? delay : 500;
    }

    public static int getDownloadPenaltyDelayMax() {
        int delay = ConfigStore.getPreferences().getInt("K_DOWNLOAD_PENALTY_DELAY_MAX", 1000);
        // Accepts 1 through 15000 (15 * 1000): a stored 0 or 20000 becomes 1000. The minimum and
        // maximum are validated independently of each other.
        return (delay > 0 && delay <= 15 * 1000) ? delay : 1000;
    }

    public static boolean isForegroundReconnectStrategyEnabled() {
        return ConfigStore.getPreferences().getBoolean("K_FOREGROUND_RECONNECT_STRATEGY_ENABLED", false);
    }

    public static boolean isMsgDbUidGuardEnabled() {
        return ConfigStore.getPreferences().getBoolean("K_MSG_DB_UID_GUARD_ENABLED", false);
    }

    public static boolean isAggressivePingEnabled() {
        return ConfigStore.getPreferences().getBoolean("K_AGGRESSIVE_PING_ENABLED", false);
    }

    public static int getNetworkTracePingCount() {
        // Inclusive range 1 to 3, default 1; an out-of-range 5 becomes 1 (the default), not 3 (the
        // bound).
        int count = ConfigStore.getPreferences().getInt("K_NETWORK_TRACE_PING_COUNT", 1);
        return clampNetworkTraceValue(count, 1, 3, 1);
    }

    public static int getNetworkTracePingCountDefault() {
        // Each *Default method returns the same number that the matching getter and editor setter
        // use as their fallback, so a change to one must be mirrored in the others.
        return 1;
    }

    public static int getNetworkTracePingTimeout() {
        int timeout = ConfigStore.getPreferences().getInt("K_NETWORK_TRACE_PING_TIMEOUT", 5);
        // Inclusive range 1 to 30, default 5: 0 or 40 becomes 5.
        return clampNetworkTraceValue(timeout, 1, 30, 5);
    }

    public static int getNetworkTracePingTimeoutDefault() {
        return 5;
    }

    public static int getNetworkTraceMaxHop() {
        int maxHop = ConfigStore.getPreferences().getInt("K_NETWORK_TRACE_MAX_HOP", 30);
        // Inclusive range 1 to 255, default 30: 300 becomes 30.
        return clampNetworkTraceValue(maxHop, 1, 255, 30);
    }

    public static int getNetworkTraceMaxHopDefault() {
        return 30;
    }

    public static int getNetworkTraceChancePerHop() {
        int chance = ConfigStore.getPreferences().getInt("K_NETWORK_TRACE_CHANCE_PER_HOP", 1);
        // Inclusive range 1 to 10, default 1: 0 or 11 becomes 1.
        return clampNetworkTraceValue(chance, 1, 10, 1);
    }

    public static int getNetworkTraceChancePerHopDefault() {
        return 1;
    }

    public static String getNetworkTracePingIp() {
        // The default is recomputed from the time zone on every call, and a stored empty string is
        // also replaced by it, so an empty value never reaches callers.
        String pingIp = ConfigStore.getPreferences().getString("K_NETWORK_TRACE_PING_IP", getDefaultPingIp());
        if (TextUtils.isEmpty(pingIp)) {
            return getDefaultPingIp();
        }
        return pingIp;
    }

    public static String getDefaultPingIp() {
        // Chooses between two fixed addresses using isMainlandChinaTimezone. The choice is made on
        // each call, so a device time zone change between calls changes the result.
        return isMainlandChinaTimezone() ? "223.5.5.5" : "8.8.8.8";
    }

    public static int getNetworkTraceTracerouteTimeout() {
        int timeout = ConfigStore.getPreferences().getInt("K_NETWORK_TRACE_TRACEROUTE_TIMEOUT", 1);
        // Inclusive range 1 to 5, default 1: 6 becomes 1.
        return clampNetworkTraceValue(timeout, 1, 5, 1);
    }

    public static int getNetworkTraceTracerouteTimeoutDefault() {
        return 1;
    }

    public static int getNetworkTracePacketSizeDefault() {
        // Matches the fallback that ConfigEditor.setNetworkTracePacketSize uses when clamping to 1
        // through 1024.
        return 64;
    }

    public static boolean isRemoteAgentSleepEnabled() {
        return ConfigStore.getPreferences().getBoolean("K_REMOTE_AGENT_SLEEP_ENABLED", true);
    }

    public static long getRemoteAgentSleepLongMs() {
        // Zero or negative values, and an absent key, resolve to 1000.
        long sleep = ConfigStore.getPreferences().getLong("K_REMOTE_AGENT_SLEEP_LONG_MS", 1000L);
        return sleep > 0 ? sleep : 1000L;
    }

    public static long getRemoteAgentSleepShortMs() {
        // Zero or negative values, and an absent key, resolve to 200.
        long sleep = ConfigStore.getPreferences().getLong("K_REMOTE_AGENT_SLEEP_SHORT_MS", 200L);
        return sleep > 0 ? sleep : 200L;
    }

    public static boolean isRemoteAgentResponseCompat() {
        // Defaults to false, so the behaviour is opt-in.
        return ConfigStore.getPreferences().getBoolean("K_REMOTE_AGENT_RESPONSE_COMPAT", false);
    }

    public static int clampNetworkTrace(int value, int min, int max, int defaultValue) {
        // Public entry point so ConfigEditor setters clamp with exactly the same rule and logging
        // as the getters.
        return clampNetworkTraceValue(value, min, max, defaultValue);
    }

    public static String pingIpOrDefault(String pingIp) {
        // Public entry point used by ConfigEditor.setNetworkTracePingIp, so a null or empty
        // address is replaced before it is stored.
        return getPingIpOrDefault(pingIp);
    }

    public static void setHeartBeatTermEnabled(ConfigEditor editor, boolean enabled) {
        // This and the following static helpers only forward to the editor; a null editor throws
        // NullPointerException at the call.
        editor.setHeartBeatTermEnabled(enabled);
    }

    public static void setHeartBeatInterval(ConfigEditor editor, long interval) {
        editor.setHeartBeatInterval(interval);
    }

    public static void setRoomLinkLbsReuseMode(ConfigEditor editor, Integer mode) {
        // A null mode is allowed here, and the editor turns a null or invalid mode into removal of
        // the stored key.
        editor.setRoomLinkLbsReuseMode(mode);
    }

    public static void setQuickLinkTimeout(ConfigEditor editor, int timeout) {
        editor.setQuickLinkTimeout(timeout);
    }

    public static void setQuickLinkConnectTimeout(ConfigEditor editor, int timeout) {
        editor.setQuickLinkConnectTimeout(timeout);
    }

    public static void setQuickLinkLongTimeoutAtFirst(ConfigEditor editor, boolean enabled) {
        editor.setQuickLinkLongTimeoutAtFirst(enabled);
    }

    public static void setQuickLinkReuseTtl(ConfigEditor editor, int ttl) {
        editor.setQuickLinkReuseTtl(ttl);
    }

    public static void setQuickLinkEnabled(ConfigEditor editor, boolean enabled) {
        editor.setQuickLinkEnabled(enabled);
    }

    public static void setPreventAnrEnabled(ConfigEditor editor, boolean enabled) {
        editor.setPreventAnrEnabled(enabled);
    }

    public static void resetPreventAnr(ConfigEditor editor) {
        // Removes the stored flag, so isPreventAnrEnabled returns the AppContext default again.
        editor.resetPreventAnr();
    }

    public static void setPreventServiceAnrEnabled(ConfigEditor editor, boolean enabled) {
        editor.setPreventServiceAnrEnabled(enabled);
    }

    public static void resetPreventServiceAnr(ConfigEditor editor) {
        // Removes the stored flag, so isPreventServiceAnrEnabled returns the AppContext default
        // again.
        editor.resetPreventServiceAnr();
    }

    public static void setLogoutAwaitSafePointEnabled(ConfigEditor editor, boolean enabled) {
        editor.setLogoutAwaitSafePointEnabled(enabled);
    }

    public static void setFcsNextEnabled(ConfigEditor editor, boolean enabled) {
        // Writes K_FCS_NEXT_ENABLED, while isFcsNextActive decides from the fallback flag and the
        // plugin alone.
        editor.setFcsNextEnabled(enabled);
    }

    public static void clearFcsNext(ConfigEditor editor) {
        editor.clearFcsNext();
    }

    public static void setFcsNextMultipartUploadThreshold(ConfigEditor editor, int mbInThreshold) {
        editor.setFcsNextMultipartUploadThreshold(mbInThreshold);
    }

    public static void setFcsNextFallback(ConfigEditor editor, boolean enabled) {
        editor.setFcsNextFallback(enabled);
    }

    public static void resetFcsNextFallback(ConfigEditor editor) {
        editor.resetFcsNextFallback();
    }

    public static void setWebSocketProbeEnabled(ConfigEditor editor, boolean enabled) {
        editor.setWebSocketProbeEnabled(enabled);
    }

    public static void setWebSocketProbeDelayMax(ConfigEditor editor, long delayMax) {
        editor.setWebSocketProbeDelayMax(delayMax);
    }

    public static void setWebSocketProbeProbeTimeout(ConfigEditor editor, long probeTimeout) {
        editor.setWebSocketProbeProbeTimeout(probeTimeout);
    }

    public static void setWebSocketProbeConnectTimeout(ConfigEditor editor, long connectTimeout) {
        editor.setWebSocketProbeConnectTimeout(connectTimeout);
    }

    public static void setWebSocketProbeReadTimeout(ConfigEditor editor, long readTimeout) {
        editor.setWebSocketProbeReadTimeout(readTimeout);
    }

    public static void setWebSocketProbeWriteTimeout(ConfigEditor editor, long writeTimeout) {
        editor.setWebSocketProbeWriteTimeout(writeTimeout);
    }

    public static void setWebSocketProbeCallTimeout(ConfigEditor editor, long callTimeout) {
        editor.setWebSocketProbeCallTimeout(callTimeout);
    }

    public static void clearWebSocketProbe(ConfigEditor editor) {
        editor.clearWebSocketProbe();
    }

    public static void setTlsProbeEnabled(ConfigEditor editor, boolean enabled) {
        editor.setTlsProbeEnabled(enabled);
    }

    public static void setTlsProbeConnectTimeout(ConfigEditor editor, long connectTimeout) {
        editor.setTlsProbeConnectTimeout(connectTimeout);
    }

    public static void setTlsProbeReceiveTimeout(ConfigEditor editor, long receiveTimeout) {
        editor.setTlsProbeReceiveTimeout(receiveTimeout);
    }

    public static void setLinkNextEnabled(ConfigEditor editor, int linkType) {
        // linkType is the bitmask read by isWebSocketLinkEnabled and isQuicLinkEnabled: 1 selects
        // WebSocket, 2 QUIC, and 3 both, with QUIC winning when its library is loaded.
        editor.setLinkNextEnabled(linkType);
    }

    public static void setLinkNextOnFailedCount(ConfigEditor editor, int onFailedCount) {
        editor.setLinkNextOnFailedCount(onFailedCount);
    }

    public static void setLinkNextConnectTimeout(ConfigEditor editor, long connectTimeout) {
        editor.setLinkNextConnectTimeout(connectTimeout);
    }

    public static void setLinkNextSkipOnError(ConfigEditor editor, boolean enabled) {
        editor.setLinkNextSkipOnError(enabled);
    }

    public static void setLinkNextManualRetry(ConfigEditor editor, boolean enabled) {
        editor.setLinkNextManualRetry(enabled);
    }

    public static void setLinkNextQuicIdleTimeout(ConfigEditor editor, long quicIdleTimeout) {
        editor.setLinkNextQuicIdleTimeout(quicIdleTimeout);
    }

    public static void setLinkNextQuicCongestionMode(ConfigEditor editor, int runTimeCongestMode) {
        editor.setLinkNextQuicCongestionMode(runTimeCongestMode);
    }

    public static void setLinkNextQuicMinRedundantPackets(ConfigEditor editor, int minimumRedundantPackets) {
        editor.setLinkNextQuicMinRedundantPackets(minimumRedundantPackets);
    }

    public static void clearLinkNext(ConfigEditor editor) {
        editor.clearLinkNext();
    }

    public static void setDownloadPenaltyEnabled(ConfigEditor editor, boolean enabled) {
        editor.setDownloadPenaltyEnabled(enabled);
    }

    public static void setDownloadPenaltyDelayMin(ConfigEditor editor, int delayMin) {
        editor.setDownloadPenaltyDelayMin(delayMin);
    }

    public static void setDownloadPenaltyDelayMax(ConfigEditor editor, int delayMax) {
        editor.setDownloadPenaltyDelayMax(delayMax);
    }

    public static void clearDownloadPenalty(ConfigEditor editor) {
        editor.clearDownloadPenalty();
    }

    public static void setForegroundReconnectStrategyEnabled(ConfigEditor editor, boolean enabled) {
        editor.setForegroundReconnectStrategyEnabled(enabled);
    }

    public static void setMsgDbUidGuardEnabled(ConfigEditor editor, boolean enabled) {
        editor.setMsgDbUidGuardEnabled(enabled);
    }

    public static void setAggressivePingEnabled(ConfigEditor editor, boolean enabled) {
        editor.setAggressivePingEnabled(enabled);
    }

    public static void setNetworkTracePingCount(ConfigEditor editor, int pingCount) {
        // The editor clamps network-trace values before storing them, so out-of-range input is
        // saved as the default.
        editor.setNetworkTracePingCount(pingCount);
    }

    public static void setNetworkTracePingTimeout(ConfigEditor editor, int pingTimeout) {
        editor.setNetworkTracePingTimeout(pingTimeout);
    }

    public static void setNetworkTraceMaxHop(ConfigEditor editor, int maxHop) {
        editor.setNetworkTraceMaxHop(maxHop);
    }

    public static void setNetworkTraceChancePerHop(ConfigEditor editor, int chancePerHop) {
        editor.setNetworkTraceChancePerHop(chancePerHop);
    }

    public static void setNetworkTracePingIp(ConfigEditor editor, String pingIp) {
        editor.setNetworkTracePingIp(pingIp);
    }

    public static void setNetworkTraceTracerouteTimeout(ConfigEditor editor, int tracerouteTimeout) {
        editor.setNetworkTraceTracerouteTimeout(tracerouteTimeout);
    }

    public static void setNetworkTracePacketSize(ConfigEditor editor, int packetSize) {
        editor.setNetworkTracePacketSize(packetSize);
    }

    public static void clearNetworkTrace(ConfigEditor editor) {
        editor.clearNetworkTrace();
    }

    public static void setRemoteAgentSleepEnabled(ConfigEditor editor, boolean enabled) {
        editor.setRemoteAgentSleepEnabled(enabled);
    }

    public static void setRemoteAgentSleepLongMs(ConfigEditor editor, long longMs) {
        editor.setRemoteAgentSleepLongMs(longMs);
    }

    public static void setRemoteAgentSleepShortMs(ConfigEditor editor, long shortMs) {
        editor.setRemoteAgentSleepShortMs(shortMs);
    }

    public static void clearRemoteAgentSleep(ConfigEditor editor) {
        editor.clearRemoteAgentSleep();
    }

    public static void setUiConfigMode(ConfigEditor editor, int mode) {
        editor.setUiConfigMode(mode);
    }

    public static void resetUiConfigMode(ConfigEditor editor) {
        editor.resetUiConfigMode();
    }

    public static void setPushConfigMode(ConfigEditor editor, int mode) {
        editor.setPushConfigMode(mode);
    }

    public static void resetPushConfigMode(ConfigEditor editor) {
        editor.resetPushConfigMode();
    }

    public static void setRemoteAgentResponseCompat(ConfigEditor editor, boolean enabled) {
        editor.setRemoteAgentResponseCompat(enabled);
    }

    public static void setDisableV1SingleProcess(ConfigEditor editor, boolean disabled) {
        editor.setDisableV1SingleProcess(disabled);
    }

    public static void setDualStackRacingFallback(ConfigEditor editor, Boolean fallback) {
        // The boxed Boolean is passed through unchanged to the editor.
        editor.setDualStackRacingFallback(fallback);
    }

    public static void setDualStackRacingEnabled(ConfigEditor editor, boolean enabled) {
        editor.setDualStackRacingEnabled(enabled);
    }

    public static void setDualStackRacingDelay(ConfigEditor editor, long delay) {
        editor.setDualStackRacingDelay(delay);
    }

    public static void setDualStackRacingTtl(ConfigEditor editor, long ttl) {
        editor.setDualStackRacingTtl(ttl);
    }

    public static void setDualStackRacingWaitAllConnections(ConfigEditor editor, boolean waitAllConnections) {
        editor.setDualStackRacingWaitAllConnections(waitAllConnections);
    }

    public static void setDualStackRacingPreferredFamily(ConfigEditor editor, String family) {
        editor.setDualStackRacingPreferredFamily(family);
    }

    public static void clearDualStackRacing(ConfigEditor editor) {
        // Leaves the fallback flag in place; use resetDualStackRacingFallback for that key.
        editor.clearDualStackRacing();
    }

    public static void resetDualStackRacingFallback(ConfigEditor editor) {
        editor.resetDualStackRacingFallback();
    }

    public static void setCrMultiLinkConfig(ConfigEditor editor, String config) {
        editor.setCrMultiLinkConfig(config);
    }

    public static void setCrMultiLinkLbsTimeout(ConfigEditor editor, int timeout) {
        editor.setCrMultiLinkLbsTimeout(timeout);
    }

    public static void resetCrMultiLinkConfig(ConfigEditor editor) {
        editor.resetCrMultiLinkConfig();
    }

    public static void resetV2RoomLinkLbsReuseMode(ConfigEditor editor) {
        editor.resetV2RoomLinkLbsReuseMode();
    }

    public static void setCustomDnsEnabled(ConfigEditor editor, boolean enabled) {
        editor.setCustomDnsEnabled(enabled);
    }

    public static void setCustomDnsFeatures(ConfigEditor editor, int features) {
        editor.setCustomDnsFeatures(features);
    }

    public static void setCustomDnsTimeout(ConfigEditor editor, int timeout) {
        editor.setCustomDnsTimeout(timeout);
    }

    public static void setCustomDnsChances(ConfigEditor editor, int chances) {
        editor.setCustomDnsChances(chances);
    }

    public static void clearCustomDns(ConfigEditor editor) {
        editor.clearCustomDns();
    }

    public static void resetQuickLink(ConfigEditor editor) {
        editor.resetQuickLink();
    }

    private static Integer getSingleProcessUiConfigMode(SDKOptions options) {
        // Returns null when no options resolve; otherwise returns the options' own field, which
        // may itself be null. In both null cases the caller goes on to the stored mode.
        SDKOptions sdkOptions = getSdkOptions(options);
        if (sdkOptions == null) {
            return null;
        }
        return sdkOptions.singleProcessUiConfigMode;
    }

    private static Integer getSingleProcessPushConfigMode(SDKOptions options) {
        SDKOptions sdkOptions = getSdkOptions(options);
        if (sdkOptions == null) {
            return null;
        }
        return sdkOptions.singleProcessPushConfigMode;
    }

    private static SDKOptions getSdkOptions(SDKOptions options) {
        // Options passed in by the caller take priority over any global state.
        if (options != null) {
            return options;
        }
        SDKOptions sdkOptions = AppContext.getOptions();
        // The comparison with SDKOptions.DEFAULT is by identity. When the current options are null
        // or are that shared default instance, non-null savedOptions replace them; otherwise the
        // result may still be null or DEFAULT.
        if (sdkOptions == null || sdkOptions == SDKOptions.DEFAULT) {
            SDKOptions cached = AppContext.savedOptions;
            if (cached != null) {
                sdkOptions = cached;
            }
        }
        return sdkOptions;
    }

    private static String getPingIpOrDefault(String pingIp) {
        // A null or empty address resolves to the time-zone-based default; anything else is
        // returned as given, without format checks.
        if (TextUtils.isEmpty(pingIp)) {
            return getDefaultPingIp();
        }
        return pingIp;
    }

    private static int clampNetworkTraceValue(int value, int min, int max, int defaultValue) {
        // The bounds are inclusive, and an out-of-range value returns defaultValue rather than the
        // nearest bound: (0, 1, 30, 5) gives 5, (31, 1, 30, 5) gives 5, and (12, 1, 30, 5) gives
        // 12. Each replacement is logged as an error with the bounds.
        if (value >= min && value <= max) {
            return value;
        }
        LogFacade.logErrorMessage("ABTestConfigHelper", "clampNetworkTraceValue: " + value + " -> " + defaultValue
                + " (min=" + min + ", max=" + max + ")");
        return defaultValue;
    }

    /**
     * Writer for the settings above. Most setters store the raw value and leave validation to the
     * getters. TLS timeouts, network-trace values, the ping address and the room link mode are
     * checked on write. Clear and reset methods remove keys so the getters fall back to their
     * defaults.
     */
    public static final class ConfigEditor {

        /**
         * Every put and remove from this editor goes through this callback, so the editor holds no
         * values of its own.
         */
        private final ConfigStore.FaceVerifyCallback delegate;

        private ConfigEditor(ConfigStore.FaceVerifyCallback delegate) {
            this.delegate = delegate;
        }

        public void setHeartBeatTermEnabled(boolean enabled) {
            delegate.setHeartBeatTermEnabled(enabled);
        }

        public void setHeartBeatInterval(long interval) {
            delegate.setHeartBeatInterval(interval);
        }

        public void setRoomLinkLbsReuseMode(Integer mode) {
            // The null test comes first so isValidValue never sees null. A valid mode is stored; a
            // null or rejected mode removes the key instead of storing it.
            if (mode != null && V2RoomLinkLbsReuseMode.isValidValue(mode)) {
                delegate.putInt("K_V2_ROOM_LINK_LBS_REUSE_MODE", mode);
            } else {
                resetV2RoomLinkLbsReuseMode();
            }
        }

        public void setQuickLinkTimeout(int timeout) {
            delegate.putInt("K_QUICK_LINK_TIMEOUT", timeout);
        }

        public void setQuickLinkConnectTimeout(int timeout) {
            delegate.putInt("K_QUICK_LINK_CONNECT_TIMEOUT", timeout);
        }

        public void setQuickLinkLongTimeoutAtFirst(boolean enabled) {
            delegate.putBoolean("K_QUICK_LINK_LONG_TIMEOUT_AT_FIRST", enabled);
        }

        public void setQuickLinkReuseTtl(int ttl) {
            delegate.putInt("K_QUICK_LINK_REUSE_TTL", ttl);
        }

        public void setQuickLinkEnabled(boolean enabled) {
            delegate.putBoolean("K_QUICK_LINK_ENABLED", enabled);
        }

        public void setPreventAnrEnabled(boolean enabled) {
            delegate.putBoolean("K_PREVENT_ANR_ENABLED", enabled);
        }

        public void resetPreventAnr() {
            delegate.remove("K_PREVENT_ANR_ENABLED");
        }

        public void setPreventServiceAnrEnabled(boolean enabled) {
            delegate.putBoolean("K_PREVENT_SERVICE_ANR_ENABLED", enabled);
        }

        public void resetPreventServiceAnr() {
            delegate.remove("K_PREVENT_SERVICE_ANR_ENABLED");
        }

        public void setLogoutAwaitSafePointEnabled(boolean enabled) {
            delegate.putBoolean("K_LOGOUT_AWAIT_SAFE_POINT_ENABLED", enabled);
        }

        public void setFcsNextEnabled(boolean enabled) {
            delegate.putBoolean("K_FCS_NEXT_ENABLED", enabled);
        }

        public void clearFcsNext() {
            // Removes the enabled flag and the threshold. Afterwards the threshold getter returns
            // the AppContext default, bounded to 5 through 5120. The fallback flag survives and is
            // cleared only by resetFcsNextFallback.
            delegate.remove(new String[]{"K_FCS_NEXT_ENABLED", "K_FCS_NEXT_MULTIPART_UPLOAD_THRESHOLD_IN_MB"});
        }

        public void setFcsNextMultipartUploadThreshold(int mbInThreshold) {
            delegate.putInt("K_FCS_NEXT_MULTIPART_UPLOAD_THRESHOLD_IN_MB", mbInThreshold);
        }

        public void setFcsNextFallback(boolean enabled) {
            delegate.putBoolean("K_FCS_NEXT_FALLBACK", enabled);
        }

        public void resetFcsNextFallback() {
            delegate.remove("K_FCS_NEXT_FALLBACK");
        }

        public void setWebSocketProbeEnabled(boolean enabled) {
            delegate.putBoolean("K_LINK_WEBSOCKET_PROBE_ANDROID_ENABLED", enabled);
        }

        public void setWebSocketProbeDelayMax(long delayMax) {
            delegate.putLong("K_LINK_WEBSOCKET_PROBE_ANDROID_DELAY_MAX", delayMax);
        }

        public void setWebSocketProbeProbeTimeout(long probeTimeout) {
            delegate.putLong("K_LINK_WEBSOCKET_PROBE_ANDROID_PROBE_TIMEOUT", probeTimeout);
        }

        public void setWebSocketProbeConnectTimeout(long connectTimeout) {
            delegate.putLong("K_LINK_WEBSOCKET_PROBE_ANDROID_CONNECT_TIMEOUT", connectTimeout);
        }

        public void setWebSocketProbeReadTimeout(long readTimeout) {
            delegate.putLong("K_LINK_WEBSOCKET_PROBE_ANDROID_READ_TIMEOUT", readTimeout);
        }

        public void setWebSocketProbeWriteTimeout(long writeTimeout) {
            delegate.putLong("K_LINK_WEBSOCKET_PROBE_ANDROID_WRITE_TIMEOUT", writeTimeout);
        }

        public void setWebSocketProbeCallTimeout(long callTimeout) {
            delegate.putLong("K_LINK_WEBSOCKET_PROBE_ANDROID_CALL_TIMEOUT", callTimeout);
        }

        public void clearWebSocketProbe() {
            // Removes all seven probe keys, so the probe flag reads false again and each timeout
            // getter returns its class-initialization default.
            delegate.remove(new String[]{
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_ENABLED",
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_DELAY_MAX",
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_PROBE_TIMEOUT",
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_CONNECT_TIMEOUT",
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_READ_TIMEOUT",
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_WRITE_TIMEOUT",
                    "K_LINK_WEBSOCKET_PROBE_ANDROID_CALL_TIMEOUT",
            });
        }

        public void setTlsProbeEnabled(boolean enabled) {
            delegate.putBoolean("K_TLS_PROBE_ENABLED", enabled);
        }

        public void setTlsProbeConnectTimeout(long connectTimeout) {
            // Clamped before storing, e.g. 500 is saved as 60000 and 30000 is saved unchanged.
            delegate.putLong("K_TLS_PROBE_CONNECT_TIMEOUT", clampTlsTimeout(connectTimeout));
        }

        public void setTlsProbeReceiveTimeout(long receiveTimeout) {
            // Uses the same clamping rule as the connect timeout.
            delegate.putLong("K_TLS_PROBE_RECEIVE_TIMEOUT", clampTlsTimeout(receiveTimeout));
        }

        public void setLinkNextEnabled(int linkType) {
            // Stored as given, with no check that only bits 1 and 2 are set.
            delegate.putInt("K_LINK_NEXT_ANDROID_ENABLED", linkType);
        }

        public void setLinkNextOnFailedCount(int onFailedCount) {
            delegate.putInt("K_LINK_NEXT_ANDROID_ON_FAILED_COUNT", onFailedCount);
        }

        public void setLinkNextConnectTimeout(long connectTimeout) {
            delegate.putLong("K_LINK_NEXT_ANDROID_CONNECT_TIMEOUT", connectTimeout);
        }

        public void setLinkNextSkipOnError(boolean enabled) {
            delegate.putBoolean("K_LINK_NEXT_ANDROID_SKIP_ON_ERROR", enabled);
        }

        public void setLinkNextManualRetry(boolean enabled) {
            delegate.putBoolean("K_LINK_NEXT_ANDROID_MANUAL_RETRY", enabled);
        }

        public void setLinkNextQuicIdleTimeout(long quicIdleTimeout) {
            delegate.putLong("K_LINK_NEXT_ANDROID_QUIC_IDLE_TIMEOUT", quicIdleTimeout);
        }

        public void setLinkNextQuicCongestionMode(int runTimeCongestMode) {
            delegate.putInt("K_LINK_NEXT_ANDROID_QUIC_CONGESTION_MODE", runTimeCongestMode);
        }

        public void setLinkNextQuicMinRedundantPackets(int minimumRedundantPackets) {
            delegate.putInt("K_LINK_NEXT_ANDROID_QUIC_MIN_REDUNDANT_PACKETS", minimumRedundantPackets);
        }

        public void clearLinkNext() {
            // Removes the eight link keys, so the link mask reads as 1 (WebSocket) and the other
            // getters return their defaults.
            delegate.remove(new String[]{
                    "K_LINK_NEXT_ANDROID_ENABLED",
                    "K_LINK_NEXT_ANDROID_ON_FAILED_COUNT",
                    "K_LINK_NEXT_ANDROID_CONNECT_TIMEOUT",
                    "K_LINK_NEXT_ANDROID_SKIP_ON_ERROR",
                    "K_LINK_NEXT_ANDROID_MANUAL_RETRY",
                    "K_LINK_NEXT_ANDROID_QUIC_IDLE_TIMEOUT",
                    "K_LINK_NEXT_ANDROID_QUIC_CONGESTION_MODE",
                    "K_LINK_NEXT_ANDROID_QUIC_MIN_REDUNDANT_PACKETS",
            });
        }

        public void setDownloadPenaltyEnabled(boolean enabled) {
            delegate.putBoolean("K_DOWNLOAD_PENALTY_ENABLED", enabled);
        }

        public void setDownloadPenaltyDelayMin(int delayMin) {
            delegate.putInt("K_DOWNLOAD_PENALTY_DELAY_MIN", delayMin);
        }

        public void setDownloadPenaltyDelayMax(int delayMax) {
            delegate.putInt("K_DOWNLOAD_PENALTY_DELAY_MAX", delayMax);
        }

        public void clearDownloadPenalty() {
            // After removal, penalty is off and the delays read as 500 and 1000.
            delegate.remove(new String[]{
                    "K_DOWNLOAD_PENALTY_ENABLED",
                    "K_DOWNLOAD_PENALTY_DELAY_MAX",
                    "K_DOWNLOAD_PENALTY_DELAY_MIN",
            });
        }

        public void setForegroundReconnectStrategyEnabled(boolean enabled) {
            delegate.putBoolean("K_FOREGROUND_RECONNECT_STRATEGY_ENABLED", enabled);
        }

        public void setMsgDbUidGuardEnabled(boolean enabled) {
            delegate.putBoolean("K_MSG_DB_UID_GUARD_ENABLED", enabled);
        }

        public void setAggressivePingEnabled(boolean enabled) {
            delegate.putBoolean("K_AGGRESSIVE_PING_ENABLED", enabled);
        }

        public void setNetworkTracePingCount(int pingCount) {
            // Clamped with the getter's rule before storing: 0 or 7 is saved as 1, and 2 is saved
            // as 2.
            delegate.putInt("K_NETWORK_TRACE_PING_COUNT", clampNetworkTrace(pingCount, 1, 3, 1));
        }

        public void setNetworkTracePingTimeout(int pingTimeout) {
            // Clamped to 1 through 30 before storing, with 5 saved for out-of-range input.
            delegate.putInt("K_NETWORK_TRACE_PING_TIMEOUT", clampNetworkTrace(pingTimeout, 1, 30, 5));
        }

        public void setNetworkTraceMaxHop(int maxHop) {
            // Clamped to 1 through 255 before storing, with 30 saved for out-of-range input.
            delegate.putInt("K_NETWORK_TRACE_MAX_HOP", clampNetworkTrace(maxHop, 1, 255, 30));
        }

        public void setNetworkTraceChancePerHop(int chancePerHop) {
            delegate.putInt("K_NETWORK_TRACE_CHANCE_PER_HOP", clampNetworkTrace(chancePerHop, 1, 10, 1));
        }

        public void setNetworkTracePingIp(String pingIp) {
            // A null or empty address stores the default chosen from the time zone at write time.
            // That saved address then stays fixed, while an absent key would be re-evaluated on
            // each read.
            delegate.putString("K_NETWORK_TRACE_PING_IP", pingIpOrDefault(pingIp));
        }

        public void setNetworkTraceTracerouteTimeout(int tracerouteTimeout) {
            delegate.putInt("K_NETWORK_TRACE_TRACEROUTE_TIMEOUT", clampNetworkTrace(tracerouteTimeout, 1, 5, 1));
        }

        public void setNetworkTracePacketSize(int packetSize) {
            // Clamped to 1 through 1024 before storing: 2000 is saved as 64.
            delegate.putInt("K_NETWORK_TRACE_PACKET_SIZE", clampNetworkTrace(packetSize, 1, 1024, 64));
        }

        public void clearNetworkTrace() {
            // After removal, every trace getter returns its default, and the ping address is again
            // chosen from the current time zone on each read.
            delegate.remove(new String[]{
                    "K_NETWORK_TRACE_PING_COUNT",
                    "K_NETWORK_TRACE_PING_TIMEOUT",
                    "K_NETWORK_TRACE_MAX_HOP",
                    "K_NETWORK_TRACE_CHANCE_PER_HOP",
                    "K_NETWORK_TRACE_PING_IP",
                    "K_NETWORK_TRACE_TRACEROUTE_TIMEOUT",
                    "K_NETWORK_TRACE_PACKET_SIZE",
            });
        }

        public void setRemoteAgentSleepEnabled(boolean enabled) {
            delegate.putBoolean("K_REMOTE_AGENT_SLEEP_ENABLED", enabled);
        }

        public void setRemoteAgentSleepLongMs(long longMs) {
            delegate.putLong("K_REMOTE_AGENT_SLEEP_LONG_MS", longMs);
        }

        public void setRemoteAgentSleepShortMs(long shortMs) {
            delegate.putLong("K_REMOTE_AGENT_SLEEP_SHORT_MS", shortMs);
        }

        public void clearRemoteAgentSleep() {
            // After removal, sleep reads as enabled, with 1000 and 200 as the long and short
            // durations.
            delegate.remove(new String[]{
                    "K_REMOTE_AGENT_SLEEP_ENABLED",
                    "K_REMOTE_AGENT_SLEEP_LONG_MS",
                    "K_REMOTE_AGENT_SLEEP_SHORT_MS",
            });
        }

        public void setUiConfigMode(int mode) {
            delegate.putInt("K_UI_CONFIG_MODE", mode);
        }

        public void resetUiConfigMode() {
            // Removes the key through the delegate, so the mode is no longer set in the store
            // behind this editor.
            delegate.remove("K_UI_CONFIG_MODE");
        }

        public void setPushConfigMode(int mode) {
            delegate.putInt("K_PUSH_CONFIG_MODE", mode);
        }

        public void resetPushConfigMode() {
            delegate.remove("K_PUSH_CONFIG_MODE");
        }

        public void setRemoteAgentResponseCompat(boolean enabled) {
            delegate.putBoolean("K_REMOTE_AGENT_RESPONSE_COMPAT", enabled);
        }

        public void setDisableV1SingleProcess(boolean disabled) {
            delegate.putBoolean("K_DISABLE_V1_SINGLE_PROCESS", disabled);
        }

        public void setDualStackRacingFallback(Boolean fallback) {
            // The boxed value is handed to the delegate as it is.
            delegate.putBoolean("K_DUAL_STACK_RACING_FALLBACK", fallback);
        }

        public void setDualStackRacingEnabled(boolean enabled) {
            delegate.putBoolean("K_DUAL_STACK_RACING_ENABLED", enabled);
        }

        public void setDualStackRacingDelay(long delay) {
            delegate.putLong("K_DUAL_STACK_RACING_DELAY", delay);
        }

        public void setDualStackRacingTtl(long ttl) {
            delegate.putLong("K_DUAL_STACK_RACING_TTL", ttl);
        }

        public void setDualStackRacingWaitAllConnections(boolean waitAllConnections) {
            delegate.putBoolean("K_DUAL_STACK_RACING_WAIT_ALL_CONNECTIONS", waitAllConnections);
        }

        public void setDualStackRacingPreferredFamily(String family) {
            delegate.putString("K_DUAL_STACK_RACING_PREFERRED_FAMILY", family);
        }

        public void clearDualStackRacing() {
            // The fallback key is not in this list, so isDualStackRacingEnabled keeps its result
            // after clearing; delay, TTL and wait-all return to 120, 600 and true.
            delegate.remove(new String[]{
                    "K_DUAL_STACK_RACING_ENABLED",
                    "K_DUAL_STACK_RACING_DELAY",
                    "K_DUAL_STACK_RACING_TTL",
                    "K_DUAL_STACK_RACING_WAIT_ALL_CONNECTIONS",
                    "K_DUAL_STACK_RACING_PREFERRED_FAMILY",
            });
        }

        public void resetDualStackRacingFallback() {
            delegate.remove("K_DUAL_STACK_RACING_FALLBACK");
        }

        public void setCrMultiLinkConfig(String config) {
            delegate.putString("K_CR_MULTI_LINK_CONFIG", config);
        }

        public void setCrMultiLinkLbsTimeout(int timeout) {
            delegate.putInt("K_CR_MULTI_LINK_LBS_TIMEOUT", timeout);
        }

        public void resetCrMultiLinkConfig() {
            // Removes both multi-link keys together, so the config string then reads as empty.
            delegate.remove(new String[]{
                    "K_CR_MULTI_LINK_CONFIG",
                    "K_CR_MULTI_LINK_LBS_TIMEOUT",
            });
        }

        public void resetV2RoomLinkLbsReuseMode() {
            // After removal, no room link reuse mode is stored.
            delegate.remove("K_V2_ROOM_LINK_LBS_REUSE_MODE");
        }

        public void setCustomDnsEnabled(boolean enabled) {
            delegate.putBoolean("K_CUSTOM_DNS_ENABLED", enabled);
        }

        public void setCustomDnsFeatures(int features) {
            delegate.putInt("K_CUSTOM_DNS_FEATURES", features);
        }

        public void setCustomDnsTimeout(int timeout) {
            delegate.putInt("K_CUSTOM_DNS_TIMEOUT", timeout);
        }

        public void setCustomDnsChances(int chances) {
            delegate.putInt("K_CUSTOM_DNS_CHANCES", chances);
        }

        public void clearCustomDns() {
            // After removal, getCustomDnsConfig returns a disabled config with -1 for every
            // number.
            delegate.remove(new String[]{
                    "K_CUSTOM_DNS_ENABLED",
                    "K_CUSTOM_DNS_FEATURES",
                    "K_CUSTOM_DNS_TIMEOUT",
                    "K_CUSTOM_DNS_CHANCES",
            });
        }

        public void resetQuickLink() {
            // After removal, the getters report quick link enabled, a timeout of
            // timeoutWithMarginSec, a connect timeout of 5, the long first timeout on, and a reuse
            // TTL of 14400.
            delegate.remove(new String[]{
                    "K_QUICK_LINK_ENABLED",
                    "K_QUICK_LINK_TIMEOUT",
                    "K_QUICK_LINK_CONNECT_TIMEOUT",
                    "K_QUICK_LINK_LONG_TIMEOUT_AT_FIRST",
                    "K_QUICK_LINK_REUSE_TTL",
            });
        }
    }

}
