/*
 * Adapts ConnectivityManager network callbacks to one of several owners, picked by an integer
 * mode. In mode 0 the owner is a ConnectivityNetworkCore: a validated network sets its
 * connectivityState to Wifi, Mobile or Other, and loss, losing or unavailability sets it to
 * NetworkUnavailable, with notifyStateChanged called only when the stored state actually changes.
 * In mode 1 the owner is a NetworkStateReceiver that recomputes and reports its own state when
 * capabilities change or the network is lost. Mode 2 posts a StateChangeTask to the main thread
 * handler on availability and on loss; callbacks a mode does not handle fall through to the
 * platform's default behaviour.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
	/**
	 * Chooses the branch in every callback; owner must be of the type that branch casts to, or a
	 * ClassCastException is thrown when the callback fires.
	 */
	public final int mode;
	public final Object owner;

	public ConnectivityCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

	@Override
	public void onAvailable(Network network) {
		int mode = this.mode;
		Object owner = this.owner;
		IConnectivityCore.ConnectivityState newState;
		switch (mode) {
			case 0 :
				// Throws NullPointerException for a null network before any state is touched.
				network.getClass();
				ConnectivityNetworkCore connectivityNetworkCoreImpl = (ConnectivityNetworkCore) owner;
				ConnectivityManager     connectivityManager         = (ConnectivityManager) connectivityNetworkCoreImpl.connectivityManagerHolder.getValue();
				// A missing manager or a network with no capabilities only logs and leaves
				// connectivityState unchanged.
				NetworkCapabilities     networkCapabilities         = connectivityManager != null ? connectivityManager.getNetworkCapabilities(network) : null;
				if (networkCapabilities == null) {
					LogUtil.d("ConnectivityNetworkCoreImpl", "onAvailable -- getNetworkCapabilities is null.");
				}
				// 16 = NET_CAPABILITY_VALIDATED
				else if (networkCapabilities.hasCapability(16)) {
					// Wifi is tested before cellular, so a network reporting both transports
					// becomes ConnectedViaWifi; one reporting neither becomes ConnectedViaOther.
					IConnectivityCore.ConnectivityState connectivityState = connectivityNetworkCoreImpl.connectivityState;
					// 1 = TRANSPORT_WIFI, 0 = TRANSPORT_CELLULAR
					if (networkCapabilities.hasTransport(1)) {
						newState = IConnectivityCore.ConnectivityState.ConnectedViaWifi;
					}
					else if (networkCapabilities.hasTransport(0)) {
						newState = IConnectivityCore.ConnectivityState.ConnectedViaMobile;
					}
					else {
						newState = IConnectivityCore.ConnectivityState.ConnectedViaOther;
					}
					// The new state is stored before notifying; notifyStateChanged is static and
					// receives both old and new values as arguments.
					connectivityNetworkCoreImpl.connectivityState = newState;
					// Compared by identity, which holds for enum constants; a repeat of the same
					// state only logs.
					if (newState != connectivityState) {
						ConnectivityNetworkCore.notifyStateChanged(connectivityState, newState);
						IConnectivityCore.ConnectivityState connectivityState2 = connectivityNetworkCoreImpl.connectivityState;
						LogUtil.i("ConnectivityNetworkCoreImpl", "onAvailable prev: " + connectivityState + ", current: " + connectivityState2 + " ; network state is changed.");
					}
					else {
						LogUtil.i("ConnectivityNetworkCoreImpl", "onAvailable prev: " + connectivityState + ", current: " + newState + " ; network state do not changed.");
					}
				}
				else {
					LogUtil.d("ConnectivityNetworkCoreImpl", "onAvailable -- NetworkCapabilities do not hasCapability.");
				}
				break;
			case 2 :
				// The work is posted to the main thread handler; onLost posts the same task type
				// with false instead of true.
				StateChangeTask stateChangeTask = new StateChangeTask(1, this, true);
				MainThreadHandler.get().post(stateChangeTask);
				break;
			default :
				super.onAvailable(network);
				break;
		}
	}

	@Override
	public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
		int mode = this.mode;
		Object owner = this.owner;
		IConnectivityCore.ConnectivityState newState;
		switch (mode) {
			case 0 :
				ConnectivityNetworkCore connectivityNetworkCoreImpl = (ConnectivityNetworkCore) owner;
				// Throws NullPointerException for a null network or capabilities object.
				network.getClass();
				networkCapabilities.getClass();
				LogUtil.d("ConnectivityNetworkCoreImpl", "onCapabilitiesChanged");
				// Unlike onAvailable, the capabilities arrive as a parameter, so no manager lookup
				// or null-capabilities branch is needed here.
				if (networkCapabilities.hasCapability(16)) {
					IConnectivityCore.ConnectivityState connectivityState = connectivityNetworkCoreImpl.connectivityState;
					if (networkCapabilities.hasTransport(1)) {
						newState = IConnectivityCore.ConnectivityState.ConnectedViaWifi;
					}
					else if (networkCapabilities.hasTransport(0)) {
						newState = IConnectivityCore.ConnectivityState.ConnectedViaMobile;
					}
					else {
						newState = IConnectivityCore.ConnectivityState.ConnectedViaOther;
					}
					connectivityNetworkCoreImpl.connectivityState = newState;
					if (newState != connectivityState) {
						ConnectivityNetworkCore.notifyStateChanged(connectivityState, newState);
					}
					IConnectivityCore.ConnectivityState connectivityState3 = connectivityNetworkCoreImpl.connectivityState;
					LogUtil.i("ConnectivityNetworkCoreImpl", "onCapabilitiesChanged -- onReceive current: " + connectivityState3 + " ; network state do not changed.");
				}
				else {
					LogUtil.d("ConnectivityNetworkCoreImpl", "onCapabilitiesChanged -- NetworkCapabilities do not hasCapability.");
				}
				break;
			case 1 :
				TagLogger logger = TagLogger.getInstance();
				logger.debug(NetworkStateReceiver.TAG, "Network capabilities changed: " + networkCapabilities);
				NetworkStateReceiver networkStateReceiver = (NetworkStateReceiver) owner;
				// The capabilities argument is only logged; the receiver recomputes its state
				// itself through currentState.
				networkStateReceiver.notifyState(networkStateReceiver.currentState());
				break;
			default :
				super.onCapabilitiesChanged(network, networkCapabilities);
				break;
		}
	}

	@Override
	public void onLosing(Network network, int maxMsToLive) {
		int mode = this.mode;
		Object owner = this.owner;
		IConnectivityCore.ConnectivityState newState;
		switch (mode) {
			case 0 :
				network.getClass();
				LogUtil.d("ConnectivityNetworkCoreImpl", "onLosing.");
				ConnectivityNetworkCore connectivityNetworkCoreImpl = (ConnectivityNetworkCore) owner;
				IConnectivityCore.ConnectivityState connectivityState = connectivityNetworkCoreImpl.connectivityState;
				// A losing signal counts as unavailable right away, even though the network may
				// still carry traffic for up to maxMsToLive milliseconds.
				newState = IConnectivityCore.ConnectivityState.NetworkUnavailable;
				connectivityNetworkCoreImpl.connectivityState = newState;
				// Repeated loss callbacks notify only once, since later ones find the state
				// already NetworkUnavailable.
				if (newState != connectivityState) {
					ConnectivityNetworkCore.notifyStateChanged(connectivityState, newState);
				}
				break;
			default :
				super.onLosing(network, maxMsToLive);
				break;
		}
	}

	@Override
	public final void onLost(Network network) {
		int mode = this.mode;
		Object owner = this.owner;
		IConnectivityCore.ConnectivityState newState;
		switch (mode) {
			case 0 :
				network.getClass();
				LogUtil.d("ConnectivityNetworkCoreImpl", "onLost.");
				ConnectivityNetworkCore connectivityNetworkCoreImpl = (ConnectivityNetworkCore) owner;
				IConnectivityCore.ConnectivityState connectivityState = connectivityNetworkCoreImpl.connectivityState;
				newState = IConnectivityCore.ConnectivityState.NetworkUnavailable;
				connectivityNetworkCoreImpl.connectivityState = newState;
				if (newState != connectivityState) {
					ConnectivityNetworkCore.notifyStateChanged(connectivityState, newState);
				}
				break;
			case 1 :
				TagLogger.getInstance().debug(NetworkStateReceiver.TAG, "Network connection lost");
				NetworkStateReceiver networkStateReceiver = (NetworkStateReceiver) owner;
				networkStateReceiver.notifyState(networkStateReceiver.currentState());
				break;
			default :
				// Every mode other than 0 and 1, not only mode 2, posts StateChangeTask with false
				// here instead of calling super.
				StateChangeTask stateChangeTask = new StateChangeTask(1, this, false);
				MainThreadHandler.get().post(stateChangeTask);
				break;
		}
	}

	@Override
	public void onUnavailable() {
		int mode = this.mode;
		Object owner = this.owner;
		IConnectivityCore.ConnectivityState newState;
		switch (mode) {
			case 0 :
				LogUtil.d("ConnectivityNetworkCoreImpl", "onUnavailable.");
				ConnectivityNetworkCore connectivityNetworkCoreImpl = (ConnectivityNetworkCore) owner;
				IConnectivityCore.ConnectivityState connectivityState = connectivityNetworkCoreImpl.connectivityState;
				// onUnavailable takes no network argument, so the state update has no null check
				// ahead of it.
				newState = IConnectivityCore.ConnectivityState.NetworkUnavailable;
				connectivityNetworkCoreImpl.connectivityState = newState;
				if (newState != connectivityState) {
					ConnectivityNetworkCore.notifyStateChanged(connectivityState, newState);
				}
				break;
			default :
				super.onUnavailable();
				break;
		}
	}
}
