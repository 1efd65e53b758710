/*
 * Opens the per-account message database at the path built for "msg.db", backed by an encrypted or
 * plain implementation as the constructor chooses. It installs a listener that runs a migration
 * step on upgrade before passing events on to an optional delegate. The listener is set before
 * open, so it is already in place when open runs.
 */
package com.netease.nimlib.database;

import android.content.Context;

import com.netease.nimlib.database.encrypt.EncryptedDatabase;
import com.netease.nimlib.database.plain.PlainDatabase;
import com.netease.nimlib.database.wrapper.AbstractDatabase;
import com.netease.nimlib.database.wrapper.DatabaseListener;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.StickTopSessionCache;

import java.util.List;

public class SqlDatabase extends DatabaseWrapper {

    public SqlDatabase(Context context, String accId, String key, boolean encrypt) throws InstantiationException, IllegalAccessException {
        super(encrypt ? new EncryptedDatabase(accId) : new PlainDatabase(), accId);
        // The delegate is null here, so onCreate does nothing and onUpgrade runs only the local
        // migration.
        setListener(new MsgDatabaseCallback(null));
        open(context, getDatabasePath(context, accId, encrypt), key, ReportDelayTask.getDatabaseListeners(), ReportDelayTask.getVersion());
    }

    public static String getDatabasePath(Context context, String accId, boolean encrypt) {
        return DatabaseWrapper.buildDbPath(context, accId, "msg.db", encrypt);
    }

    public static class MsgDatabaseCallback implements DatabaseListener {

        private DatabaseListener delegate;

        public MsgDatabaseCallback(DatabaseListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onCreate(AbstractDatabase db, int version) {
            if (delegate != null) {
                delegate.onCreate(db, version);
            }
        }

        @Override
        public void onUpgrade(AbstractDatabase db, int oldVersion, int newVersion) {
            // A null database skips both the migration and the delegate.
            if (db == null){
                return;
            }
            // Only upgrades from a schema older than 30 run this step: stick-top sessions are read
            // from the database, pushed into the in-memory cache, and then used to rewrite the
            // sort order of recent contacts; for example, 29 to 31 runs it, while 30 to 31 skips
            // it.
            if (oldVersion < 30) {
                LogFacade.logVerbose("MsgDatabaseCallback", "onUpgrade oldVersion:" + oldVersion + ", newVersion:" + newVersion);
                List<StickTopSessionInfo> sessionList = MsgDBHelper.queryStickTopSession(db);
                // StickTopSessionCache更新
                StickTopSessionCache.update(sessionList);
                // recent表update sort字段
                MsgDBHelper.updateRecentContactsOnlySortOrder(db, sessionList);
            }
            // The delegate's upgrade work runs after the local migration.
            if (delegate != null) {
                delegate.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }
}
