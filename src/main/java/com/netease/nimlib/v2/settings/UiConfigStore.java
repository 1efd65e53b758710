/*
 * Stores per-account UI settings, here the client anti-spam config, as a JSON string under one
 * key. They live in a private SharedPreferences file named NIMSDK_Config_UI followed directly by
 * the account id. Loading always returns a config, and rewrites the stored value with defaults
 * when it is missing or unreadable.
 */
package com.netease.nimlib.v2.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.antispam.AntiSpamConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UiConfigStore {
    private final String suffix;
    private final SharedPreferences preferences;

    public UiConfigStore(Context context, String accountId) {
        this.suffix = accountId;
        this.preferences = context.getSharedPreferences("NIMSDK_Config_UI"+suffix,
            Context.MODE_PRIVATE);
    }


    @NonNull
    public AntiSpamConfig loadAntiSpamConfig() {
        AntiSpamConfig result = new AntiSpamConfig();
        String str = getString("k_client_antispam");
        if (TextUtils.isEmpty(str)) {
            // nothing stored yet: persist the default config
            saveAntiSpamConfig(result);
        } else {
            try {
                JSONObject json = new JSONObject(str);
                result.setVersion(json.optInt("version"));
                result.setMd5(json.optString("md5"));
                result.setUrl(json.optString("url"));
            } catch (Exception e) {
                e.printStackTrace();
                saveAntiSpamConfig(result);
            }
        }

        return result;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * A null config is ignored. org.json drops a key whose value is null, so a config without md5
     * or url is saved without those keys.
     */
    public void saveAntiSpamConfig(AntiSpamConfig config) {
        if (config == null) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("version", config.getVersion());
            json.put("md5", config.getMd5());
            json.put("url", config.getUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putString("k_client_antispam", json.toString());
    }

    private void putString(String key,String value){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key,value);
        editor.apply();
    }

    private String getString(String key){
        return getPreferences().getString(key, null);
    }

}
