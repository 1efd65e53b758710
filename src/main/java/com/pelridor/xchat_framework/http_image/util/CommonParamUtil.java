/*
 * Collects device, app, network and locale values that go with requests, in two shapes: a JSON
 * object built by the instance method getCommonParams, and a String map filled by the static
 * getDefaultParam overloads. Both read the app context and channel from BasicConfig and the device
 * id from DeviceUuidFactory, and both share the lazily cached system language. Only the map form
 * stringifies the version code, may replace simCountry with a cached charge channel, and adds
 * adjustChannel.
 */
package com.pelridor.xchat_framework.http_image.util;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.pelridor.xchat_framework.BuildConfig;
import com.pelridor.xchat_framework.util.avd.SimulatorCheckUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.AppDataCache;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.pelridor.xchat_framework.util.util.TelephonyUtils;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.util.Locale;

import org.json.JSONObject;

import language.LanguageHelper;

public class CommonParamUtil {

    /**
     * One shared mutable instance: getDefaultHeaders hands out this same map, so any caller's
     * changes are visible to every other caller.
     */
    public static final ArrayMap<String, String> DEFAULT_HEADERS = new ArrayMap<>();
    /**
     * Filled on the first getSystemLanguage call and kept after that, so a locale change while the
     * process runs is not picked up.
     */
    private static String currentSystemLanguage;

    public static ArrayMap<String, String> getDefaultHeaders() {
        return DEFAULT_HEADERS;
    }

    public static ArrayMap<String, String> getDefaultParam() {
        ArrayMap<String, String> defaultParams = new ArrayMap<>();
        return getDefaultParam(defaultParams);
    }

    public static String getIspType() {
        return NetworkUtils.getOperator(BasicConfig.INSTANCE.getAppContext());
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType(BasicConfig.INSTANCE.getAppContext());
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 当前设备系统语言
     */
    public static String getSystemLanguage() {
        // Only an empty cache triggers a lookup; if the locale yields an empty language, the
        // lookup repeats on the next call.
        if (StringUtils.isEmpty(currentSystemLanguage)) {
            Locale locale;
            // From API 24 the first entry of the user's locale list is used instead of the default
            // locale; either way only the language code is kept, e.g. "en" for en_US.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
                currentSystemLanguage = locale.getLanguage();
            } else {
                locale = Locale.getDefault();
                currentSystemLanguage = locale.getLanguage();
            }
        }
        return currentSystemLanguage;
    }

    public JSONObject getCommonParams() {
        JSONObject object = new JSONObject();
        String simulatorName;
        try {
            object.put("os", "android");
            object.put("osVersion", android.os.Build.VERSION.RELEASE);
            object.put("app", "xchat");
            object.put("ispType", getIspType());
            object.put("netType", getNetworkType());
            object.put("model", getPhoneModel());
            object.put("appVersion", VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
            object.put("appCode", VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext()));
            object.put("language", LanguageHelper.INSTANCE.getLanguage());
            // If reading the id throws, generatorUuid stores a fresh random UUID under the same
            // preference key, replacing any id saved before.
            try {
                object.put("deviceId", DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
            } catch (Exception e) {
                object.put("deviceId", DeviceUuidFactory.generatorUuid(BasicConfig.INSTANCE.getAppContext()));
                e.printStackTrace();
            }
            // A failure here only drops isSimulator and simulatorName, whereas a failure reaching
            // the outer catch stops every later key from being added.
            try {
                simulatorName = SimulatorCheckUtil.getCurrSimulatorEnv();
                // "zhenji" or an empty value means a real device
                boolean isRealDevice = StringUtils.isEmpty(simulatorName) ||
                        simulatorName.equals("zhenji");
                // E.g. "zhenji" gives isSimulator "0" plus simulatorName "zhenji"; an empty result
                // gives "0" and no simulatorName; any other name gives "1".
                object.put("isSimulator", isRealDevice ? "0" : "1");
                if (StringUtils.isNotEmpty(simulatorName)) {
                    object.put("simulatorName", SimulatorCheckUtil.getCurrSimulatorEnv());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            object.put("systemLanguage", getSystemLanguage());
            object.put("channel", BasicConfig.INSTANCE.getChannel());
            object.put("simCountry", NetworkUtils.getNetworkCountryIso(BasicConfig.INSTANCE.getAppContext()));
            object.put("imei", TelephonyUtils.getImei(BasicConfig.INSTANCE.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * A null map is replaced by a new one; otherwise the caller's map is filled in place and
     * returned, so keys set by an earlier fill, such as simulatorName or adjustChannel, stay when
     * this call skips them.
     */
    public static ArrayMap<String, String> getDefaultParam(ArrayMap<String, String> defaultParams) {
        String simulatorName;
        if (defaultParams == null) {
            defaultParams = new ArrayMap<>();
        }
        defaultParams.put("os", "android");
        defaultParams.put("osVersion", android.os.Build.VERSION.RELEASE);
        defaultParams.put("app", "xchat");
        defaultParams.put("ispType", getIspType());
        defaultParams.put("netType", getNetworkType());
        defaultParams.put("model", getPhoneModel());
        defaultParams.put("appVersion", VersionUtil.getLocalName(BasicConfig.INSTANCE.getAppContext()));
        defaultParams.put("appCode", String.valueOf(VersionUtil.getVersionCode(BasicConfig.INSTANCE.getAppContext())));
        defaultParams.put("language", LanguageHelper.INSTANCE.getLanguage());
        try {
            defaultParams.put("deviceId", DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
        } catch (Exception e) {
            defaultParams.put("deviceId", DeviceUuidFactory.generatorUuid(BasicConfig.INSTANCE.getAppContext()));
            e.printStackTrace();
        }
        try {
            simulatorName = SimulatorCheckUtil.getCurrSimulatorEnv();
            // "zhenji" or an empty value means a real device
            boolean isRealDevice = StringUtils.isEmpty(simulatorName) ||
                    simulatorName.equals("zhenji");
            defaultParams.put("isSimulator", isRealDevice ? "0" : "1");
            if (StringUtils.isNotEmpty(simulatorName)) {
                defaultParams.put("simulatorName", SimulatorCheckUtil.getCurrSimulatorEnv());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        defaultParams.put("systemLanguage", getSystemLanguage());
        defaultParams.put("channel", BasicConfig.INSTANCE.getChannel());
        // When OPEN_LOG is on and a charge channel is cached, that value is sent as simCountry in
        // place of the network country ISO.
        if (BuildConfig.OPEN_LOG && !TextUtils.isEmpty(AppDataCache.INSTANCE.getChargeChannel())) {
            defaultParams.put("simCountry", AppDataCache.INSTANCE.getChargeChannel());
        } else {
            defaultParams.put("simCountry", NetworkUtils.getNetworkCountryIso(BasicConfig.INSTANCE.getAppContext()));
        }
        defaultParams.put("imei", TelephonyUtils.getImei(BasicConfig.INSTANCE.getAppContext()));

        if (!TextUtils.isEmpty(AppDataCache.INSTANCE.getChannel())) {
            defaultParams.put("adjustChannel", AppDataCache.INSTANCE.getChannel());
        }
        return defaultParams;
    }
}
