package com.pelridor.xchat_framework.http_image.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelridor.xchat_framework.util.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Returns a unique UUID for the current android device.
 * As with all UUIDs, this unique ID is "very highly likely" to be unique across
 * all Android devices.
 */
public class DeviceUuidFactory {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    private static String deviceId = "";

    /**
     * 先取出缓存中的 uuid ，
     * 如果没有，就使用 ANDROID_ID；ANDROID_ID 无效时尝试获取设备 imei，如果没有，就随机生成
     *
     * @param context    context
     */
    public static String getDeviceId(Context context) {
        // The class lock keeps concurrent first calls from each working out and storing a
        // different id.
        synchronized (DeviceUuidFactory.class) {
            if (StringUtils.isEmpty(deviceId)) {
                if (context != null) {
                    // Stored in its own prefs file, so the id lasts across launches until app data
                    // is cleared.
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    UUID uuid = null;

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = UUID.fromString(id);

                    } else {

                        // This value is treated as unusable and causes a fall back to the
                        // telephony id.
                        final String deviceNumber = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                        // Use the Android ID unless it's broken, in which case fallback on deviceId,
                        // unless it's not available, then fallback on a random number which we store
                        // to a prefs file
                        if (deviceNumber != null && !"9774d56d682e549c".equals(deviceNumber)) {
                            // A name-based UUID gives the same result for the same ANDROID_ID on
                            // every run.
                            uuid = UUID.nameUUIDFromBytes(deviceNumber.getBytes(StandardCharsets.UTF_8));
                        } else {
                            final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                            // With no telephony id a random UUID is used; it is then stored, so
                            // later calls return that same value.
                            uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
                        }
                        // Write the value out to the prefs file
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                    if (uuid == null) {
                        deviceId = generatorUuid(context);
                    } else {
                        deviceId = uuid.toString();
                    }
                } else {
                    // Without a context the id is random and only held in memory, so it changes on
                    // the next process start.
                    deviceId = UUID.randomUUID().toString();
                }
            }
            return deviceId;
        }
    }

    /**
     * 获取设备唯一标识
     */
    public static String generatorUuid(Context context) {
        // Always overwrites the stored id, so the next fresh read of the prefs gets this new
        // value.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String uuid = UUID.randomUUID().toString();
        prefs.edit().putString(PREFS_DEVICE_ID, uuid).apply();
        return uuid;
    }

    /**
     * 国际移动用户识别码
     */
    public static String getPhoneIMEI(Context context) {
        // Returns an empty string, never null, when the value is unavailable or reading it throws.
        String imsi = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telManager.getSubscriberId();
            if (imsi == null) {
                imsi = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }
}
