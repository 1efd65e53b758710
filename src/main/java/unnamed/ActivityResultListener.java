/*
 * Routes an activity result to the handler registered for its request code. It tries this
 * instance's callbacks first and then the shared global map, and a code with no handler in either
 * is dropped.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;

public final class ActivityResultListener {
    public static final Object LOCK = new Object();
    public static final HashMap globalCallbacks = new HashMap();
    public final HashMap callbacks = new HashMap();

    public final void dispatch(int requestCode, int resultCode, Intent data) {
        RequestCodeResultHandler handler = (RequestCodeResultHandler) this.callbacks.get(requestCode);
        if (handler != null) {
            handler.handleActivityResult(resultCode, data);
        } else {
            synchronized (LOCK) {
                // Only the lookup is held under LOCK; the handler runs outside it.
                handler = (RequestCodeResultHandler)globalCallbacks.get(requestCode);
            }

            if (handler != null) {
                handler.handleActivityResult(resultCode, data);
            }
        }
    }
}
