/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport (Bugly crash reporting, native code that can't
 * load on a JVM). Nothing is uploaded: init keeps the strategy, hands uncaught crashes to the strategy's
 * callback before the previous handler, and caught exceptions, the user id and user data are kept in
 * memory and written to the log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashReport {

    private static final String TAG = "CrashReport";
    private static final int MAX_KEPT = 50;
    private static final Map<String, String> USER_DATA = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final List<Throwable> POSTED = Collections.synchronizedList(new ArrayList<>());
    private static volatile String userId;
    private static volatile UserStrategy strategy;
    private static volatile String appId;
    private static boolean handlerInstalled;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
        CrashReport.appId = appId;
        strategy = userStrategy;
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            UserStrategy current = strategy;
            if (current != null && current.getCrashHandleCallback() != null) {
                try {
                    current.getCrashHandleCallback().onCrashHandleStart(
                            CrashHandleCallback.CRASHTYPE_JAVA_CRASH, error.getClass().getName(),
                            String.valueOf(error.getMessage()), Log.getStackTraceString(error));
                } catch (RuntimeException ignored) {
                    // the callback must not hide the crash itself
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static void postCatchedException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, "caught exception (user " + userId + ")", throwable);
        synchronized (POSTED) {
            if (POSTED.size() >= MAX_KEPT) {
                POSTED.remove(0);
            }
            POSTED.add(throwable);
        }
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        if (key != null) {
            USER_DATA.put(key, value);
        }
    }

    public static String getUserData(Context context, String key) {
        return USER_DATA.get(key);
    }

    /** What the SDK would build a report from: the caught exceptions kept so far. */
    public static List<Throwable> getPostedExceptions() {
        synchronized (POSTED) {
            return new ArrayList<>(POSTED);
        }
    }

    public static class UserStrategy {
        private final Context context;
        private String appChannel;
        private boolean uploadProcess = true;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.crashHandleCallback = callback;
        }

        public CrashHandleCallback getCrashHandleCallback() {
            return crashHandleCallback;
        }
    }

    public static class CrashHandleCallback {
        public static final int CRASHTYPE_JAVA_CRASH = 0;
        public static final int CRASHTYPE_JAVA_CATCH = 1;
        public static final int CRASHTYPE_NATIVE = 2;

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
