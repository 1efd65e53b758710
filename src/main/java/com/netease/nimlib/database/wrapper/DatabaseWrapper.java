/*
 * Decorates another AbstractDatabase. Most data operations are wrapped in a DbReporter begin/end
 * pair keyed by the database name and encryption flag that open records, so open should run first
 * for reports to carry that name. Lifecycle, transaction, update, listener and encryption queries
 * go straight to the delegate. When MsgDBHelper.abTestSelected is set, the argument arrays of
 * execute, delete and query are passed to SqlArgsPatcher before delegation. Static helpers build
 * database paths whose suffix depends on a manifest meta-data flag that is read once per process.
 */
package com.netease.nimlib.database.wrapper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.database.encrypt.EncryptedDatabase;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.DbReporter;
import com.netease.nimlib.report.model.OperationReport;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.util.SqlArgsPatcher;

import unnamed.ActionDispatcher2;
import unnamed.CrashLogger;
import unnamed.StringConcatUtils;

/**
 * 数据库装饰器，可以根据delegate装饰不同的数据库操作
 */
public class DatabaseWrapper extends AbstractDatabase {

    /**
     * Process-wide cache of the legacy-encryption meta-data flag; null means it has not been read
     * yet.
     */
    private static Boolean encryptFlagCache = null;

    private final AbstractDatabase delegate;      // 装饰的数据库对象
    /**
     * True only when built through the tag constructor, so it tells a tagged wrapper apart even if
     * the tag given is null.
     */
    private final boolean hasTag;
    private final String tag;                     // 数据库的tag
    private String dbName;
    /**
     * Set in open from the delegate's type, not from isEncrypted(), and passed to every report.
     */
    private boolean encrypted;

    public DatabaseWrapper(AbstractDatabase delegate) {
        this.delegate = delegate;
        this.tag = null;
        hasTag = false;
    }

    /**
     * Reads the boolean meta-data entry from the app manifest. When the manifest has no meta-data
     * bundle, the method returns false without caching, so the lookup repeats on the next call.
     * Any Throwable is logged and cached as FALSE.
     */
    private static boolean isLegacyEncrypted(Context context) {
        if (encryptFlagCache != null) {
            return encryptFlagCache;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return false;
            }
            encryptFlagCache = bundle.getBoolean("com.netease.nim.database.encrypt.legacy");
            return encryptFlagCache;
        } catch (Throwable e) {
            LogFacade.logWarnWithThrowable("DataBaseWrapper", "isSf catch Throwable", e);
        }
        encryptFlagCache = Boolean.FALSE;
        return encryptFlagCache;
    }

    public static Object safeValue(Object value) {
        return nullToEmptyObject(value);
    }

    public static String safeString(String str) {
        return nullToEmptyString(str);
    }

    private static Object nullToEmptyObject(Object object) {
        return object == null ? "" : object;
    }

    /**
     * Legacy mode keeps encrypted files at the bare name and marks plain ones ".plain". Otherwise
     * plain files use the bare name and encrypted ones get ".enc".
     */
    private static String getFileSuffix(Context context, boolean encrypted) {
        if (isLegacyEncrypted(context)) {
            return encrypted ? "" : ".plain";
        } else {
            return encrypted ? ".enc" : "";
        }
    }

    /**
     * Example without legacy mode: base dir "/b", account "a1", tag "msg", encrypted true gives
     * "/b/a1/msg.enc".
     */
    public static String buildDbPath(Context context, String account, String tag, boolean encrypted) {
        return StringConcatUtils.concat(AppContext.getBaseDir() + "/" + account, "/", tag, getFileSuffix(context, encrypted));
    }

    private static String nullToEmptyString(String value) {
        return value == null ? "" : value;
    }

    public static String safeText(String str) {
        return emptyIfNullString(str);
    }

    private static String emptyIfNullString(String value) {
        return value == null ? "" : value;
    }

    public DatabaseWrapper(AbstractDatabase delegate, String tag) {
        this.delegate = delegate;
        this.tag = tag;
        hasTag = true;
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void reset() {

        delegate.reset();
    }

    @Override
    public boolean open(Context context, String name, String key, Schema[] schemas, int version) {
        // Name and flag are stored before begin, so this open is reported too and later reports
        // reuse them.
        dbName = name;
        encrypted = delegate instanceof EncryptedDatabase;
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        boolean result = delegate.open(context, name, key, schemas, version);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public boolean execute(String sql) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        boolean result = delegate.execute(sql);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public boolean execute(String sql, Object[] args) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        boolean result;
        // The arguments go to SqlArgsPatcher inside the reported span, before the delegate sees
        // them.
        if (MsgDBHelper.abTestSelected) {
            SqlArgsPatcher.patch(args, new ActionDispatcher2(14));
        }
        result = delegate.execute(sql, args);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    /**
     * 获取数据库文件路径
     *
     * @param context 上下文
     * @return 数据库文件路径
     */
    public String getDbFilePath(Context context) {
        if (context == null) {
            return null;
        }
        return context.getApplicationInfo().dataDir + "/" + dbName;
    }

    @Override
    public int delete(String table, String whereClause) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        int result = delegate.delete(table, whereClause);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        int result;
        if (MsgDBHelper.abTestSelected) {
            SqlArgsPatcher.patch(whereArgs, new ActionDispatcher2(12));
        }
        result = delegate.delete(table, whereClause, whereArgs);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public Cursor query(String table, String[] projection) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        // The projection array, not a selection, is what goes to SqlArgsPatcher here.
        if (MsgDBHelper.abTestSelected) {
            SqlArgsPatcher.patch(projection, new CrashLogger(10));
        }
        Cursor result = delegate.query(table, projection);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public long insert(String table, String countColumnKey, ContentValues values) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        long result = delegate.insert(table, countColumnKey, values);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public long insertOrIgnore(String table, String countColumnKey, ContentValues value) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        long result = delegate.insertOrIgnore(table, countColumnKey, value);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {

        // Delegated directly with no DbReporter span, unlike the other write operations.
        return delegate.update(table, values, whereClause, whereArgs);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public void setListener(DatabaseListener listener) {

        // Forwarded so that the delegate's own notifyCreate and notifyUpgrade reach the listener;
        // the wrapper's inherited listener field stays unset.
        delegate.setListener(listener);
    }

    public String getTag() {
        return tag;
    }

    @Override
    public Cursor rawQuery(String sql) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        Cursor result = delegate.rawQuery(sql);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public long insertOrReplace(String table, String nullColumnHack, ContentValues initialValues) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        long result = delegate.insertOrReplace(table, nullColumnHack, initialValues);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;

    }

    @Override
    public long replaceRow(String table, String nullColumnHack, ContentValues initialValues) {
        OperationReport operationReport = DbReporter.getInstance().begin(dbName);
        long result = delegate.replaceRow(table, nullColumnHack, initialValues);
        DbReporter.getInstance().end(operationReport, encrypted);
        return result;
    }

    @Override
    public boolean isEncrypted() {
        return delegate.isEncrypted();
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean isInTransaction() {
        return delegate.isInTransaction();
    }

    @Override
    public void releaseResources() {
        delegate.releaseResources();
    }
}
