package unnamed;

import android.app.Application;
import android.os.MessageQueue;

/**
 * Queued once, when the first screen starts after the main process's start-up: runs when the main
 * queue is first idle, then leaves the queue. The start-up work it held is not in the tree; it
 * holds the application for it.
 */
public final class DeferredInitIdleHandler implements MessageQueue.IdleHandler {
    public final Application application;

    public DeferredInitIdleHandler(Application application) {
        this.application = application;
    }

    @Override
    public boolean queueIdle() {
        return false;
    }
}
