/*
 * Maps each BufferOverflow constant's ordinal to a case number (SUSPEND 1, DROP_LATEST 2,
 * DROP_OLDEST 3) so switches elsewhere can branch on the enum.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

// Ordinal lookup table used by switches over BufferOverflow
public abstract class BufferOverflowSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow;

    static {
        // The table is sized from the enum as it exists at run time; a constant missing then
        // throws NoSuchFieldError, which is swallowed, leaving that slot 0.
        int[] table = new int[BufferOverflow.values().length];
        try {
            table[BufferOverflow.SUSPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[BufferOverflow.DROP_LATEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = table;
    }
}
