/*
 * Gathers the inputs for sizing a memory cache: the activity manager, a display-metrics helper and
 * a memory factor set by API level and device RAM.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryCacheSizer {
    public static final int DEFAULT_FACTOR = (Build.VERSION.SDK_INT < 26 ? 4 : 1);
    public final ActivityManager activityManager;
    public final Clock bitmapPool;
    public final Context context;
    public float memoryFactor;

    public MemoryCacheSizer(Context context) {
        this.context = context;
        this.memoryFactor = (float) DEFAULT_FACTOR;
        this.activityManager = (ActivityManager) this.context.getSystemService("activity");
        this.bitmapPool = new Clock(context.getResources().getDisplayMetrics(), 21);
        // The SDK check comes first, so isLowRamDevice is consulted only from API 26 on, where a
        // low-RAM device drops the factor from 1 to 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryFactor = 0.0f;
        }
    }
}
