/*
 * Implements DatabaseOpenHelper by forwarding calls to a helper held in a LazyValue that an
 * IndexedLambda builds. getWritableDatabase forces that helper to exist and returns the result of
 * its d(true) call. close and setWriteAheadLoggingEnabled act on the helper only if it already
 * exists. The write-ahead flag is also kept in a field, so a value set before the helper exists is
 * still recorded.
 */
package unnamed;

import android.content.Context;

public final class RoomDatabaseOpenHelper implements DatabaseOpenHelper {
    /**
     * Holds the latest value passed to setWriteAheadLoggingEnabled and stays false until that is
     * called.
     */
    public boolean writeAheadLoggingEnabled;
    public final Context context;
    public final String name;
    public final DatabaseCallback callback;
    public final boolean debug;
    public final LazyValue writableOpenHelper$delegate;

    public RoomDatabaseOpenHelper(Context context, String str, DatabaseCallback databaseCallback, boolean z) {
        this.context = context;
        this.name = str;
        this.callback = databaseCallback;
        this.debug = z;
        // The underlying open helper is only created on first use
        this.writableOpenHelper$delegate = kotlin.a.b(new IndexedLambda(this, 4));
    }

    @Override
    public final void close() {
        if (this.writableOpenHelper$delegate.isInitialized()) {
            ((androidx.sqlite.db.framework.a) this.writableOpenHelper$delegate.getValue()).close();
        }
    }

    @Override
    public final SqlDatabase getWritableDatabase() {
        return ((androidx.sqlite.db.framework.a) this.writableOpenHelper$delegate.getValue()).d(true);
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        if (this.writableOpenHelper$delegate.isInitialized()) {
            ((androidx.sqlite.db.framework.a) this.writableOpenHelper$delegate.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        this.writeAheadLoggingEnabled = enabled;
    }
}
