/*
 * Holds the advertising id as a static string that starts empty. It passes the application to
 * AdvertisingIdUtil$initAAID$1, started through kotlinx.coroutines.b.k on the scope from
 * ActivityUtils.getMain().
 */
package com.pelridor.erban.libcommon.utils;

import com.caltevio.mobile.CaltevioApplication;

import unnamed.ActivityUtils;

/**
 * 用于初始化AAID
 */
public final class AdvertisingIdUtil {
    public static final AdvertisingIdUtil instance = new AdvertisingIdUtil();
    public static String advertisingId = "";

    public static void initAdvertisingId(CaltevioApplication caltevioApplication) {
        kotlinx.coroutines.b.k(ActivityUtils.getMain(),
                null,
                null,
                new AdvertisingIdUtil$initAAID$1(caltevioApplication, null), 3);
    }
}
