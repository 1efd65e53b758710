/*
 * Operations on a loaded library, coded 0 to 2. valueOf(int) returns the constant whose code
 * matches, or null when none does.
 */
package com.netease.nimlib.report.trace;

public enum LibraryOperation {
    kLoad(0),
    kGetAddress(1),
    kFree(2),
    ;

    private int value;

    LibraryOperation(int i) {
        value = i;
    }

    public static LibraryOperation valueOf(int i) {
        for (LibraryOperation type : LibraryOperation.values()) {
            if (type.getValue() == i)
                return type;
        }
        return null;
    }

    public int getValue() {
        return value;
    }

}
