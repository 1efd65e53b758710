/*
 * Builds a table indexed by Room JournalMode ordinal that holds 1 for TRUNCATE, 2 for
 * WRITE_AHEAD_LOGGING and 0 for every other mode.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * Maps journal mode ordinals to switch case indices.
 */

public abstract class JournalModeSwitchMap {
    public static final int[] $SwitchMap$androidx$room$RoomDatabase$JournalMode;

    static {
        int[] ordinals = new int[RoomDatabase.JournalMode.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialisation.
        try {
            ordinals[RoomDatabase.JournalMode.TRUNCATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$room$RoomDatabase$JournalMode = ordinals;
    }
}
