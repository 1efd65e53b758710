/*
 * SQLite cursor factory that reports each query to a QueryInterceptor, wrapped as a QueryProgram,
 * and then builds an ordinary SQLiteCursor for it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class QueryInterceptingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final QueryInterceptor interceptor;

    public QueryInterceptingCursorFactory(QueryInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // requireNonNull throws NullPointerException on a null query before the interceptor or a
        // cursor is reached.
        final QueryProgram query2 = new QueryProgram(Objects.requireNonNull(query));
        // The interceptor is called synchronously, before the cursor exists.
        interceptor.onQuery(query2);
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
