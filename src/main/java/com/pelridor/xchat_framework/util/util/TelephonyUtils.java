/*
 * Reads the subscriber id and device id from TelephonyManager, returning an empty string when a
 * value is empty, all zeros or equal to one fixed rejected value, or when the lookup throws. The
 * device id is looked up once and cached, while the subscriber id is read on every call.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qualerix.library_utils.log.LogUtil;

public class TelephonyUtils {
    private static String tempImei = "";
    private static boolean doRequested;

    public static String getImSi(Context context) {
        String imsIStr = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String subscriberId = tm.getSubscriberId();
            if (StringUtils.isNotEmpty(subscriberId) && !subscriberId.matches("0+") && !"004999010640000".equals(subscriberId)) {
                imsIStr = subscriberId;
            }
        } catch (Exception e) {
            LogUtil.d("getImei", "getImei e occurs : " + e);
        }

        return imsIStr;

    }

    public static String getImei(Context context) {
        // Only the first call with a non-null context queries; later calls return the cache, which
        // stays empty if that query failed or its value was rejected.
        if (!doRequested && context != null) {
            doRequested = true;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imeiStr = tm.getDeviceId();
                if (StringUtils.isNotEmpty(imeiStr) && !imeiStr.matches("0+") && !"004999010640000".equals(imeiStr)) {
                    tempImei = imeiStr;
                }
            } catch (Exception e) {
                LogUtil.d("getImei", "getImei e occurs : " + e);
            }
        }
        return tempImei;
    }
}
