package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's key-value cache on MMKV: plain values, and objects and lists stored as JSON strings.
 * init() runs once in the Application; every read and write goes to the default store.
 */
public final class CacheUtil {
    /** The crypt key of the default store, set by the Application after init(). */
    public static String defaultKey;

    private static final Gson GSON = new Gson();
    private static final Set<String> registeredKeys = Collections.synchronizedSet(new LinkedHashSet<>());

    private CacheUtil() {
    }

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /** Records a key the app keeps in this cache. */
    public static void registKey(String key) {
        registeredKeys.add(key);
    }

    public static MMKV getStore() {
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, defaultKey);
    }

    public static MMKV getMmkv() {
        return getStore();
    }

    public static MMKV getMMKV() {
        return getStore();
    }

    public static MMKV mmkv() {
        return getStore();
    }

    public static MMKV instance() {
        return getStore();
    }

    public static MMKV getDefault() {
        return getStore();
    }

    public static void putString(String key, String value) {
        getStore().encode(key, value);
    }

    /** "" when nothing is stored under key: its callers (DemoCache's room warning) read the text at once. */
    public static String getString(String key) {
        return getStore().decodeString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getStore().decodeString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getStore().encode(key, value);
    }

    public static void putInt(int value, String key) {
        getStore().encode(key, value);
    }

    public static void putLong(long value, String key) {
        getStore().encode(key, value);
    }

    /** Stores the object as JSON; null removes the key. True when the store took it. */
    public static boolean putObject(Object value, String key) {
        if (value == null) {
            getStore().removeValueForKey(key);
            return true;
        }
        return getStore().encode(key, GSON.toJson(value));
    }

    public static void saveObject(Object value, String key) {
        putObject(value, key);
    }

    public static void put(Object value, String key) {
        putObject(value, key);
    }

    /** The stored object, or null when the key is missing or its JSON doesn't parse. */
    public static <T> T getObject(Class<T> clazz, String key) {
        String json = getStore().decodeString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T get(Class<T> clazz, String key) {
        return getObject(clazz, key);
    }

    public static <T> T getCache(Class<T> clazz, String key) {
        return getObject(clazz, key);
    }

    /** Stores the list as a JSON array; null removes the key. */
    public static boolean putList(String key, List<?> list) {
        return putObject(list, key);
    }

    /** The stored list, empty when the key is missing or its JSON doesn't parse; never null. */
    public static <T> List<T> getList(Class<T> clazz, String key) {
        List<T> result = new ArrayList<>();
        String json = getStore().decodeString(key);
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    result.add(GSON.fromJson(item, clazz));
                }
            }
        } catch (RuntimeException e) {
            result.clear();
        }
        return result;
    }
}
