/*
 * Kinds of database operation, coded 0 to 4 in declaration order. valueOf(int) maps a code back to
 * its constant by a linear scan and gives null for codes outside that range.
 */
package com.netease.nimlib.report.trace;

public enum DatabaseOperation {
    // 数据库操作类型
    kOpen(0),
    kClose(1),
    kWalCheckPoint(2),
    kExecuteSQL(3),
    kTransaction(4),
    ;

    private int value;

    DatabaseOperation(int i) {
        value = i;
    }

    public static DatabaseOperation valueOf(int i) {
        for (DatabaseOperation type : DatabaseOperation.values()) {
            if (type.getValue() == i)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
