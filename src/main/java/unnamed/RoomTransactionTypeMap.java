/*
 * Builds a switch table from each Room SQLiteTransactionType ordinal to a case number: DEFERRED is
 * 1, IMMEDIATE 2, EXCLUSIVE 3, and any other constant 0.
 */
package unnamed;

import androidx.room.Transactor;

public abstract class RoomTransactionTypeMap {
    public static final int[] $SwitchMap$androidx$room$Transactor$SQLiteTransactionType;

    static {
        int[] map = new int[Transactor.SQLiteTransactionType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves its slot at 0
        // without stopping the rest.
        try {
            map[Transactor.SQLiteTransactionType.DEFERRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Transactor.SQLiteTransactionType.IMMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Transactor.SQLiteTransactionType.EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$room$Transactor$SQLiteTransactionType = map;
    }
}
