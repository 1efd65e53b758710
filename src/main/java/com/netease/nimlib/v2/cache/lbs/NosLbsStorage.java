/*
 * Caches one account's NOS LBS result in a private SharedPreferences file. saveLbsResponse reads
 * the lbs address and the upload server list from a JSON response and derives an HTTPS list from
 * the servers that AddressUtils.shouldSkipHttps does not reject. It stores all three
 * Base64-encoded, along with a save timestamp. Readers decode through getStoredString, isLbsValid
 * checks the timestamp, and getUploadServers returns the HTTPS list ahead of the HTTP list.
 */
package com.netease.nimlib.v2.cache.lbs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.nos.util.AddressUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NosLbsStorage {
    private final String accountKey;
    private SharedPreferences prefs;

    public NosLbsStorage(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * Joins the entries with ';' so that getUploadServers can split them back, e.g. ["a","b","c"]
     * becomes "a;b;c". Returns null for a null or empty array, so the isEmpty checks in
     * saveLbsResponse skip that save.
     */
    private String joinServers(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        
        StringBuilder serverStringBuilder = new StringBuilder();
        try {
            for (int index = 0; index < jsonArray.length(); index++) {
                serverStringBuilder.append(jsonArray.getString(index));
                if (index != jsonArray.length() - 1) {
                    serverStringBuilder.append(";");
                }
            }
        } catch (JSONException e) {
            // If an entry fails, the loop stops and the servers joined so far are still returned.
            LogFacade.logErrorWithThrowable("V2NosLbsStorage", "get json string exception", e);
        }
        return serverStringBuilder.toString();
    }


    private SharedPreferences getPreferences(Context context) {
        if (prefs != null) {
            return prefs;
        }
        // The file name carries accountKey, so each account keeps separate LBS data. The handle
        // from the first Context passed in is reused by all later calls.
        prefs = context.getSharedPreferences("NOS_LBS_" + accountKey, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Every JSON field is read before any write. A missing "lbs" or "upload" key therefore throws
     * before anything is stored and leaves earlier data as it was.
     */
    public void saveLbsResponse(Context context, JSONObject response) {
        try {
            String lbsIp = response.getString("lbs");
            LogFacade.logWarn("V2NosLbsStorage", "get nos lbs ip: " + lbsIp);
            JSONArray uploadArray = response.getJSONArray("upload");
            String uploadServers = joinServers(uploadArray);
            LogFacade.logWarn("V2NosLbsStorage", "get nos upload server ip string: " + uploadServers);
            JSONArray httpsUploadArray = filterServers(uploadArray);
            String httpsServers = joinServers(httpsUploadArray);
            if (!TextUtils.isEmpty(lbsIp)) {
                saveString(context, "nos_lbs_key", lbsIp);
            }
            if (!TextUtils.isEmpty(uploadServers)) {
                saveString(context, "nos_server_key", uploadServers);
                LogFacade.logVerbose("V2NosLbsStorage", "save http upload server ip: " + uploadServers);
            }
            if (!TextUtils.isEmpty(httpsServers)) {
                String httpsServersStr = toHttps(httpsServers);
                saveString(context, "nos_https_server_key", httpsServersStr);
                LogFacade.logWarn("V2NosLbsStorage", "save https upload server ip: " + httpsServersStr);
            } else {
                // Overwrites the key so that an HTTPS list from an earlier response is not reused,
                // whereas an empty HTTP list leaves the older HTTP value in place.
                saveString(context, "nos_https_server_key", null);
            }
            saveLong(context, "nos_last_save_time_tag", System.currentTimeMillis());
            LogFacade.logWarn("V2NosLbsStorage", "save nos lbs response data");
        } catch (JSONException e) {
            LogFacade.logErrorWithThrowable("V2NosLbsStorage", "get json array exception", e);
        }
    }

    /**
     * Only the lbs address is overwritten; the upload lists and the save timestamp stay.
     */
    public void clearLbs(Context context) {
        saveString(context, "nos_lbs_key", null);
    }

    public String getLbsIp(Context context) {
        return getStoredString(context, "nos_lbs_key");
    }

    /**
     * Reverses saveString. An absent or empty value, including the one written for null, comes
     * back as null, and a decode error is logged and also gives null.
     */
    private String getStoredString(Context context, String key) {
        try {
            String encoded = getPreferences(context).getString(key, null);
            if (TextUtils.isEmpty(encoded)) {
                return null;
            }
            byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(decoded);
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2NosLbsStorage", "error base 64", e);
            return null;
        }
    }

    public boolean isLbsValid(Context context) {
        long lastSaveTime = getLong(context, "nos_last_save_time_tag");
        if (lastSaveTime <= 0L) {
            return false;
        }
        // saved LBS data expires after one day
        boolean isValid = System.currentTimeMillis() - lastSaveTime <= 86400000L;
        if (!isValid) {
            clearLbs(context);
        }
        return isValid;
    }

    /**
     * Never returns null; a null or empty input gives an empty array. Entries that cannot be read
     * as strings are dropped silently.
     */
    public JSONArray filterServers(JSONArray array) {
        JSONArray filtered = new JSONArray();
        if (array != null) {
            int length = array.length();
            if (length > 0) {
                filtered = new JSONArray();
                for (int i = 0; i < length; ++i) {
                    try {
                        String server = array.getString(i);
                        if (!AddressUtils.shouldSkipHttps(server)) {
                            filtered.put(server);
                        }
                    } catch (JSONException unused) {
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * Example: 2 stored HTTPS and 3 HTTP entries give a 5-element array, ordered https1, https2,
     * http1, http2, http3. With useHttps false only the HTTP entries come back, and with nothing
     * stored the array is empty.
     */
    public String[] getUploadServers(Context context, boolean useHttps) {
        String[] httpsServers = new String[0];
        if (useHttps) {
            String httpsServersStr = getStoredString(context, "nos_https_server_key");
            if (httpsServersStr != null && !httpsServersStr.isEmpty()) {
                httpsServers = httpsServersStr.split(";");
            }
        }
        String[] httpServers = new String[0];
        String httpServersStr = getStoredString(context, "nos_server_key");
        if (httpServersStr != null && !httpServersStr.isEmpty()) {
            httpServers = httpServersStr.split(";");
        }
        String[] result = new String[httpsServers.length + httpServers.length];
        System.arraycopy(httpsServers, 0, result, 0, httpsServers.length);
        System.arraycopy(httpServers, 0, result, httpsServers.length, httpServers.length);
        return result;
    }

    private String toHttps(String url) {
        if (url == null) {
            return null;
        }
        // Runs on the ';'-joined string, so one replace gives every server the https scheme and
        // leaves hosts and ports unchanged.
        return url.replace("http://", "https://");
    }

    private void saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0L);
    }

    private void saveString(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = getPreferences(context).edit();
            // A null value is stored as the encoding of an empty byte array, which getStoredString
            // reads as absent. apply writes to disk asynchronously.
            byte[] bytes = value != null ? value.getBytes() : "".getBytes();
            String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
            editor.putString(key, encoded);
            editor.apply();
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable("V2NosLbsStorage", "error base 64", e);
        }
    }
}
