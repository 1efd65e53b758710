/*
 * Hands the IBinder from a service binding to another thread through a queue that holds one item.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public boolean consumed = false;
    /**
     * With capacity 1, a second put blocks until the first binder is taken.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // If the thread is interrupted while waiting, the binder is not queued.
            this.binderQueue.put(iBinder);
        } catch (InterruptedException unused) {
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
