/*
 * Opens the per-account V2 main database, plain or encrypted, using the tables and version from
 * TableSchema. A static flag records whether opening upgraded the database from a version below 2.
 */
package com.netease.nimlib.v2.msgstore;

import android.content.Context;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.encrypt.EncryptedDatabase;
import com.netease.nimlib.database.plain.PlainDatabase;
import com.netease.nimlib.database.wrapper.AbstractDatabase;
import com.netease.nimlib.database.wrapper.DatabaseListener;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.log.cache.facade.LogFacade;

import unnamed.StringConcatUtils;

public class V2MainDatabase extends DatabaseWrapper {

    /**
     * A single flag for the whole process, not one per account. The callback only ever sets it to
     * true; clearing it is left to setUpgraded callers.
     */
    private static boolean upgraded;

    public V2MainDatabase(Context context, String account, String key, boolean useEncrypt) throws InstantiationException, IllegalAccessException {
        super(useEncrypt ? new EncryptedDatabase(account) : new PlainDatabase(), account);
        // The listener is set before open so that an upgrade run during open is seen. The null
        // delegate means no further listener is called.
        setListener(new UpgradeCallback(null));
        open(context, getDatabasePath(account, useEncrypt), key, TableSchema.getTables(), TableSchema.getSchemaVersion());
    }

    /**
     * The path nests the given account under the current account; for example, current account
     * "a", account "b" and encrypted gives "v2/a/b/v2_main.db.enc".
     */
    public static String getDatabasePath(String account, boolean encrypted) {
        return StringConcatUtils.buildThree("v2/", AppContext.getCurrentAccount() + "/" + account,
                "/v2_main.db").append(encrypted ? ".enc" : "").toString();
    }

    public static boolean isUpgraded() {
        return upgraded;
    }

    public static void setUpgraded(boolean upgraded) {
        V2MainDatabase.upgraded = upgraded;
    }

    public static class UpgradeCallback implements DatabaseListener {

        private DatabaseListener delegate;

        public UpgradeCallback(DatabaseListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onUpgrade(AbstractDatabase db, int oldVersion, int newVersion) {
            if (db == null) {
                return;
            }
            // 旧版本低于2时记录升级标志
            if (oldVersion < 2) {
                LogFacade.logVerbose("V2MainDatabaseCallback", "onUpgrade oldVersion:" + oldVersion + ", newVersion:" + newVersion);
                V2MainDatabase.setUpgraded(true);
            }

            // The delegate is called after the flag is set, so it already sees the updated value.
            if (delegate != null) {
                delegate.onUpgrade(db, oldVersion, newVersion);
            }
        }

        @Override
        public void onDowngrade(AbstractDatabase db, int oldVersion) {
            // A downgrade leaves the flag alone and is only forwarded.
            if (delegate != null) {
                delegate.onDowngrade(db, oldVersion);
            }
        }
    }
}
