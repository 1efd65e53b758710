/*
 * Describes a database handle in the style of SQLite. It covers compiling statements, raw queries,
 * query objects with an optional CancellationSignal, transactions, write-ahead logging, and
 * version and size settings. Because it is Closeable, callers release the handle with close.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    SupportStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    /**
     * Takes bind arguments as a plain Object array.
     */
    void bindArgs(Object[] bindArgs);

    void disableWriteAheadLogging();

    void enableWriteAheadLogging();

    void endTransaction();

    void execSQL(String sql);

    List getAttachedDbs();

    long getMaximumSize();

    long getPageSize();

    String getPath();

    int getVersion();

    boolean isDbLockedByCurrentThread();

    boolean isForeignKeysEnabled();

    boolean isInTransaction();

    boolean isOpen();

    boolean isReadOnly();

    boolean isWriteAheadLoggingEnabled();

    boolean needUpgrade();

    Cursor query(SupportQuery query);

    /**
     * Works like query but also takes a CancellationSignal.
     */
    Cursor queryWithCancel(SupportQuery supportQuery, CancellationSignal cancellationSignal);

    Cursor rawQuery(String sql);

    void setMaximumSize(long maximumSize);

    void setTransactionSuccessful();

    void setVersion(int version);

    boolean yieldIfContended();
}
