/*
 * Cursor factory callback that reports each query to a QueryListener, wrapped in a
 * QueryProgramWrapper. It then builds a plain SQLiteCursor from the driver, the edit table and the
 * query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class SqlCursorFactory implements QuadFunction {
    public final QueryListener queryListener;

    public SqlCursorFactory(QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public final Object invoke(Object database, Object cursorDriver, Object table, Object query) {
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) database;
        SQLiteCursorDriver sqLiteCursorDriver = (SQLiteCursorDriver) cursorDriver;
        String editTable = (String) table;
        SQLiteQuery sqLiteQuery = (SQLiteQuery) query;
        // A null query throws here, before the listener or the cursor sees it; the database
        // argument is only cast.
        this.queryListener.onQuery(new QueryProgramWrapper((SQLiteQuery) Objects.requireNonNull(sqLiteQuery)));
        return new SQLiteCursor(sqLiteCursorDriver, editTable, sqLiteQuery);
    }
}
