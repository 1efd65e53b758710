/*
 * One-shot connection that asks the connected tabs service to warm up and then unbinds itself from
 * the stored context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class WarmupServiceConnection extends TabsServiceConnection {
    public final Context context;

    public WarmupServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, CustomTabsConnection customTabsConnection) {
        try {
            // A RemoteException from warmup is swallowed, so the unbind below still runs.
            customTabsConnection.service.warmup(0L);
        } catch (RemoteException ignored) {
        }
        // Unbinding right after the warmup call means each bind triggers exactly one warmup
        // request.
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
