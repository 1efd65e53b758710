/*
 * Exposes one shared HandlerScheduler that posts work onto the main thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadExecutor {
    
    public static final HandlerScheduler mainExecutor = new HandlerScheduler(
            new Handler(Looper.getMainLooper()));
}
