/*
 * Runs SQL that yields no rows through a compiled statement. Bind calls and clearBindings forward
 * to that statement, step executes it and returns false, and each row accessor raises error 21
 * with "no row". Each method except close calls throwIfClosed first, while close closes the
 * compiled statement and then sets closed.
 */
package unnamed;

import java.io.IOException;

public final class StatementCursor extends BaseStatement {
    public final CompiledStatement statement;

    public StatementCursor(SqlDatabase database, String sql) {
        super(database, sql);
        this.statement = database.compileStatement(sql);
    }

    @Override
    public final void close() throws IOException {
        statement.close();
        closed = true;
    }

    @Override
    public final int getColumnCount() {
        throwIfClosed();
        // Zero columns, matching a cursor that never has a row.
        return 0;
    }

    @Override
    public final String getColumnName(int columnIndex) {
        throwIfClosed();
        SqlErrors.throwError(21, "no row");
        // throw null satisfies the required return; should throwError ever return normally, a
        // NullPointerException follows.
        throw null;
    }

    @Override
    public final void bindLong(int columnIndex, long value) {
        throwIfClosed();
        this.statement.bindLong(columnIndex, value);
    }

    @Override
    public final void bindNull(int columnIndex) {
        throwIfClosed();
        this.statement.bindNull(columnIndex);
    }

    @Override
    public final long getLong(int columnIndex) {
        throwIfClosed();
        SqlErrors.throwError(21, "no row");
        throw null;
    }

    @Override
    public final void bindText(int columnIndex, String value) {
        throwIfClosed();
        this.statement.bindString(columnIndex, value);
    }

    @Override
    public final void clearBindings() {
        throwIfClosed();
        this.statement.clearBindings();
    }

    @Override
    public final String getText(int columnIndex) {
        throwIfClosed();
        SqlErrors.throwError(21, "no row");
        throw null;
    }

    @Override
    public final boolean isNull(int columnIndex) {
        throwIfClosed();
        SqlErrors.throwError(21, "no row");
        throw null;
    }

    @Override
    public final boolean step() {
        throwIfClosed();
        // Each call executes the statement again, so a loop on step() runs it once and stops.
        this.statement.execute();
        return false;
    }
}
