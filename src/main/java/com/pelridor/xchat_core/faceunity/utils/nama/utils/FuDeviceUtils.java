package com.pelridor.xchat_core.faceunity.utils.nama.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Rates the device for the beauty and effect work: the level drives whether heavy effects and
 * background work are used (CaltevioApplication turns NIM's awake off below level 1, GlideModule
 * and the mic seats lighten their work on low-end devices).
 */
public final class FuDeviceUtils {
    public static final int DEVICE_LEVEL_LOW = 0;
    public static final int DEVICE_LEVEL_MID = 1;
    public static final int DEVICE_LEVEL_HIGH = 2;

    private static final long GB = 1024L * 1024L * 1024L;

    private FuDeviceUtils() {
    }

    /** 0 low, 1 mid, 2 high, from the total memory and the number of CPU cores. */
    public static int judgeDeviceLevel(Context context) {
        long totalMem = 0;
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            if (am.isLowRamDevice()) {
                return DEVICE_LEVEL_LOW;
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMem = info.totalMem;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        if (totalMem > 0 && totalMem <= 2 * GB || cores <= 4) {
            return DEVICE_LEVEL_LOW;
        }
        if (totalMem > 0 && totalMem <= 4 * GB || cores < 8) {
            return DEVICE_LEVEL_MID;
        }
        return DEVICE_LEVEL_HIGH;
    }

    public static boolean isLowEndDevice(Context context) {
        return judgeDeviceLevel(context) <= DEVICE_LEVEL_LOW;
    }
}
