/*
 * Persists per-account conversation sync markers in SharedPreferences: four clear versions, a sync
 * cursor and a sqlcipher reset flag. Preference files are named from the app key and a suffix, and
 * the default file uses the logged-in account as the suffix, so values are kept per app and per
 * account. Reads return 0 or false for keys never written.
 */
package com.netease.nimlib.v2.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.AccountManager;

public class ConversationSyncStore {


    /**
     * With app key "k" and suffix "u1", the file name is V2NIMSDK_Config_k_u1.
     */
    public static SharedPreferences getPreferences(String suffix) {
        return AppContext.getContext().getSharedPreferences("V2NIMSDK_Config_"+ AppContext.getAppKey() +"_"+ suffix, Context.MODE_PRIVATE);
    }

    private static long getLong(String key) {
        return getDefaultPreferences().getLong(key, 0);
    }

    public static long getClearAllVersion() {
        return ConversationSyncStore.getLong("conversation_clear_all_version");
    }

    public static long getClearP2pVersion() {
        return ConversationSyncStore.getLong("conversation_clear_p2p_version");
    }

    public static long getClearTeamVersion() {
        return ConversationSyncStore.getLong("conversation_clear_team_version");
    }

    public static long getClearSuperTeamVersion() {
        return ConversationSyncStore.getLong("conversation_clear_super_team_version");
    }

    public static SharedPreferences getDefaultPreferences(){
        // Reads the account on every call, so after an account switch the same getters and setters
        // work on the new account's file.
        return ConversationSyncStore.getPreferences(AccountManager.getAccount());
    }

    public static void setClearP2pVersion(long value){
        putLong("conversation_clear_p2p_version", value);
    }

    public static void setClearTeamVersion(long value){
        putLong("conversation_clear_team_version", value);
    }


    public static void setClearSuperTeamVersion(long value) {
        putLong("conversation_clear_super_team_version", value);
    }

    public static void setClearAllVersion(long value) {
        putLong("conversation_clear_all_version", value);
    }


    private static boolean getBoolean(String key, boolean defValue) {
        return getDefaultPreferences().getBoolean(key, defValue);
    }


    public static long getSyncConversationCursor(){
        return getLong("sync_conversation_cursor");
    }


    public static boolean isSqlcipherReset(){
        return getBoolean("sqlcipher_reset",false);
    }


    public static void setSyncConversationCursor(long value){
        putLong("sync_conversation_cursor",value);
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * immediate read already sees the new value.
     */
    private static void putLong(String key,long value){
        SharedPreferences.Editor editor = ConversationSyncStore.getDefaultPreferences().edit();
        editor.putLong(key,value);
        editor.apply();
    }

    /**
     * Writes to the file for the given suffix rather than the current account's. isSqlcipherReset
     * reads only the current account's file, so it sees the flag only when the suffix equals that
     * account.
     */
    public static void setSqlcipherReset(String suffix,boolean sqlcipherReset) {
        SharedPreferences.Editor editor = ConversationSyncStore.getPreferences(suffix).edit();
        editor.putBoolean("sqlcipher_reset",sqlcipherReset);
        editor.apply();
    }
}
