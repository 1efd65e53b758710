/*
 * Ties a database to a bound invalidation service. The stopped flag starts true; bind switches it
 * off once, binds the service with BIND_AUTO_CREATE and passes the observer to the database, and
 * unbind switches it back, passes the observer to database.c, unregisters the callback when a
 * service is set and unbinds. compareAndSet makes a repeated bind or unbind a no-op until the
 * opposite call runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.channels.BufferOverflow;

public final class MultiInstanceInvalidationClient {
    public int clientId;
    public final String name;
    public final androidx.room.a database;
    public final Context context;
    public final androidx.room.b callback;
    public final kotlinx.coroutines.flow.b0 invalidationFlow;
    public final CoroutineContextProvider scope;
    /**
     * Stays null until assigned from outside this class; while null, unbind skips unregistering.
     */
    public InvalidationService service;
    public final ClientInvalidationObserver observer;
    public final AtomicBoolean stopped;
    public final InvalidationServiceConnection serviceConnection;

    public MultiInstanceInvalidationClient(Context context, String name, androidx.room.a database) {

        this.name = name;
        this.database = database;
        // The application context is kept so bindService and unbindService always use the same
        // context, whatever context the caller passed.
        this.context = context.getApplicationContext();
        this.scope = database.a.getCoroutineScope();
        this.stopped = new AtomicBoolean(true);

        this.invalidationFlow = CharProgressionUtils
                .newSharedFlow(0, 0, BufferOverflow.SUSPEND);

        this.observer = new ClientInvalidationObserver(this, database.b_3);

        this.callback = new androidx.room.b(this);
        this.serviceConnection = new InvalidationServiceConnection(this, 0);
    }

    public final void bind(Intent serviceIntent) {
        // getClass() rejects a null intent with NullPointerException before the flag changes.
        serviceIntent.getClass();
        if (this.stopped.compareAndSet(true, false)) {
            this.context.bindService(
                    serviceIntent,
                    this.serviceConnection,
                    Context.BIND_AUTO_CREATE);
            ClientInvalidationObserver observer = this.observer;
            observer.getClass();
            this.database.a(observer);
        }
    }

    public final void unbind() {
        if (this.stopped.compareAndSet(false, true)) {
            this.database.c(this.observer);
            try {
                InvalidationService service = this.service;
                if (service != null) {
                    service.unregisterCallback(this.callback, this.clientId);
                }
            } catch (RemoteException e) {
                Log.w("ROOM", "Cannot unregister multi-instance "
                        + "invalidation callback", e);
            }
            this.context.unbindService(this.serviceConnection);
        }
    }
}
