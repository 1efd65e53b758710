/*
 * Helpers that decide how text reaches the logs, keyed on isConsoleLogOn, which reads the console
 * flag from the SDK options held by AppContext. desensitize returns text unchanged while console
 * logging is on and otherwise passes it to ContentStringifier. maskDownloadUrl replaces a URL with
 * encodeString output when the config hides download URLs.
 */
package com.netease.nimlib.log.util;

import android.util.Base64;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.ContentStringifier;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.misc.model.LogDesensitizationConfig;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LogSwitch {

    /**
     * 对日志字串进行处理：控制台日志开启时原样返回，否则交由 ContentStringifier 处理
     *
     * @param sequence 原始输入
     * @return String 处理结果
     */
    public static String desensitize(CharSequence sequence) {
        if (isConsoleLogOn()) {
            return String.valueOf(sequence);
        } else {
            return ContentStringifier.stringify(sequence);
        }
    }

    /**
     * 根据加密策略决定是否对下载地址进行脱敏
     *
     * @param url                         下载地址
     * @param logDesensitizationConfig 日志脱敏策略
     * @return 脱敏后的下载地址
     */
    public static String maskDownloadUrl(String url, LogDesensitizationConfig logDesensitizationConfig) {
        if (logDesensitizationConfig != null && logDesensitizationConfig.isHideDownloadUrl()) {
            return encodeString(url);
        } else {
            return url;
        }
    }

    /**
     * 字符串加密策略:
     * 1.Base64编码，其中使用base64.default编码策略
     * 2.字符编码大小写反转
     *
     * @param str 待加密字符串
     * @return 加密后的字符串
     */
    public static String encodeString(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        try {
            Charset charset = StandardCharsets.UTF_8;
            // base64编码
            byte[] encodeBytes = Base64.encode(str.getBytes(charset), Base64.DEFAULT);
            String encodeString = new String(encodeBytes, charset);

            // 大小写取反
            char[] chars = encodeString.toCharArray();
            // Only ASCII letters swap case; digits, '+', '/', '=' and newlines pass through.
            // Example: "a" encodes to "YQ==\n" and becomes "yq==\n".
            for (char charElement : chars) {
                if (charElement >= 65 && charElement <= 90) {
                    charElement += 32;
                } else if (charElement >= 97 && charElement <= 122) {
                    charElement -= 32;
                }
                builder.append(charElement);
            }
        } catch (Throwable throwable) {
            // On an exception, whatever the builder holds so far is returned, possibly an empty
            // string.
            LogFacade.logErrorWithThrowable("LogDesensitizationConfigHelper", "encodeString Exception", throwable);
        }
        return builder.toString();
    }

    /**
     * 判断当前是否允许打印日志到控制台
     *
     * @param options SDKOPtions配置
     * @return 是否允许打印日志到控制台
     */
    public static boolean isConsoleLogEnabled(SDKOptions options) {
        return options != null && options.consoleLogEnabled;
    }

    /**
     * 判断当前是否允许打印日志到控制台
     *
     * @return 是否允许打印日志到控制台
     */
    public static boolean isConsoleLogOn() {
        // Returns false before AppContext is initialized, so getSdkOptions is only called after
        // initialization.
        return AppContext.isInitialized() && AppContext.getSdkOptions().consoleLogEnabled;
    }
}
