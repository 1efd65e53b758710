/*
 * Classifies the device as one of several emulator kinds or as a physical device and caches the
 * label in a static field. checkSimulatorEnv logs build properties, then tests marker packages
 * through InstallUtil and build fingerprint, device and hardware strings in a fixed priority
 * order. getCurrSimulatorEnv and getSimulatorEnvCrashReportValue only read that cached label, so
 * they return an empty string or the default text until checkSimulatorEnv has run. A separate
 * helper counts CPU cores from sysfs.
 */
package com.pelridor.xchat_framework.util.avd;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;

/**
 *  模拟器信息识别工具类
 */
public class SimulatorCheckUtil {
    private static final String TAG = SimulatorCheckUtil.class.getSimpleName();
    public static final String SIMULATOR_LEIDIAN = "leidian";
    public static final String SIMULATOR_XIAOYAO = "xiaoyao";
    public static final String SIMULATOR_TENCENT = "tencent";
    public static final String SIMULATOR_YESHEN = "yeshen";
    public static final String SIMULATOR_MUMU = "mumu";
    public static final String SIMULATOR_TIANTIAN = "tiantian";
    public static final String SIMULATOR_BLUESTACKS = "bluestacks";
    public static final String SIMULATOR_HAIMA = "haima";
    public static final String SIMULATOR_ZHENJI = "zhenji";
    public static final String SIMULATOR_UNKNOWN = "unknown";
    /**
     * Empty until checkSimulatorEnv first runs; each later run overwrites it with one of the
     * SIMULATOR_ constants.
     */
    private static String currSimulatorEnv = "";
    /**
     * Core count returned when the CPU directory cannot be listed.
     */
    private static final int DEVICEINFO_UNKNOWN = 0;

    /**
     * The first matching branch wins, so a device carrying markers of two kinds gets the earlier
     * one. Each marker test is a separate package-manager lookup, which is why the elapsed time is
     * logged.
     */
    public static void checkSimulatorEnv(Context context) {
        Log.d(TAG, "checkSimulatorEnv-----------start------>");
        long start = System.currentTimeMillis();
        Log.d(TAG, "checkSimulatorEnv-Build.BRAND:" + Build.BRAND);
        final String FINGERPRINT = Build.FINGERPRINT;
        Log.d(TAG, "checkSimulatorEnv-Build.FINGERPRINT:" + FINGERPRINT);
        final String DEVICE = Build.DEVICE;
        Log.d(TAG, "checkSimulatorEnv-Build.DEVICE:" + DEVICE);
        Log.d(TAG, "checkSimulatorEnv-Build.MODEL :" + Build.MODEL);
        Log.d(TAG, "checkSimulatorEnv-Build.PRODUCT:" + Build.PRODUCT);
        Log.d(TAG, "checkSimulatorEnv-Build.SERIAL:" + Build.SERIAL);
        Log.d(TAG, "checkSimulatorEnv-Build.MANUFACTURER:" + Build.MANUFACTURER);
        Log.d(TAG, "checkSimulatorEnv-Build.HARDWARE:" + Build.HARDWARE);
        Log.d(TAG, "checkSimulatorEnv-Build.BOARD:" + Build.BOARD);
        Log.d(TAG, "checkSimulatorEnv-Build.BOOTLOADER:" + Build.BOOTLOADER);
        Log.d(TAG, "checkSimulatorEnv-Build.DISPLAY:" + Build.DISPLAY);
        if (InstallUtil.isAppInstalled(context, "com.microvirt.launcher") ||
                InstallUtil.isAppInstalled(context, "com.microvirt.market")) {
            currSimulatorEnv = SIMULATOR_XIAOYAO;//逍遥模拟器
        } else if (InstallUtil.isAppInstalled(context, "com.vphone.helper")
                || InstallUtil.isAppInstalled(context, "com.vphone.launcher")
                || InstallUtil.isAppInstalled(context, "com.bignox.app.store.hd")
        ) {
            currSimulatorEnv = SIMULATOR_YESHEN;//夜神模拟器
        } else if (InstallUtil.isAppInstalled(context, "com.tencent.tinput")) {
            currSimulatorEnv = SIMULATOR_TENCENT;//腾讯手游助手
        } else if (InstallUtil.isAppInstalled(context, "com.android.flysilkworm")) {
            currSimulatorEnv = SIMULATOR_LEIDIAN;//雷电模拟器
        } else if (InstallUtil.isAppInstalled(context, "com.mumu.launcher")
                || InstallUtil.isAppInstalled(context, "com.mumu.store")) {
            currSimulatorEnv = SIMULATOR_MUMU;//木木模拟器
        } else if (InstallUtil.isAppInstalled(context, "com.tiantian.ime")
                || InstallUtil.isAppInstalled(context, "com.kop.zkop")
        ) {
            currSimulatorEnv = SIMULATOR_TIANTIAN;  //天天模拟器
        } else if (!TextUtils.isEmpty(FINGERPRINT) && FINGERPRINT.toUpperCase().contains("KOT49H")) {
            currSimulatorEnv = SIMULATOR_BLUESTACKS;//Bluestacks模拟器
        } else if (InstallUtil.isAppInstalled(context, "me.haima.androidassist") ||
                InstallUtil.isAppInstalled(context, "com.example.android.softkeyboard")
        ) {
            currSimulatorEnv = SIMULATOR_HAIMA;//海马模拟器
        } else if (DEVICE.contains("aosp") || Build.HARDWARE.contains("x86")) {
            currSimulatorEnv = SIMULATOR_UNKNOWN; //其他未识别
        } else {
            // Reached only when no marker or heuristic matched, so the device is labelled as a
            // physical device.
            currSimulatorEnv = SIMULATOR_ZHENJI;//真机非模拟器
        }
        Log.d(TAG, "checkSimulatorEnv-currSimulatorEnv:" + currSimulatorEnv);
        long time = System.currentTimeMillis() - start;
        Log.d(TAG, "checkSimulatorEnv-----------end ,总耗时:" + time);
    }

    public static String getCurrSimulatorEnv() {
        return currSimulatorEnv;
    }

    /**
     * Counts entries named cpu followed by digits. A directory holding cpu0 to cpu7, cpufreq and
     * cpuidle gives 8. If listFiles returns null or throws, the result stays 0.
     */
    public static int getNumberOfCPUCores() {
        int cores = DEVICEINFO_UNKNOWN;
        try {
            File[] files = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER);
            if (files != null) {
                cores = files.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cores;
    }

    // Accepts entries named "cpu" followed only by digits (cpu0, cpu1, ...)
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            // A bare "cpu" also passes, because the digit loop runs zero times.
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Maps the cached label to display text for crash reports. An empty label (before any check),
     * SIMULATOR_UNKNOWN and SIMULATOR_ZHENJI all fall through to the default text.
     */
    public static String getSimulatorEnvCrashReportValue() {
        final String defaultValue = "真机|其他模拟器";
        if (TextUtils.isEmpty(currSimulatorEnv)) {
            return defaultValue;
        }

        switch (currSimulatorEnv) {
            case SIMULATOR_BLUESTACKS:
                return "蓝叠BS模拟器";
            case SIMULATOR_MUMU:
                return "木木模拟器";
            case SIMULATOR_YESHEN:
                return "夜神模拟器";
            case SIMULATOR_TENCENT:
                return "腾讯手游助手";
            case SIMULATOR_LEIDIAN:
                return "雷电模拟器";
            case SIMULATOR_XIAOYAO:
                return "逍遥模拟器";
            case SIMULATOR_TIANTIAN:
                return "天天模拟器";
            case SIMULATOR_HAIMA:
                return "海马模拟器";
        }

        return defaultValue;
    }
}
