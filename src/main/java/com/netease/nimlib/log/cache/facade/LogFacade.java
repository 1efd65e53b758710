/*
 * Acts as a static front end to a LogBase. init stores the logger and an optional tag prefix, then
 * initializes the logger; each log call prefixes the tag and forwards to one LogBase level. Until
 * init runs, getLogger returns LogBase.getInstance(), so earlier calls still log, while flush does
 * nothing.
 */
package com.netease.nimlib.log.cache.facade;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.LogBase;

import unnamed.StringBuilderUtils;
import unnamed.StringUtils;

public abstract class LogFacade {
    /**
     * Null until init; read by getLogger and flush.
     */
    private static LogBase sLogger;
    private static String sPrefix;

    public static void logUi(String message) {
        getLogger().info(prefixTag("ui"), passThrough(message));
    }

    public static void logCore(String message) {
        getLogger().info(prefixTag("core"), passThrough(message));
    }

    public static void logTest(String message) {
        getLogger().debug(prefixTag("test"), passThrough(message));
    }

    /**
     * With prefix "im", the tag "ui" becomes "[im]ui"; an empty or null prefix returns the tag as
     * is.
     */
    public static String prefixTag(String tag) {
        if (TextUtils.isEmpty(sPrefix)) {
            return tag;
        }
        return StringBuilderUtils.appendAll(new StringBuilder("["), sPrefix, "]", tag);
    }

    public static String passThrough(String message) {
        return message;
    }

    /**
     * Levels follow the calls, not the method names: this method and logInfo go to verbose,
     * logWarn and logInfoWithThrowable go to debug, logVerbose and logWarnWithThrowable go to
     * info, logError and logErrorWithThrowable go to warn, and logVerboseWithThrowable goes to
     * error.
     */
    public static void logDebug(String tag, String message, Throwable throwable) {
        getLogger().verbose(prefixTag(tag), passThrough(message), throwable);
    }

    public static void logInfo(String tag, String message) {
        getLogger().verbose(prefixTag(tag), passThrough(message));
    }

    public static void logWarn(String tag, String message) {
        getLogger().debug(prefixTag(tag), passThrough(message));
    }

    public static void logVerbose(String tag, String message) {
        getLogger().info(prefixTag(tag), passThrough(message));
    }

    /**
     * Logs the throwable at error level with an empty message.
     */
    public static void logException(String tag, Throwable throwable) {
        getLogger().error(prefixTag(tag), passThrough(""), throwable);
    }

    public static void logError(String tag, String message) {
        getLogger().warn(prefixTag(tag), passThrough(message));
    }

    public static String joinMessage(String class_name, String class_message) {
        return StringUtils.join(class_name, ": ", class_message);
    }

    /**
     * The logger is stored before its init runs, so log calls made during that init already reach
     * it.
     */
    public static void init(LogBase logBase, String prefix, String rootPath, String logName, int maxFileSize, int maxTotalSize, int maxFiles, boolean autoFlush, LogBase.LogGate gate) {
        sLogger = logBase;
        sPrefix = prefix;
        sLogger.init(rootPath, logName, maxFileSize, maxTotalSize, maxFiles, autoFlush, gate);
    }

    public static void logInfoWithThrowable(String tag, String message, Throwable throwable) {
        getLogger().debug(prefixTag(tag), passThrough(message), throwable);
    }

    public static void logWarnWithThrowable(String tag, String message, Throwable throwable) {
        getLogger().info(prefixTag(tag), passThrough(message), throwable);
    }

    /**
     * Calls closeAsync only on a logger set by init, never on the fallback instance.
     */
    public static void flush() {
        if (sLogger != null) {
            sLogger.closeAsync();
        }
    }

    public static void logVerboseWithThrowable(String tag, String message, Throwable throwable) {
        getLogger().error(prefixTag(tag), passThrough(message), throwable);
    }

    public static void logErrorMessage(String tag, String message) {
        getLogger().error(prefixTag(tag), passThrough(message));
    }

    public static LogBase getLogger() {
        if (sLogger == null) return LogBase.getInstance();
        return sLogger;
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        getLogger().warn(prefixTag(tag), passThrough(message), throwable);
    }
}
