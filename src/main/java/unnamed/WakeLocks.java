/*
 * Creates partial wake locks whose tag is prefixed with "WorkManager: ", and records each one in a
 * weak map keyed by the lock. Because the map is weak, an entry disappears once its lock is no
 * longer referenced elsewhere.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLocks {
    public static final String TAG;
    public static final WeakHashMap heldLocks = new WeakHashMap();

    static {
        TAG = TagLogger.createTag("WakeLocks");
    }

    public static PowerManager.WakeLock acquireWakeLock(Context context, String str) {
        PowerManager systemService = (PowerManager) context.getApplicationContext().getSystemService("power");
        String obj = "WorkManager: ".concat(str);
        // The tag is prefixed with "WorkManager: ".
        PowerManager.WakeLock newWakeLock = systemService.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, obj);
        WeakHashMap weakHashMap = heldLocks;
        // Locking on the map serialises concurrent callers, since WeakHashMap is not synchronised.
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, obj);
        }
        return newWakeLock;
    }
}
