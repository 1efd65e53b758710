/*
 * Represents one upload endpoint parsed from an LBS response. It holds a URL, an optional host
 * taken from the JSON rather than derived from the URL, the source it came from, and whether it is
 * a default address. fromJson and toJson use the same keys, so an address can be stored as JSON
 * and read back. isValidUrl gates parsing, so every instance built by fromJson has an http or
 * https URL with a host.
 */
package com.netease.nimlib.net.nos.lbs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URL;

import org.json.JSONObject;

import com.netease.nimlib.util.JsonListUtil;

/**
 * IM NOS LBS 解析出来的上传地址
 * <p>
 * IM NOS 的 host 以 JSON 为准，不从 url 里再次拆解
 */
public class UploadAddress {

    private final String url;

    /**
     * Null when the JSON had no host or an empty one.
     */
    private final String host;

    private final UploadAddressSource source;

    private final boolean defaultAddress;

    public UploadAddress(@NonNull String url, String host,
                         @NonNull UploadAddressSource source, boolean defaultAddress) {
        this.url = url;
        this.host = host;
        this.source = source;
        this.defaultAddress = defaultAddress;
    }

    /**
     * Returns null instead of throwing when json is null or the url fails isValidUrl, so callers
     * have to skip null entries.
     */
    public static UploadAddress fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        String url = JsonListUtil.getString(json, "url");
        if (!isValidUrl(url)) {
            return null;
        }
        String host = json.optString("host", null);
        String sourceString = json.optString("source", null);
        UploadAddressSource source = UploadAddressSource.IM_NOS_LBS;
        // A missing or empty source keeps IM_NOS_LBS. valueOf is case-sensitive and throws for
        // unknown names, so "POLICY" maps to POLICY while "policy" or "CDN" fall back to
        // IM_NOS_LBS.
        try {
            if (!TextUtils.isEmpty(sourceString)) {
                source = UploadAddressSource.valueOf(sourceString);
            }
        } catch (IllegalArgumentException e) {
            source = UploadAddressSource.IM_NOS_LBS;
        }
        boolean defaultAddress = json.optBoolean("default_address", false);
        return new UploadAddress(
                url,
                TextUtils.isEmpty(host) ? null : host,
                source,
                defaultAddress
        );
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    @NonNull
    public UploadAddressSource getSource() {
        return source;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    /**
     * Host is written only when non-empty, matching fromJson, which turns an absent host back into
     * null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonListUtil.put(json, "url", url);
        if (!TextUtils.isEmpty(host)) {
            JsonListUtil.put(json, "host", host);
        }
        JsonListUtil.put(json, "source", source.name());
        JsonListUtil.put(json, "default_address", defaultAddress);
        return json;
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            URL parsedUrl = new URL(url);
            String protocol = parsedUrl.getProtocol();
            return ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) && !TextUtils.isEmpty(parsedUrl.getHost());
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return "IMNosUploadAddress{" +
                "url='" + url + '\'' +
                ", host='" + host + '\'' +
                ", source=" + source +
                ", defaultAddress=" + defaultAddress +
                '}';
    }
}
