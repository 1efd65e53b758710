/*
 * Tracks whether the device is online and over which transport, and broadcasts each change. The
 * constructor obtains the ConnectivityManager lazily, starts in NetworkUnavailable and registers a
 * callback for internet networks on Wi-Fi or cellular. Callback events turn NetworkCapabilities
 * into a ConnectivityState through stateOf and store it in connectivityState. onAvailable or
 * markState then passes the old and new state to notifyStateChanged, which forwards them to
 * ConnectivityListener clients through CacheHolder. Events arrive per network, so when several
 * networks match, the most recent event decides the state.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore.ConnectivityState
import com.qualerix.library_utils.log.LogUtil
import kotlin.LazyThreadSafetyMode

class ConnectivityNetworkCore : BaseNotifyingPresenter(),
    ExtendedListener {
    /**
     * Created without locking; the init block reads it first, so it is resolved on the
     * constructing thread before the callback is registered.
     */
    @JvmField val connectivityManagerHolder: Lazy<Any?> = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        // Null instead of a throw when the service is missing or has another type.
        getContext().getSystemService("connectivity") as? ConnectivityManager
    };
    /**
     * Written from the network callback; it holds the last reported state, not a live query of the
     * system.
     */
    @JvmField var connectivityState: ConnectivityState;

    init {
        // The first connected value can only come from a callback, whatever the check below finds.
        connectivityState = ConnectivityState.NetworkUnavailable;
        val activeNetworkInfo =
            (connectivityManagerHolder.value as ConnectivityManager?)?.activeNetworkInfo;
        if (activeNetworkInfo == null || !(activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable)) {
            connectivityState = ConnectivityState.NetworkUnavailable;
        }
        var build = NetworkRequest.Builder();
        // A network on either Wi-Fi or cellular matches.
        val add = build.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        var networkRequest: NetworkRequest = add.build();
        var callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The manager may be null, in which case capabilities count as missing and the
                // state is left unchanged.
                val capabilities =
                    (connectivityManagerHolder.value as ConnectivityManager?)?.getNetworkCapabilities(network)
                if (capabilities == null) {
                    LogUtil.d("ConnectivityNetworkCoreImpl", "onAvailable -- getNetworkCapabilities is null.")
                } else if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    // Same transition logic as markState, but it logs both outcomes.
                    val previous = connectivityState
                    val current = stateOf(capabilities)
                    // Stored before listeners are told, so a listener reading connectivityState
                    // already sees the new value; a repeat of the same state is only logged.
                    connectivityState = current
                    if (current != previous) {
                        notifyStateChanged(previous, current)
                        LogUtil.i("ConnectivityNetworkCoreImpl", "onAvailable prev: $previous, current: $current ; network state is changed.")
                    } else {
                        LogUtil.i("ConnectivityNetworkCoreImpl", "onAvailable prev: $previous, current: $current ; network state do not changed.")
                    }
                } else {
                    LogUtil.d("ConnectivityNetworkCoreImpl", "onAvailable -- NetworkCapabilities do not hasCapability.")
                }
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                LogUtil.d("ConnectivityNetworkCoreImpl", "onCapabilitiesChanged")
                // Capabilities without VALIDATED leave the stored state as it is rather than
                // marking it unavailable.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    markState(stateOf(networkCapabilities))
                    LogUtil.i("ConnectivityNetworkCoreImpl", "onCapabilitiesChanged -- onReceive current: $connectivityState ; network state do not changed.")
                } else {
                    LogUtil.d("ConnectivityNetworkCoreImpl", "onCapabilitiesChanged -- NetworkCapabilities do not hasCapability.")
                }
            }

            // Losing, lost and unavailable all collapse to NetworkUnavailable; the network may
            // still carry traffic for maxMsToLive, but it is already reported as gone.
            override fun onLosing(network: Network, maxMsToLive: Int) {
                LogUtil.d("ConnectivityNetworkCoreImpl", "onLosing.")
                markUnavailable()
            }

            override fun onLost(network: Network) {
                LogUtil.d("ConnectivityNetworkCoreImpl", "onLost.")
                // Another validated internet network keeps the device online: losing Wi-Fi while
                // cellular is validated yields ConnectedViaMobile, and with several candidates the
                // first in allNetworks order decides.
                val manager = connectivityManagerHolder.value as ConnectivityManager?
                val remaining = manager?.allNetworks?.filter { it != network }
                    ?.mapNotNull { manager.getNetworkCapabilities(it) }
                    ?.firstOrNull {
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    }
                if (remaining != null) markState(stateOf(remaining)) else markUnavailable()
            }

            override fun onUnavailable() {
                LogUtil.d("ConnectivityNetworkCoreImpl", "onUnavailable.")
                markUnavailable()
            }
        }
        ((connectivityManagerHolder.value) as ConnectivityManager?)?.registerNetworkCallback(
            networkRequest,
            callback
        );
    }

    /** Wi-Fi first, then cellular; any other transport counts as "other". */
    private fun stateOf(capabilities: NetworkCapabilities): ConnectivityState = when {
        // A network reporting both Wi-Fi and cellular maps to ConnectedViaWifi, since the first
        // true branch wins.
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityState.ConnectedViaWifi
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityState.ConnectedViaMobile
        else -> ConnectivityState.ConnectedViaOther
    }

    private fun markUnavailable() = markState(ConnectivityState.NetworkUnavailable)

    /** Listeners hear only a real transition. */
    private fun markState(current: ConnectivityState) {
        val previous = connectivityState
        connectivityState = current
        if (current != previous) {
            notifyStateChanged(previous, current)
        }
    }

    companion object {
        /**
         * Sends previous then current as the two arguments of onConnectivityChanged; being in the
         * companion, it reads no instance state.
         */
        @JvmStatic
        fun notifyStateChanged(
            state: ConnectivityState, state1: ConnectivityState
        ) {
            // An exception from the client dispatch is logged, not rethrown, so the callback
            // carries on and connectivityState keeps the new value.
            try {
                CacheHolder.notifyClients(
                    ConnectivityListener::class.java as Class<ConnectivityListener>,
                    "onConnectivityChanged",
                    arrayOf<Any>(state, state1)
                );
            } catch (e: Exception) {
                StringConcatUtils.logError("Failed to notify clients: ", e.message.orEmpty(), "ConnectivityNetworkCoreImpl");
            }
        }
    }
}
