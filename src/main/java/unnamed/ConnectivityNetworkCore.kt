package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.qualerix.library_utils.log.LogUtil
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
        // A validated network is a connection over Wi-Fi, cellular or another transport; losing,
        // lost and unavailable all count as NetworkUnavailable. The state is stored before the
        // listeners hear of it, and they hear only of a real transition.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val capabilities = (connectivityManagerHolder.value as ConnectivityManager?)?.getNetworkCapabilities(network)
                if (capabilities == null) {
                    LogUtil.d(TAG, "onAvailable -- getNetworkCapabilities is null.")
                } else {
                    onCapabilities("onAvailable", capabilities)
                }
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                LogUtil.d(TAG, "onCapabilitiesChanged")
                onCapabilities("onCapabilitiesChanged", networkCapabilities)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                LogUtil.d(TAG, "onLosing.")
                changeState(ConnectivityState.NetworkUnavailable)
            }

            override fun onLost(network: Network) {
                LogUtil.d(TAG, "onLost.")
                changeState(ConnectivityState.NetworkUnavailable)
            }

            override fun onUnavailable() {
                LogUtil.d(TAG, "onUnavailable.")
                changeState(ConnectivityState.NetworkUnavailable)
            }

            private fun onCapabilities(event: String, capabilities: NetworkCapabilities) {
                if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    LogUtil.d(TAG, "$event -- NetworkCapabilities do not hasCapability.")
                    return
                }
                val previous = connectivityState
                val newState = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityState.ConnectedViaWifi
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityState.ConnectedViaMobile
                    else -> ConnectivityState.ConnectedViaOther
                }
                changeState(newState)
                LogUtil.i(TAG, "$event prev: $previous, current: $newState")
            }

            private fun changeState(newState: ConnectivityState) {
                val previous = connectivityState
                connectivityState = newState
                if (newState != previous) {
                    notifyStateChanged(previous, newState)
                }
            }
        }
        ((connectivityManagerHolder.value) as ConnectivityManager?)?.registerNetworkCallback(
            networkRequest,
            callback
        );
    }

    companion object {
        private const val TAG = "ConnectivityNetworkCoreImpl"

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
