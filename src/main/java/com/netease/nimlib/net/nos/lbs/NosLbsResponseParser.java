/*
 * Turns one LBS response JSON object into a NosLbsResult. A missing object or a code other than
 * 200 gives a failed result with the default config. Otherwise the result succeeds with every
 * usable entry of uploadAddrs, the parsed config and the bucket name. Entries that are not
 * objects, or whose url fails UploadAddress.isValidUrl, are skipped.
 */
package com.netease.nimlib.net.nos.lbs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IM 协议 NOS LBS 响应解析器。
 *
 * <p>只负责把单个响应对象转换为内部模型，不参与调度、缓存或排序。</p>
 */
public final class NosLbsResponseParser {

    @NonNull
    public static NosLbsResult parse(JSONObject response) {
        List<UploadAddress> addresses = new ArrayList<>();
        // A missing code reads as -1, so it is treated like any other non-200 code.
        if (response == null || response.optInt("code", -1) != 200) {
            return new NosLbsResult(false, addresses, UploadLbsConfig.createDefault(), null);
        }
        JSONArray uploadAddrs = response.optJSONArray("uploadAddrs");
        if (uploadAddrs == null || uploadAddrs.length() == 0) {
            // A missing or empty address array still counts as success, with zero addresses.
            return new NosLbsResult(true, addresses, parseConfig(response), response.optString("bucketname", null));
        }
        for (int i = 0; i < uploadAddrs.length(); i++) {
            UploadAddress address = parseAddress(uploadAddrs.opt(i));
            if (address != null) {
                addresses.add(address);
            }
        }
        return new NosLbsResult(true, addresses, parseConfig(response),
                response.optString("bucketname", null));
    }

    @NonNull
    private static UploadLbsConfig parseConfig(JSONObject response) {
        return UploadLbsConfig.fromJson(response.optJSONObject("config"));
    }

    private static UploadAddress parseAddress(Object value) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        String url = json.optString("url", null);
        if (!UploadAddress.isValidUrl(url)) {
            return null;
        }
        String host = json.optString("host", null);
        // An empty host string is stored as null, so it is handled the same as a missing host.
        if (TextUtils.isEmpty(host)) {
            host = null;
        }
        return new UploadAddress(url, host, UploadAddressSource.IM_NOS_LBS, false);
    }
}
