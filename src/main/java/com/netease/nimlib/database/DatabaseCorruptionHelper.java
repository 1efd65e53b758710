/*
 * Classifies a database file path as the main cache database, the message database, or neither,
 * using only its file name with or without an ".enc" suffix. It routes corruption queries, marks
 * and clears to the matching ResponseHandler flag. Callers pass a caught Throwable to
 * markCorruptIfNeeded, which checks it and its causes for a SQLite corruption exception or a known
 * corruption message, and only then marks the path's database corrupt. Paths of unknown kind are
 * never flagged and always report not corrupt.
 */
package com.netease.nimlib.database;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.log.cache.facade.LogFacade;

import java.util.Locale;

import unnamed.LogFormatter;

public final class DatabaseCorruptionHelper {
    private static final String TAG = "DatabaseCorruptionHelper";
    private static final String MAIN_DATABASE_NAME = "nim_cache.db";
    private static final String MSG_DATABASE_NAME = "msg.db";
    /**
     * Caps the cause-chain walk so a long or cyclic getCause chain cannot loop forever; with 4,
     * the throwable itself and at most three nested causes are checked.
     */
    private static final int MAX_CAUSE_DEPTH = 4;

    public enum DatabaseKind {
        MAIN, MSG, UNKNOWN
    }

    public static boolean isMainDatabase(final String dbPath) {
        return resolveType(dbPath) == DatabaseKind.MAIN;
    }

    public static boolean isMsgDatabase(final String dbPath) {
        return resolveType(dbPath) == DatabaseKind.MSG;
    }

    /**
     * An unrecognized path returns false, so callers treat unknown databases as not corrupt.
     */
    public static boolean isCorrupt(final String dbPath, final String accId) {
        final DatabaseKind type = resolveType(dbPath);
        if (type == DatabaseKind.MAIN) {
            return ResponseHandler.isMainCorrupt(accId);
        }
        if (type == DatabaseKind.MSG) {
            return ResponseHandler.isMsgCorrupt(accId);
        }
        return false;
    }

    /**
     * Unknown paths are only logged, and both flags stay unchanged.
     */
    public static void markCorrupt(final String dbPath) {
        final DatabaseKind type = resolveType(dbPath);
        if (type == DatabaseKind.MAIN) {
            ResponseHandler.setMainCorrupt(true);
            LogFacade.logError(TAG, "mark main database corrupt: " + dbPath);
        } else if (type == DatabaseKind.MSG) {
            ResponseHandler.setMsgCorrupt(true);
            LogFacade.logError(TAG, "mark msg database corrupt: " + dbPath);
        } else {
            LogFormatter.format("skip mark corrupt for unknown database: ", dbPath, TAG);
        }
    }

    public static void clearCorrupt(final String dbPath, final String accId) {
        final DatabaseKind type = resolveType(dbPath);
        if (type == DatabaseKind.MAIN) {
            ResponseHandler.clearMainCorrupt(accId);
            LogFacade.logVerbose(TAG, "clear main database corrupt: " + dbPath + ", uid=" + accId);
        } else if (type == DatabaseKind.MSG) {
            ResponseHandler.clearMsgCorrupt(accId);
            LogFacade.logVerbose(TAG, "clear msg database corrupt: " + dbPath + ", uid=" + accId);
        }
    }

    /**
     * Catches every Throwable from classifying and marking, so reporting a database error cannot
     * throw again out of the caller's catch block; a null throwable does nothing.
     */
    public static void markCorruptIfNeeded(final String dbPath, final Throwable throwable) {
        try {
            if (isCorruptionException(throwable)) {
                markCorrupt(dbPath);
            } else if (throwable != null) {
                LogFacade.logVerbose(TAG, "database exception is not corruption: " + dbPath + ", " + throwable);
            }
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(TAG, "markCorruptIfNeeded exception", t);
        }
    }

    /**
     * Each level is tested by type first and then by message, e.g. a RuntimeException wrapping an
     * exception whose message reads "file is not a database" matches on the second level.
     */
    public static boolean isCorruptionException(final Throwable throwable) {
        Throwable current = throwable;
        int depth = 0;
        while (current != null && depth < MAX_CAUSE_DEPTH) {
            if (current instanceof SQLiteDatabaseCorruptException) {
                return true;
            }
            if (isCorruptionMessage(current.getMessage())) {
                return true;
            }
            current = current.getCause();
            depth++;
        }
        return false;
    }

    /**
     * Main is tested before message; each test looks only at the last path segment.
     */
    private static DatabaseKind resolveType(final String dbPath) {
        if (matchesDatabaseName(dbPath, MAIN_DATABASE_NAME)) {
            return DatabaseKind.MAIN;
        }
        if (matchesDatabaseName(dbPath, MSG_DATABASE_NAME)) {
            return DatabaseKind.MSG;
        }
        return DatabaseKind.UNKNOWN;
    }

    /**
     * Accepts the bare name, the name plus ".enc", or either as the segment after the last slash,
     * so "/data/x/nim_cache.db.enc" matches while "/data/x/old_nim_cache.db" does not; null or
     * empty paths match nothing.
     */
    private static boolean matchesDatabaseName(final String dbPath, final String target) {
        if (TextUtils.isEmpty(dbPath)) {
            return false;
        }
        return dbPath.equals(target)
                || dbPath.equals(target + ".enc")
                || dbPath.endsWith("/" + target)
                || dbPath.endsWith("/" + target + ".enc");
    }

    private static boolean isCorruptionMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        // Lowercasing with Locale.US keeps the match stable under locales such as Turkish, where
        // default lowercasing changes the letter I.
        final String lower = message.toLowerCase(Locale.US);
        return lower.contains("database disk image is malformed")
                || lower.contains("malformed database schema")
                || lower.contains("file is not a database")
                || lower.contains("file is encrypted or is not a database");
    }
}
