/*
 * Moves a user's plain V2 main database into its encrypted counterpart when an encryption key is
 * configured and the encryption helper reports that migration is needed. It also logs how long the
 * move took and whether it succeeded.
 */
package com.netease.nimlib.v2.msgstore;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.encrypt.DatabaseEncryptHelper;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.util.Callbacks;

import java.io.IOException;

public class DatabaseMigrator {
    /**
     * 需要时将V2主库迁移为加密库
     *
     * @param loginInfo LoginInfo
     */
    public static void migrate(LoginInfo loginInfo) {
        // Every condition must hold: SDK initialized, V2 enabled, and needEncryptDatabase true.
        // loginInfo is dereferenced here, so it must not be null.
        if (AppContext.isInitialized() && AppContext.isV2Enabled() && needEncryptDatabase(AppContext.getContext(), loginInfo.getAccount(), AppContext.getOptions().databaseEncryptKey)) {
            LogSwitch.info("--------- migrating... V2Main ---------");
            long startTime = Callbacks.nowMillis();
            boolean isSuccess = false;
            try {
                String plainDatabasePath = V2MainDatabase.getDatabasePath(loginInfo.getAccount(), false);
                String encryptedDatabasePath = V2MainDatabase.getDatabasePath(loginInfo.getAccount(), true);
                // Only an IOException is caught; it leaves isSuccess false for the log line. Any
                // other exception propagates to the caller.
                DatabaseEncryptHelper.migrate(AppContext.getContext(), loginInfo.getAccount(), AppContext.getOptions().databaseEncryptKey, plainDatabasePath, encryptedDatabasePath);
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogSwitch.info("--------- migrate duration " + (Callbacks.nowMillis() - startTime) + "ms success " + isSuccess + " Msg ---------");
        }
    }

    /**
     * An empty key or account returns false without touching any files. Otherwise the helper is
     * given the encrypted path first and the plain path second.
     */
    private static boolean needEncryptDatabase(Context context, String account, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(account)) {
            LogSwitch.info("--------- need not encrypt - V2Main --------- Key:" + !TextUtils.isEmpty(key));
            return false;
        }
        LogSwitch.info("--------- need encrypt - V2Main --------- Key:" + !TextUtils.isEmpty(key));
        return DatabaseEncryptHelper.needEncrypt(context, V2MainDatabase.getDatabasePath(account, true), V2MainDatabase.getDatabasePath(account, false));
    }

    /**
     * Public entry point that exposes the same check to callers outside the migration.
     */
    public static boolean checkEncryptDatabase(Context context, String account, String key) {
        return needEncryptDatabase(context, account, key);
    }
}
