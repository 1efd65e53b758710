/*
 * Keeps one process-wide handle to the main database of the logged-in account and decides when it
 * must be reopened. openDatabase picks the encrypted or plain file name, restores the file from
 * backup if it is missing, builds the database, and then starts or drops a backup. isOpen and
 * isReady report on the shared handle, getDatabase hands it out, and close releases it. The handle
 * is written only inside synchronized methods.
 */
package com.netease.nimlib.v2.msgstore;

import android.content.Context;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.DatabaseFileHelper;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.database.encrypt.DatabaseEncryptHelper;
import com.netease.nimlib.database.wrapper.AbstractDatabase;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.transfer.util.FileUtils;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * 数据库管理
 *
 */
public class V2MainDatabaseManager {
    /**
     * Shared handle. It is null until openDatabase succeeds and again after close.
     */
    private V2MainDatabase mainDatabase;

    private String account;

    /**
     * Eagerly created singleton, so every caller in the process shares the same handle.
     */
    private static V2MainDatabaseManager instance = new V2MainDatabaseManager();

    public static V2MainDatabaseManager getInstance() {
        return instance;
    }

    /**
     * 开启db
     *
     * @param context 上下文
     * @param account 账号
     */
    public synchronized boolean openDatabase(Context context, String account) {
        // The account is stored even when the branch below is skipped, so it can differ from the
        // account the open database was built for.
        this.account = account;
        String dbKey = AppContext.getOptions().databaseEncryptKey;
        try {
            // The database is only rebuilt when none is open or the open one is unencrypted. An
            // open encrypted database is returned unchanged.
            if (mainDatabase == null || !mainDatabase.isEncrypted()) {
                if (mainDatabase != null) {
                    mainDatabase.releaseResources();
                    mainDatabase = null;
                }
                // The return value says whether the encrypted file is to be used. It selects
                // between the two names for this account.
                boolean encrypted = DatabaseEncryptHelper.prepareEncryptedDatabase(
                        V2MainDatabase.getDatabaseName(this.account, false),
                        V2MainDatabase.getDatabaseName(this.account, true),
                        dbKey);

                String databaseName = V2MainDatabase.getDatabaseName(this.account, encrypted);
                // 数据库文件不存在时先处理文件
                if (!FileUtils.exists(AbstractDatabase.getDatabasePath(context, databaseName))) {
                    // The file is restored before the constructor runs, so the new instance opens
                    // the restored file rather than a new empty one.
                    DatabaseFileHelper.restoreFromBackup(context, databaseName);
                }
                mainDatabase = new V2MainDatabase(context, account, dbKey, encrypted);

                // Backup handling applies only to an encrypted database that reports it needs a
                // backup. When backups are disabled in the options, any existing backup is deleted
                // instead.
                if (isReady() && mainDatabase.needBackup()) {
                    if (AppContext.getOptions().enableDatabaseBackup) {
                        mainDatabase.prepareBackup();
                        LogFacade.d("db", "backup main database started:"
                                + DatabaseManager.getInstance().startBackup(context, databaseName, mainDatabase));
                    } else {
                        mainDatabase.deleteBackup();
                    }
                }
            }
        } catch (Throwable t) {
            // Errors are logged, not rethrown. The result then depends on whether mainDatabase was
            // assigned before the failure.
            LogFacade.e("db", "open main database error", t);
        }
        return isOpen();
    }

    public boolean isOpen() {
        // Counts as open whenever a database instance exists, encrypted or not.
        return this.mainDatabase != null;
    }

    /**
     * Stricter than isOpen: an unencrypted instance counts as open but not ready.
     */
    public boolean isReady() {
        return mainDatabase != null && mainDatabase.isEncrypted();
    }


    public synchronized void close() {
        LogFacade.d("V2NIMDatabases", "close " + mainDatabase);
        if (mainDatabase != null) {
            mainDatabase.releaseResources();
            mainDatabase = null;
        }
    }

    /**
     * Fails fast with the process name in the message when called before openDatabase or after
     * close.
     */
    public synchronized V2MainDatabase getDatabase() {
        if (mainDatabase == null) {
            throw new IllegalStateException(
                    "V2MainDatabase is not opened. Please login first! " + this + " "
                    + NIMUtil.getProcessName(AppContext.getContext()));
        }
        return mainDatabase;
    }
}
