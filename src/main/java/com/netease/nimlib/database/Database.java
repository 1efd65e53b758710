package com.netease.nimlib.database;

/**
 * 数据库定义<br>
 * {@link #isOpen()} 是否已经初始化<br>
 * {@link #isReadOnly()} 是否以只读的形式打开<br>
 * {@link #close()} 关闭数据库<br>
 * {@link #reset()} 清空数据库所有数据<br>
 */
public interface Database {

    /**
     * Implementations report whether the database has been opened and is usable for the calls
     * declared on this interface.
     */
    boolean isOpen();

    void close();

    void reset();

    boolean isReadOnly();
}
