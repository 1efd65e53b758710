package unnamed;

import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore.ConnectivityState;

/**
 * A client of the connectivity core, registered in CacheHolder and told each change of state
 * (ConnectivityNetworkCore.notifyStateChanged).
 */
public interface ConnectivityListener {
    void onConnectivityChanged(ConnectivityState previous, ConnectivityState current);
}
