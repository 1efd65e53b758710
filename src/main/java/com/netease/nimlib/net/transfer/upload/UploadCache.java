/*
 * Stores upload state in a SharedPreferences file tied to an account. That state covers token
 * strings keyed by scene and expiry time, file-context strings under the "fc/" prefix, and
 * break-upload tokens under "bo/". Break-upload tokens are converted by NosToken.toJsonString and
 * read back with NosToken.parse. Every write uses commit, which blocks until the write finishes
 * and returns its success, and that result goes back to the caller. The upload-key methods reject
 * a null or empty key before touching storage and return null or false.
 */
package com.netease.nimlib.net.transfer.upload;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.nos.upload.model.NosToken;
import com.netease.nimlib.push.PushConfig;
import com.netease.nimlib.util.TextUtil;

import unnamed.BuilderLogger;
import unnamed.LogFormatter;
import unnamed.StringConcat;

public class UploadCache {

    private static final String KEY_PREFIX_FILE_CONTEXT = "fc/";
    private static final String KEY_PREFIX_BREAK_UPLOAD_TOKEN = "bo/";
    private static final String TAG = "UploadCache";

    /**
     * The key joins sceneKey and expireTime with "_tokens_", so scene "a" with expiry 100 gives
     * "a_tokens_100". A null expireTime becomes the text "null" through string concatenation, and
     * only whether tokens is null is passed to the log.
     */
    public boolean saveTokens(String sceneKey, Long expireTime, String tokens) {
        String key = sceneKey + "_tokens_" + expireTime;
        LogFormatter.logWithSuffix(tokens != null ? "non-null" : "null", StringConcat.concatAll("saveTokens: key=", key, ", tokens="), TAG);
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // SharedPreferences treats putString with a null value like removing the key.
        editor.putString(key, tokens);
        boolean result = editor.commit();
        LogFormatter.logWithFlag("saveTokens: commit result=", TAG, result);
        return result;
    }

    /**
     * Builds the same key as saveTokens and clearTokens and returns null when nothing is stored
     * under it.
     */
    public String queryTokens(String sceneKey, Long expireTime) {
        SharedPreferences sp = getPreferences();
        String key = sceneKey + "_tokens_" + expireTime;
        String result = sp.getString(key, null);
        LogFormatter.logWithSuffix(result != null ? "found" : "not found", StringConcat.concatAll("queryTokens: key=", key, ", result="), TAG);
        return result;
    }

    /**
     * The result reflects whether the commit succeeded, not whether a value existed under the key.
     */
    public boolean clearTokens(String sceneKey, Long expireTime) {
        SharedPreferences sp = getPreferences();
        String key = sceneKey + "_tokens_" + expireTime;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        boolean result = editor.commit();
        BuilderLogger.appendAndLog(new StringBuilder("clearTokens sceneKey=").append(sceneKey).append(", expireTime=").append(expireTime).append(", success="), result, TAG);
        return result;
    }

    /**
     * Reads the value under "fc/" plus uploadKey, so key "abc" is looked up as "fc/abc". Null
     * means either nothing is stored or the key was empty.
     */
    public String queryFileContext(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            LogFacade.logErrorMessage(TAG, "queryFileContext: uploadKey is empty, skip operation");
            return null;
        }
        String fileContextKey = StringConcat.concat(KEY_PREFIX_FILE_CONTEXT, uploadKey);
        SharedPreferences sp = getPreferences();
        String result = sp.getString(fileContextKey, null);
        LogFormatter.logWithSuffix(result != null ? "found" : "not found", StringConcat.concatAll("queryFileContext: uploadKey=", uploadKey, ", result="), TAG);
        return result;
    }

    /**
     * An empty key returns false without any write; otherwise the result is the commit result.
     */
    public boolean removeFileContext(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            LogFacade.logErrorMessage(TAG, "removeFileContext: uploadKey is empty, skip operation");
            return false;
        }
        String fileContextKey = StringConcat.concat(KEY_PREFIX_FILE_CONTEXT, uploadKey);
        LogFormatter.logWithValue("removeFileContext: uploadKey=", uploadKey, TAG);
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(fileContextKey);
        boolean result = editor.commit();
        LogFormatter.logWithFlag("removeFileContext: commit result=", TAG, result);
        return result;
    }

    /**
     * A null fileContext passed to putString clears the stored entry instead of saving a value.
     */
    public boolean saveFileContext(String uploadKey, String fileContext) {
        if (TextUtils.isEmpty(uploadKey)) {
            LogFacade.logErrorMessage(TAG, "saveFileContext: uploadKey is empty, skip operation");
            return false;
        }
        String fileContextKey = StringConcat.concat(KEY_PREFIX_FILE_CONTEXT, uploadKey);
        LogFormatter.logWithSuffix(fileContext != null ? "non-null" : "null", StringConcat.concatAll("saveFileContext: uploadKey=", uploadKey, ", context="), TAG);
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(fileContextKey, fileContext);
        boolean result = editor.commit();
        LogFormatter.logWithFlag("saveFileContext: commit result=", TAG, result);
        return result;
    }

    /**
     * The entry is stored under "bo/" plus uploadKey. The token is converted before the write, and
     * that stored string is what queryBreakUploadToken later parses.
     */
    public boolean saveBreakUploadToken(String uploadKey, NosToken token) {
        if (TextUtils.isEmpty(uploadKey)) {
            LogFacade.logErrorMessage(TAG, "saveBreakUploadToken: uploadKey is empty, skip operation");
            return false;
        }
        String uploadKey2 = StringConcat.concat(KEY_PREFIX_BREAK_UPLOAD_TOKEN, uploadKey);
        String jsonToken = NosToken.toJsonString(token);
        LogFormatter.logWithSuffix(token != null ? "non-null" : "null", StringConcat.concatAll("saveBreakUploadToken: uploadKey=", uploadKey, ", token="), TAG);
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(uploadKey2, jsonToken);
        boolean result = editor.commit();
        LogFormatter.logWithFlag("saveBreakUploadToken: commit result=", TAG, result);
        return result;
    }

    public boolean removeBreakUploadToken(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            LogFacade.logErrorMessage(TAG, "removeBreakUploadToken: uploadKey is empty, skip operation");
            return false;
        }
        String uploadKey2 = StringConcat.concat(KEY_PREFIX_BREAK_UPLOAD_TOKEN, uploadKey);
        LogFormatter.logWithValue("removeBreakUploadToken: uploadKey=", uploadKey, TAG);
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(uploadKey2);
        boolean result = editor.commit();
        LogFormatter.logWithFlag("removeBreakUploadToken: commit result=", TAG, result);
        return result;
    }

    /**
     * Returns null when the key is empty, when nothing is stored, or when NosToken.parse yields
     * null. The log says found only when a parsed token exists.
     */
    public NosToken queryBreakUploadToken(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            LogFacade.logErrorMessage(TAG, "queryBreakUploadToken: uploadKey is empty, skip operation");
            return null;
        }
        String uploadKey2 = StringConcat.concat(KEY_PREFIX_BREAK_UPLOAD_TOKEN, uploadKey);
        SharedPreferences sp = getPreferences();
        String result = sp.getString(uploadKey2, null);
        NosToken tokenObj = null;
        if (result != null) {
            tokenObj = NosToken.parse(result);
        }
        LogFormatter.logWithSuffix(tokenObj != null ? "found" : "not found", StringConcat.concatAll("queryBreakUploadToken: uploadKey=", uploadKey, ", token="), TAG);
        return tokenObj;
    }

    /**
     * Opens the file for the given uid rather than for the current account, and clear removes
     * every entry in that file. That includes tokens, file contexts and break-upload tokens alike.
     */
    public static boolean clearCache(String uid) {
        return openPreferences(uid).edit().clear().commit();
    }

    /**
     * Resolves the file on each call from the current account, so reads and writes after an
     * account switch go to the new account's file.
     */
    private static SharedPreferences getPreferences() {
        return openPreferences(AppContext.getCurrentAccount());
    }

    // One preferences file per identifier, device model and account.
    private static SharedPreferences openPreferences(String uid) {
        String name = "NimSDK_NOS_" + PushConfig.getIdentifier() + "_" + TextUtil.normalize(Build.MODEL) + "_" + uid;
        LogFacade.logVerbose(TAG, "getSp: " + name);
        // Mode 0 is Context.MODE_PRIVATE, so only this app can access the file.
        return AppContext.getContext().getSharedPreferences(name, 0);
    }
}
