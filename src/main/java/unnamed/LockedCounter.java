/*
 * Holds an atomic counter starting at zero beside a read-write lock; the class itself uses
 * neither.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockedCounter {
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
}
