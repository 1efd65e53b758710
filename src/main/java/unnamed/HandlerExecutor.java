/*
 * Wraps an Android Handler so it can be passed around as one object.
 */
package unnamed;

import android.os.Handler;

public final class HandlerExecutor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }
}
