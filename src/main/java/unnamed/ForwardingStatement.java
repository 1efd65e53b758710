/*
 * Statement wrapper that passes each call straight to a delegate SqliteStatementWrapper, except
 * close. close resets the delegate and clears its bindings instead of closing it. The delegate
 * therefore stays usable after close and can be bound and stepped again.
 */
package unnamed;

public final class ForwardingStatement implements SqliteStatementWrapper {

    public final SqliteStatementWrapper delegate;

    public ForwardingStatement(SqliteStatementWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean getBoolean() {
        return this.delegate.getBoolean();
    }

    @Override
    public final void bindLong(int index, long value) {
        this.delegate.bindLong(index, value);
    }

    @Override
    public final void bindNull(int index) {
        this.delegate.bindNull(index);
    }

    @Override
    public final void close() {
        // Resets first, then clears the bound values; the delegate's own close is never called
        // from this class.
        SqliteStatementWrapper statement = this.delegate;
        statement.reset();
        statement.clearBindings();
    }

    @Override
    public final int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    @Override
    public final String getColumnName(int index) {
        return this.delegate.getColumnName(index);
    }

    @Override
    public final long getLong(int index) {
        return this.delegate.getLong(index);
    }

    @Override
    public final boolean isNull(int index) {
        return this.delegate.isNull(index);
    }

    @Override
    public final void clearBindings() {
        this.delegate.clearBindings();
    }

    @Override
    public final String getText(int index) {
        return this.delegate.getText(index);
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final void bindText(int index, String value) {
        this.delegate.bindText(index, value);
    }

    @Override
    public final boolean step() {
        return this.delegate.step();
    }
}
