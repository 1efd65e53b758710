package com.pelridor.xchat_framework.util.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject with the short, lenient accessors the IM frames and reports use: a missing or
 * mistyped key gives 0, "" or an empty Json instead of an exception.
 */
public class Json extends JSONObject {
    public Json() {
    }

    public Json(String text) throws JSONException {
        super(text);
    }

    /** The first text parsed, or an empty Json when there is none or it is not a JSON object. */
    public static Json parse(String... texts) {
        if (texts != null && texts.length > 0 && texts[0] != null) {
            try {
                return new Json(texts[0]);
            } catch (JSONException e) {
                return new Json();
            }
        }
        return new Json();
    }

    public int num(String key) {
        return optInt(key);
    }

    public String str(String key) {
        return optString(key);
    }

    public boolean boo(String key) {
        return optBoolean(key);
    }

    /** The array under the key as its elements; null when the key holds no array. */
    public Object[] arr(String key) {
        org.json.JSONArray array = optJSONArray(key);
        if (array == null) return null;
        Object[] items = new Object[array.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = array.opt(i);
        }
        return items;
    }

    /** The object under the key, or null when the key holds none. */
    public Json json(String key) {
        return optJSONObject(key) == null ? null : json_ok(key);
    }

    public Json json_ok(String key) {
        JSONObject value = optJSONObject(key);
        return value == null ? new Json() : parse(value.toString());
    }

    public Json set(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            // A key that is null or a number that is not finite is left out.
        }
        return this;
    }
}
