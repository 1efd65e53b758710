package unnamed

import android.net.ConnectivityManager
import android.net.NetworkRequest
import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore.ConnectivityState
import kotlin.LazyThreadSafetyMode

class ConnectivityNetworkCore : BaseNotifyingPresenter(),
    ExtendedListener {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must come from one thread. The
     * init block reads it here.
     */
    @JvmField val connectivityManagerHolder: Lazy<Any?> = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        // Null instead of a throw when the service is missing or has another type.
        getContext().getSystemService("connectivity") as? ConnectivityManager
    };
    @JvmField var connectivityState: ConnectivityState;

    init {
        connectivityState = ConnectivityState.NetworkUnavailable;
        val activeNetworkInfo =
            (connectivityManagerHolder.value as ConnectivityManager?)?.activeNetworkInfo;
        if (activeNetworkInfo == null || !(activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable)) {
            connectivityState = ConnectivityState.NetworkUnavailable;
        }
        var build = NetworkRequest.Builder();
        // Capability 12 is NET_CAPABILITY_INTERNET. Transports 1 and 0 are Wi-Fi and cellular, and
        // a network on either one matches.
        val add = build.addCapability(12).addTransportType(1).addTransportType(0);
        var networkRequest: NetworkRequest = add.build();
        var callback = ConnectivityCallback(this, 0);
        ((connectivityManagerHolder.value) as ConnectivityManager?)?.registerNetworkCallback(
            networkRequest,
            callback
        );
    }

    companion object {
        @JvmStatic
        fun notifyStateChanged(
            state: ConnectivityState, state1: ConnectivityState
        ) {
            // Failures are logged and not rethrown, so a failing listener never reaches the
            // caller.
            try {
                CacheHolder.notifyClients(
                    ConnectivityListener::class.java as Class<ConnectivityListener>,
                    "onConnectivityChanged",
                    arrayOf<Any>(state, state1)
                );
            } catch (e: Exception) {
                StringUtils2.logError("Failed to notify clients: ", e.message.orEmpty(), "ConnectivityNetworkCoreImpl");
            }
        }
    }
}
