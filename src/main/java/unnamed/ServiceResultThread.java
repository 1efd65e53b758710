/*
 * Worker thread that fetches a device id through a bound service and reports back through shared
 * AtomicReferences. resultRef gets the id, or "" if the query throws. errorRef gets -102 for a
 * failed query or -103 for a failed unbind. Threads waiting on lock are woken at the end.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceResultThread extends Thread {
    public final AtomicReference binderRef;
    public final Context context;
    public final AtomicReference connectionRef;
    public final AtomicReference errorRef;
    public final Object lock;
    public final AtomicReference resultRef;

    public ServiceResultThread(DeviceIdProvider deviceIdProvider, AtomicReference binderRef, AtomicReference errorRef, AtomicReference resultRef, Context context, AtomicReference connectionRef, Object lock) {
        this.binderRef = binderRef;
        this.errorRef = errorRef;
        this.resultRef = resultRef;
        this.context = context;
        this.connectionRef = connectionRef;
        this.lock = lock;
    }

    @Override
    public final void run() {
        // Reads the id from the bound service, unbinds, then wakes the waiting caller.
        String str = "";
        try {
            str = DeviceIdProvider.queryDeviceId((IBinder) this.binderRef.get());
        } catch (Throwable e) {
            this.errorRef.set(-102);
        }
        this.resultRef.set(str);
        try {
            this.context.unbindService((ServiceConnection) this.connectionRef.get());
        } catch (Throwable e) {
            // A failed unbind overwrites -102, so only the last error is kept.
            this.errorRef.set(-103);
        }
        // notifyAll needs lock's monitor, and it runs after both references are set, so a woken
        // caller sees their final values.
        synchronized (this.lock) {
            try {
                this.lock.notifyAll();
            } catch (Throwable e) {
            }
        }
    }
}
