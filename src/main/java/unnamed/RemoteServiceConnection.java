/*
 * Connection callback for a tabs service. On bind it warms the service up, stores the client in
 * the static remoteService field, and notifies AutoEventFlusher that the service is ready.
 */
package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

public final class RemoteServiceConnection extends TabsServiceConnection {
    public static final ReentrantLock connectionLock;
    public static CustomTabsConnection remoteService;
    public static CameraHolder serviceHolder;

    static {
        connectionLock = new ReentrantLock();
    }

    @Override
    public final void onServiceConnected(ComponentName name, CustomTabsConnection client) {
        // getClass() acts as a null check and throws on a null name.
        name.getClass();
        try {
            client.service.warmup(0L);
        }
        catch(RemoteException e) {
        }

        // A failed warmup is ignored, and the client is still stored and announced.
        RemoteServiceConnection.remoteService = client;
        AutoEventFlusher.onServiceReady();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        name.getClass();
    }
}
