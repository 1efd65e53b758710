/*
 * ServiceConnection that reports through a shared AtomicReference and lock. On connect it hands
 * the binder to a new BinderWaitThread; on disconnect it stores an error result and wakes one
 * thread waiting on the lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceBindingConnection implements ServiceConnection {
    public final AtomicReference result;
    public final long timeoutMs;
    public final Object lock;

    public ServiceBindingConnection(AtomicReference result, long timeoutMs, Object lock) {
        this.result = result;
        this.timeoutMs = timeoutMs;
        this.lock = lock;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        new BinderWaitThread(this, binder).start();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The result is set before notify, so a woken waiter reads this error value.
        this.result.set(ResultFactory.create(-2004, -3));
        synchronized (this.lock) {
            this.lock.notify();
        }
    }
}
