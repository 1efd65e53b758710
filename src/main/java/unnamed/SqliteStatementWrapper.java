/*
 * Wraps a prepared SQLite statement. Callers bind parameters by index, call step to move through
 * result rows, read columns by index, then reset or close. getBoolean derives a flag from column 0
 * of the current row.
 */
package unnamed;

public interface SqliteStatementWrapper extends AutoCloseable {

    void reset();

    boolean step();

    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindNull(int index);

    long getLong(int columnIdx);

    /**
     * 读取第一列的整数值，非零视为true
     */
    default boolean getBoolean() {
        return getLong(0) != 0;
    }

    String getText(int columnIdx);

    String getColumnName(int columnIdx);

    int getColumnCount();

    void clearBindings();

    boolean isNull(int columnIdx);
}
