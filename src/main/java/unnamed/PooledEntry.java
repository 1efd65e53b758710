/*
 * A small object pool: obtain reuses a queued entry or creates one, then sets its key to the given
 * UrlWrapper, and recycle returns the entry to the queue. Equality and hash come from the key, so
 * both need a non-null key.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * 与 UrlWrapper 绑定的可复用条目（避免频繁分配）。
 * <p>
 * 使用静态队列作为简易对象池，提供对象获取与归还能力。
 * </p>
 */
public final class PooledEntry {
    public static final ArrayDeque<PooledEntry> pool = new ArrayDeque<>(0);

    public Object key;

    public static PooledEntry obtain(UrlWrapper urlWrapper) {
        PooledEntry poll;
        ArrayDeque<PooledEntry> arrayDeque = pool;
        // ArrayDeque is not thread-safe, so each poll and offer locks the shared deque.
        synchronized (arrayDeque) {
            poll = arrayDeque.poll();
        }
        if (poll == null) {
            poll = new PooledEntry();
        }
        poll.key = urlWrapper;
        return poll;
    }

    /**
     * The entry keeps its old key until the next obtain overwrites it, so it must not be used
     * after recycling.
     */
    public final void recycle() {
        ArrayDeque<PooledEntry> arrayDeque = pool;
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PooledEntry) {
            PooledEntry pooledEntry = (PooledEntry) obj;
            return this.key.equals(pooledEntry.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
