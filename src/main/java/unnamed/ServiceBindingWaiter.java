/*
 * Hands a bound service's binder to a waiting thread: on connection it stores the binder, and
 * itself, in the shared references, then wakes every thread waiting on the shared lock.
 * Disconnection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceBindingWaiter implements ServiceConnection {
    public final AtomicReference binderHolder;
    public final AtomicReference connectionHolder;
    public final Object lock;

    public ServiceBindingWaiter(AtomicReference atomicReference, AtomicReference atomicReference2, Object obj) {
        this.binderHolder = atomicReference;
        this.connectionHolder = atomicReference2;
        this.lock = obj;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.binderHolder.set(iBinder);
        // Both references are set before notifyAll, so a woken thread finds them filled.
        this.connectionHolder.set(this);
        Object obj = this.lock;
        // notifyAll needs the lock's monitor held.
        synchronized (obj) {
            obj.notifyAll();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
