/*
 * Holds one NOS upload credential and converts it to and from JSON objects and arrays. The parse
 * methods go through fromJson and the serializers go through toJson, so both directions share one
 * key mapping, for example "obj" for objectName and "file_expire" for fileExpire. valid is never
 * written to or read from JSON, and toString shows only the end of the token.
 */
package com.netease.nimlib.net.nos.upload.model;

import android.text.TextUtils;

import com.netease.nimlib.util.JsonListUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>NOS上传凭证</p>
 */
public class NosToken {
    /**
     * Changed only through setValid. Because valid is not serialized, a token rebuilt from JSON is
     * always false here.
     */
    private boolean valid = false;

    private String objectName;
    private String token;
    private String bucket;
    private String shortUrl;
    private String appKey;


    private String scene;
    private int expire;
    private long fileExpire;

    /**
     * Returns null only for a null object. Every other object yields a token, whatever keys it
     * has.
     */
    private static NosToken fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NosToken token = new NosToken();
        token.setBucket(JsonListUtil.getString(json, "bucket"));
        token.setToken(JsonListUtil.getString(json, "token"));
        token.setObjectName(JsonListUtil.getString(json, "obj"));
        token.setExpire(JsonListUtil.getInt(json, "expire"));
        token.setScene(JsonListUtil.getString(json, "scene"));
        token.setFileExpire(JsonListUtil.getLong(json, "file_expire"));
        token.setShortUrl(JsonListUtil.getString(json, "short_url"));
        token.setAppKey(JsonListUtil.getString(json, "app_key"));

        return token;
    }

    private static JSONObject toJson(NosToken token) {
        if (token == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        JsonListUtil.put(json, "bucket", token.bucket);
        JsonListUtil.put(json, "token", token.token);
        JsonListUtil.put(json, "obj", token.objectName);
        JsonListUtil.put(json, "expire", token.expire);
        JsonListUtil.put(json, "scene", token.scene);
        JsonListUtil.put(json, "file_expire", token.fileExpire);
        // short_url is written only when non-empty, while the other fields, including null ones,
        // are passed to put unconditionally.
        if (!TextUtils.isEmpty(token.shortUrl)) {
            JsonListUtil.put(json, "short_url", token.shortUrl);
        }
        JsonListUtil.put(json, "app_key", token.getAppKey());

        return json;
    }

    /**
     * 将JSON Array格式的Nos上传凭证字符串解析成NosToken列表
     *
     * @param jsonArrayString jsonArrayString
     * @return NosToken列表
     */
    public static ArrayList<NosToken> parseList(String jsonArrayString) {
        // Never returns null: a null or empty string gives an empty list.
        ArrayList<NosToken> list = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonArrayString)) {
            // Any exception, such as a non-object element making getJSONObject throw, ends the
            // loop but keeps the tokens parsed so far. Example: for [a, 5, b], only a's token is
            // returned.
            try {
                JSONArray jsonArray = JsonListUtil.parseArray(jsonArrayString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    NosToken token = fromJson(json);
                    if (token != null) {
                        list.add(token);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return list;
    }

    /**
     * JSON字符串转NosToken对象
     *
     * @param jsonString 包含NosToken信息的JSON字符串
     * @return NosToken对象
     */
    public static NosToken parse(String jsonString) {
        // Returns null whenever parseObject yields null.
        return fromJson(JsonListUtil.parseObject(jsonString));
    }

    public NosToken() {
    }


    public String getBucket() {
        return bucket;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        final String shownToken;
        // Example: the 12-character token "abcdefghijkl" prints as "...efghijkl". A null token, or
        // one of 8 characters or fewer, prints unchanged.
        if (token != null && token.length() > 8) {
            shownToken = "..." + token.substring(token.length() - 8);
        } else {
            shownToken = token;
        }
        return "NosToken{" +
                "objectName='" + objectName + '\'' +
                ", token='" + shownToken + '\'' +
                ", bucket='" + bucket + '\'' +
                ", expire=" + expire +
                ", scene='" + scene + '\'' +
                ", fileExpire=" + fileExpire +
                ", shortUrl='" + shortUrl + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public long getFileExpire() {
        return fileExpire;
    }

    public void setFileExpire(long fileExpire) {
        this.fileExpire = fileExpire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * 将NosToken对象列表转换为JSON Array格式的字符串
     *
     * @param tokenList Nos上传凭证列表
     * @return JSON Array格式的字符串
     */
    public static String toJsonArray(List<NosToken> tokenList) {
        JSONArray arr = new JSONArray();
        // tokenList must be non-null. Null elements are skipped, because toJson returns null for
        // them.
        for (NosToken token : tokenList) {
            JSONObject json = toJson(token);
            if (json != null) {
                arr.put(json);
            }
        }
        return arr.toString();
    }

    /**
     * 将NosToken转为JSON String
     *
     * @param token NosToken对象
     * @return JSON String 格式的Nos上传凭证
     */
    public static String toJsonString(NosToken token) {
        JSONObject json = toJson(token);
        // A null token gives a null string rather than the text "null".
        return json == null ? null : json.toString();
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
