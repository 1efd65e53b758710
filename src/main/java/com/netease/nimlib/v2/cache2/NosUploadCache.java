/*
 * Keeps NOS upload state in SharedPreferences under three key families. Scene tokens use
 * "<sceneKey>_tokens_<expireTime>", per-file upload context uses "fc/<path>", and resumable-upload
 * NosToken JSON uses "bo/<path>". Each call resolves the preferences file again from the current
 * push account, the device model and accountKey, so data written under one account is not seen
 * under another. Writes use commit, so each save or remove blocks and returns whether it
 * succeeded. Path-keyed methods refuse an empty path and return false or null.
 */
package com.netease.nimlib.v2.cache2;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.nos.upload.model.NosToken;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.push.PushContext;

import unnamed.LogBuilder;
import unnamed.LogFormatter;
import unnamed.StringConcatUtils;

public class NosUploadCache {
    private final String accountKey;

    public NosUploadCache(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * The key must match the one saveTokens built, so sceneKey and expireTime must be the same
     * values. A null expireTime becomes the text "null" in the key.
     */
    public boolean clearTokens(String sceneKey, Long expireTime) {
        SharedPreferences spUpload = getPreferences();
        SharedPreferences.Editor editor = spUpload.edit();
        String key = sceneKey + "_tokens_" + expireTime;
        editor.remove(key);
        boolean result = editor.commit();
        LogBuilder.appendAndLog(new StringBuilder("clearTokens sceneKey=").append(sceneKey).append(", expireTime=").append(expireTime)
                .append(", success="), result, "V2NosUploadCache");
        return result;
    }

    public String queryFileContext(String path) {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logErrorMessage("V2NosUploadCache", "queryFileContext: path is empty, skip operation");
            return null;
        }

        // The "fc/" prefix keeps file contexts apart from the "bo/" resumable tokens stored for
        // the same path.
        String key = StringConcatUtils.concat("fc/", path);
        SharedPreferences sp = getPreferences();
        String result = sp.getString(key, null);
        LogFormatter.formatStatus(result != null ? "found" : "not found", StringConcatUtils.concatParts("queryFileContext: path=", path, ", result="), "V2NosUploadCache");
        return result;
    }

    public String queryTokens(String sceneKey, Long expireTime) {
        String key = sceneKey + "_tokens_" + expireTime;
        SharedPreferences sp = getPreferences();
        String result = sp.getString(key, null);
        LogFormatter.formatStatus(result != null ? "found" : "not found", StringConcatUtils.concatParts("queryTokens: key=", key, ", result="), "V2NosUploadCache");
        return result;
    }

    public boolean removeFileContext(String path) {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logErrorMessage("V2NosUploadCache", "removeFileContext: path is empty, skip operation");
            return false;
        }

        String key = StringConcatUtils.concat("fc/", path);
        LogFormatter.formatValue("removeFileContext: path=", path, "V2NosUploadCache");
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        boolean result = editor.commit();
        LogFormatter.formatCommit("removeFileContext: commit result=", "V2NosUploadCache", result);
        return result;
    }

    /**
     * A null context is passed to putString, which SharedPreferences treats as removing the key,
     * so a later queryFileContext returns null.
     */
    public boolean saveFileContext(String path, String context) {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logErrorMessage("V2NosUploadCache", "saveFileContext: path is empty, skip operation");
            return false;
        }

        String key = StringConcatUtils.concat("fc/", path);
        LogFormatter.formatStatus(context != null ? "non-null" : "null", StringConcatUtils.concatParts("saveFileContext: path=", path, ", context="), "V2NosUploadCache");
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, context);
        boolean result = editor.commit();
        LogFormatter.formatCommit("saveFileContext: commit result=", "V2NosUploadCache", result);
        return result;
    }

    public boolean saveTokens(String sceneKey, Long expireTime, String tokens) {
        String key = sceneKey + "_tokens_" + expireTime;
        LogFormatter.formatStatus(tokens != null ? "non-null" : "null", StringConcatUtils.concatParts("saveTokens: key=", key, ", tokens="), "V2NosUploadCache");
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, tokens);
        boolean result = editor.commit();
        LogFormatter.formatCommit("saveTokens: commit result=", "V2NosUploadCache", result);
        return result;
    }

    public boolean saveBreakUploadToken(String path, NosToken token) {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logErrorMessage("V2NosUploadCache", "saveBreakUploadToken: path is empty, skip operation");
            return false;
        }

        String key = StringConcatUtils.concat("bo/", path);
        // The token is stored as JSON text from NosToken.toJsonString and rebuilt with
        // NosToken.parse in queryBreakUploadToken.
        String tokenJson = NosToken.toJsonString(token);
        LogFormatter.formatStatus(token != null ? "non-null" : "null", StringConcatUtils.concatParts("saveBreakUploadToken: path=", path, ", token="), "V2NosUploadCache");
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, tokenJson);
        boolean result = editor.commit();
        LogFormatter.formatCommit("saveBreakUploadToken: commit result=", "V2NosUploadCache", result);
        return result;
    }

    public boolean removeBreakUploadToken(String path) {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logErrorMessage("V2NosUploadCache", "removeBreakUploadToken: path is empty, skip operation");
            return false;
        }

        String key = StringConcatUtils.concat("bo/", path);
        LogFormatter.formatValue("removeBreakUploadToken: path=", path, "V2NosUploadCache");
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        boolean result = editor.commit();
        LogFormatter.formatCommit("removeBreakUploadToken: commit result=", "V2NosUploadCache", result);
        return result;
    }

    public NosToken queryBreakUploadToken(String path) {
        if (TextUtils.isEmpty(path)) {
            LogFacade.logErrorMessage("V2NosUploadCache", "queryBreakUploadToken: path is empty, skip operation");
            return null;
        }

        String key = StringConcatUtils.concat("bo/", path);
        SharedPreferences sp = getPreferences();
        String tokenJson = sp.getString(key, null);
        // Parsing runs only when a value is stored; the log says "not found" whenever the result
        // is null, including when parse yields null.
        NosToken token = tokenJson != null ? NosToken.parse(tokenJson) : null;
        LogFormatter.formatStatus(token != null ? "found" : "not found", StringConcatUtils.concatParts("queryBreakUploadToken: path=", path, ", token="), "V2NosUploadCache");
        return token;
    }

    /**
     * Empties only the file for the current account, model and accountKey; files for other
     * accounts stay.
     */
    public boolean clearAll() {
        SharedPreferences sp = getPreferences();
        return sp.edit().clear().commit();
    }

    private SharedPreferences getPreferences() {
        // Joins the push account, StringUtils.toSafeString of the device model and accountKey with
        // underscores. The name is rebuilt on every call rather than cached, and mode 0 is
        // MODE_PRIVATE.
        String spName = "NOS_Upload_Tk_" + PushContext.getAccount() + "_" + StringUtils.toSafeString(Build.MODEL) + "_" + accountKey;
        LogFacade.logVerbose("V2NosUploadCache", "getSp: " + spName);
        return AppContext.getContext().getSharedPreferences(spName, 0);
    }
}
