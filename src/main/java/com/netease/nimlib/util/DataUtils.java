/*
 * Small data helpers: a deep copy that serializes an object to bytes and reads it back, a
 * null-safe emptiness check, and an integer parse that falls back to 0.
 */
package com.netease.nimlib.util;

import android.text.TextUtils;

import com.netease.nimlib.log.cache.facade.LogFacade;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

public class DataUtils {

    private static final String LOG_TAG = "b";

    // Deep copy through Java serialization; returns null when it fails
    public static <T> T deepClone(T origin) {
        if (origin == null) {
            return null;
        }
        // The whole object graph must be Serializable, otherwise writeObject throws. The error is
        // logged with the origin and null is returned, so null means either null input or a failed
        // copy.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(origin);
            ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bin);
            return (T) ois.readObject();
        } catch (Exception e) {
            LogFacade.logError(LOG_TAG, "deepClone err , origin = " + origin + " , e = " + e.getMessage());
            return null;
        }
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static int parseIntOrZero(String string) {
        // Any parse failure leaves res at 0, including "12a" or a value beyond int range such as
        // "3000000000".
        int res = 0;
        if (TextUtils.isEmpty(string)) return res;
        try {
            res = Integer.parseInt(string);
        } catch (Exception e) {
        }
        return res;
    }
}
