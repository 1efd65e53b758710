/*
 * Converts the time since a SystemClock.elapsedRealtimeNanos reading into fractional milliseconds.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTimeUtil {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Equals 1e-6, so 2,500,000 ns gives 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1.0d / Math.pow(10, 6.0d);

    public static double elapsedMillis(long startNanos) {
        return ((double) (SystemClock.elapsedRealtimeNanos() - startNanos)) * NANOS_TO_MILLIS;
    }
}
