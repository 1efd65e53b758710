/*
 * Holds state for a group of tasks: a config, a size limit, a concurrent map of entries,
 * timestamps and a listener.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class TaskScheduler {

    public final ConcurrentHashMap entries;

    public final TaskConfig config;
    public final int maxSize;
    /**
     * These flags are volatile, so a change made on one thread is seen by other threads without
     * locking.
     */
    public volatile boolean closed;
    public volatile boolean paused;
    public volatile boolean cancelled;
    public long lastUsedAt;
    public long createdAt;
    public MultiActionFunction2 listener;

    public TaskScheduler(final TaskConfig config, final int maxSize) {
        this.config = config;
        this.maxSize = maxSize;
        this.entries = new ConcurrentHashMap();
    }
}
