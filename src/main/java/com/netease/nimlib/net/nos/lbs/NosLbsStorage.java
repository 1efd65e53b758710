/*
 * Persists one CachedUploadAddresses per UploadCacheKey as a JSON string in the private
 * SharedPreferences file IM_NOS_LBS, stored under key.getKey(). save writes the fetch time, config
 * and address array. load reads them back and skips address entries that UploadAddress.fromJson
 * rejects. Both methods log errors and do not throw; load returns null on a miss or any failure.
 */
package com.netease.nimlib.net.nos.lbs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.util.JsonListUtil;

/**
 * IM NOS LBS 缓存持久化。
 *
 * <p>按 {@link UploadCacheKey#getKey()} 分别存储上传地址。</p>
 */
public class NosLbsStorage {

    private static final String LOG_TAG = "IMNosLbsStorage";

    public CachedUploadAddresses load(Context context, UploadCacheKey key) {
        try {
            // A missing preference is read as null; a null result from the parse is treated as a
            // cache miss.
            JSONObject json = JsonListUtil.parseObject(getPrefs(context).getString(key.getKey(), null));
            if (json == null) {
                LogFacade.logVerbose(LOG_TAG,
                        "load IM NOS upload cache miss, key=" + key + ", storageKey=" + key.getKey());
                return null;
            }
            JSONArray uploadAddrs = json.optJSONArray("uploadAddrs");
            List<UploadAddress> addresses = new ArrayList<>();
            if (uploadAddrs != null) {
                for (int i = 0; i < uploadAddrs.length(); i++) {
                    UploadAddress address = UploadAddress.fromJson(uploadAddrs.optJSONObject(i));
                    if (address != null) {
                        addresses.add(address);
                    }
                }
            }
            // A missing time reads as 0, the same value NosLbsManager uses for an entry that was
            // never refreshed.
            long lastTime = json.optLong("last_refresh_time", 0L);
            UploadLbsConfig config = UploadLbsConfig.fromJson(json.optJSONObject("config"));
            LogFacade.logVerbose(LOG_TAG,
                    "load IM NOS upload cache hit, key=" + key + ", storageKey=" + key.getKey()
                            + ", addressCount=" + addresses.size()
                            + ", lastSuccessfulRefreshTime=" + lastTime);
            return new CachedUploadAddresses(key, addresses, config, lastTime);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG, "load failed, key=" + key, t);
            return null;
        }
    }

    public void save(Context context, CachedUploadAddresses cache) {
        try {
            JSONObject json = new JSONObject();
            JsonListUtil.put(json, "last_refresh_time", cache.getFetchTime());
            JsonListUtil.put(json, "config", cache.getLbsConfig().toJson());
            JSONArray uploadAddrs = new JSONArray();
            for (UploadAddress address : cache.getAddresses()) {
                uploadAddrs.put(address.toJson());
            }
            JsonListUtil.put(json, "uploadAddrs", uploadAddrs);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later load in this process sees the new value.
            getPrefs(context).edit().putString(cache.getKey().getKey(), json.toString()).apply();
            LogFacade.logVerbose(LOG_TAG,
                    "save IM NOS upload cache, key=" + cache.getKey()
                            + ", storageKey=" + cache.getKey().getKey()
                            + ", addressCount=" + cache.getAddresses().size()
                            + ", lastSuccessfulRefreshTime=" + cache.getFetchTime());
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(LOG_TAG, "save failed, key=" + cache.getKey(), t);
        }
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app's user ID.
     */
    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("IM_NOS_LBS", Context.MODE_PRIVATE);
    }
}
