package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * {@link NetworkConfigManager}'s receiver of network changes (kind 1): when the device is online
 * again, the start-up config requests are sent, unless they are already pending or done.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkConfigManager manager;
    public final int kind;

    public ConnectivityReceiver(NetworkConfigManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1 && NetworkUtils.isNetworkAvailable(context)) {
            manager.fetchInitConfig();
        }
    }
}
