/*
 * Worker thread that repeatedly takes the next delayed DrainTask while holding DrainTask.lock and
 * runs it after releasing the lock, until the taken value is DrainTask.pending itself.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueDrainThread extends Thread {
    public QueueDrainThread(String name) {
        super(name);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                // An InterruptedException from inside is swallowed and this loop starts over, so
                // an interrupt alone does not stop the thread.
                while (true) {
                    ReentrantLock lock = DrainTask.lock;
                    lock.lock();
                    DrainTask toPerform;
                    try {
                        toPerform = StatusBarUtil.takeNextDelayed();
                        // Nothing left to wait for: stop this thread.
                        if (toPerform == DrainTask.pending) {
                            DrainTask.pending = null;
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }

                    if (toPerform != null) {
                        // The task runs after unlocking, so the lock is not held while it
                        // executes.
                        toPerform.execute();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
