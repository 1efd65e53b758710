/*
 * Base for database implementations. It declares the write, query, transaction and lifecycle
 * operations that each concrete database must supply, and holds one optional listener that
 * subclasses call through notifyCreate and notifyUpgrade when a database is created or its version
 * changes. The static getDbPath builds a path under the app's private data directory and creates
 * the parent folders so the file can be opened there.
 */
package com.netease.nimlib.database.wrapper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.netease.nimlib.database.Database;
import com.netease.nimlib.log.debug.LogSwitch;

import java.io.File;

import unnamed.StringConcatUtils;

/**
 * 数据库定义，所有子类都要定义这些操作方法
 */
public abstract class AbstractDatabase implements Database {
    /**
     * Single optional callback target; null means create and upgrade notifications are dropped.
     */
    private DatabaseListener listener;

    /**
     * Example: dataDir "/data/data/pkg" and dbInfo "acc/main.db" give
     * "/data/data/pkg/acc/main.db". The parent folder "/data/data/pkg/acc" is created only when
     * the file does not exist yet.
     */
    public static String getDbPath(Context context, String dbInfo) {
        String dbPath = StringConcatUtils.buildString(new StringBuilder(),
                context.getApplicationInfo().dataDir, "/", dbInfo);
        File dbFile = new File(dbPath);
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
        }
        if (LogSwitch.isEnabled()) {
            Log.i("db", "ready to open db, path=" + dbPath);
        }
        return dbPath;
    }

    public abstract int delete(String table, String whereClause);

    public abstract int delete(String table, String whereClause, String[] whereArgs);

    public abstract long update(String table, ContentValues values, String whereClause, String[] whereArgs);

    public abstract long insert(String table, String nullColumnHack, ContentValues values);

    public void setListener(DatabaseListener listener) {
        this.listener = listener;
    }

    public void notifyCreate(AbstractDatabase database, int currentVersion) {
        // Reading the field into a local once means the null check and the call use the same
        // reference even if setListener runs meanwhile.
        DatabaseListener listener = this.listener;
        if (listener != null) {
            listener.onCreate(database, currentVersion);
        }
    }

    public void notifyUpgrade(AbstractDatabase database, int oldVersion, int currentVersion) {
        DatabaseListener listener = this.listener;
        if (listener != null) {
            listener.onUpgrade(database, oldVersion, currentVersion);
        }
    }

    /**
     * Returns whether the database could be opened with the given key, schemas and version.
     */
    public abstract boolean open(Context context, String name, String key, Schema[] schemas, int version);

    public abstract Cursor query(String table, String[] projection);

    public abstract boolean execute(String sql);

    public abstract boolean execute(String sql, Object[] args);

    public abstract long insertOrIgnore(String table, String countColumnKey, ContentValues value);

    public abstract Cursor rawQuery(String sql);

    public abstract long insertOrReplace(String table, String nullColumnHack, ContentValues initialValues);

    public abstract long replaceRow(String table, String nullColumnHack, ContentValues initialValues);

    public abstract boolean isEncrypted();

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();

    public abstract boolean isInTransaction();

    public abstract void releaseResources();
}
