/*
 * Maps each Timebase ordinal to a switch case number, REALTIME to 1 and UPTIME to 2. The array is
 * sized from the enum at run time, and unlisted constants stay 0.
 */
package unnamed;

import androidx.camera.core.impl.Timebase;

public abstract class TimebaseSwitchMap {
    public static final int[] $SwitchMap$androidx$camera$core$impl$Timebase = new int[Timebase.values().length];

    static {
        // Catching NoSuchFieldError means a missing constant leaves its entry at 0 instead of
        // failing class initialization.
        try {
            $SwitchMap$androidx$camera$core$impl$Timebase[Timebase.REALTIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$Timebase[Timebase.UPTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
