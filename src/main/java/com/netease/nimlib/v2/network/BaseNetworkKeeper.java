/*
 * Starts and stops network monitoring and turns network and app-status events into reconnect
 * requests for subclasses. start and stop flip an atomic state between 0 (stopped) and 1
 * (started), so repeated calls are ignored and stop must come before start can take effect again.
 * While started, an app-status listener and a NetworkMonitor feed onNetworkAvailable,
 * onNetworkChanged and onNetworkUnavailable, which update LbsRegistry and NetworkStateHandler.
 * Reconnect scheduling is left to subclasses, and stop ends by calling cancelReconnect.
 */
package com.netease.nimlib.v2.network;

import android.content.Context;
import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.ipc.parcel.ParcelableFlagText;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.net.core.link.handler.NetworkStateHandler;
import com.netease.nimlib.push.AppStatusListener;
import com.netease.nimlib.push.AppStatusManager;
import com.netease.nimlib.push.net.lbs.LbsRegistry;
import com.netease.nimlib.push.netmonitor.NetworkEvent;
import com.netease.nimlib.push.netmonitor.NetworkMonitor;
import com.netease.nimlib.util.NetworkUtils;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络状态监控类
 *
 */
public abstract class BaseNetworkKeeper implements NetworkKeeper {

	public interface ReconnectListener {

		void onLogout();

	}

	/**
	 * A value of 0 means stopped and 1 means started; subclasses read it to drop reconnect work
	 * after stop.
	 */
	protected AtomicInteger state = new AtomicInteger(0);
	protected NetworkMonitor networkMonitor;

	private final ReconnectListener listener;
	private boolean wifiConnected = false;

	/**
	 * The attempt count that subclasses read when picking a delay.
	 */
	protected AtomicInteger reconnectCounter = new AtomicInteger();
	protected long lastConnectTime = SystemClock.elapsedRealtime();

	private static final Random random = new Random();

	private final AppStatusListener appStatusListener = new AppStatusListener() {

		@Override
		public void onAppStatusChanged(ParcelableFlagText flag) {
			if (flag == null) {
				LogFacade.logErrorMessage("BaseNetworkKeeper", "onAppStatusChanged null");
			}
			// A null flag is logged above but is still treated like a set flag and triggers a
			// reconnect.
			if (flag == null || flag.isFlagSet()) {
				reconnect();
			}
		}
	};

	public BaseNetworkKeeper(ReconnectListener listener) {
		this.listener = listener;
	}

	@Override
	public void start(Context context) {
		LogFacade.logCore("startup network keeper, current state is " + state);

		if (!state.compareAndSet(0, 1)) {
			return;
		}

		AppStatusManager.getInstance().registerAppStatusListener(appStatusListener);
		// The monitor is created once per start, and stop clears it so a later start builds a new
		// one.
		if (networkMonitor == null) {
			networkMonitor = new NetworkMonitor(context, new NetworkMonitor.NetworkEventListener() {
				@Override
				public void onNetworkEvent(NetworkEvent.Type event) {
					switch (event) {
						case NETWORK_AVAILABLE:
							onNetworkAvailable();
							break;
						case NETWORK_CHANGE:
							LogFacade.logCore("network change to " + NetworkUtils.getNetworkType(AppContext.getContext()));
							onNetworkChanged();
							break;
						case NETWORK_UNAVAILABLE:
							onNetworkUnavailable();
							break;
						default:
							break;
					}
				}
			});
			networkMonitor.start();
		}
	}

	public void onNetworkAvailable() {
		LogFacade.logVerbose("BaseNetworkKeeper", "onNetworkAvailable");
		boolean oldWifiState = wifiConnected;
		wifiConnected = NetworkUtils.isWifiConnected(AppContext.getContext());

		LbsRegistry.getInstance().onNetworkAvailable();

		// The event is forwarded to NetworkStateHandler whenever Wi-Fi is up or the Wi-Fi state
		// flipped; repeated availability on a non-Wi-Fi network is not forwarded.
		if (wifiConnected || oldWifiState != wifiConnected) {
			LogFacade.logCore("network available, state is wifi = " + wifiConnected + ", old state is wifi = " + oldWifiState);
			NetworkStateHandler.getInstance().onNetworkAvailable();
		}
	}

	public void onNetworkUnavailable() {
		LogFacade.logVerbose("BaseNetworkKeeper", "onNetworkUnavailable");
		LbsRegistry.getInstance().onNetworkUnavailable();
	}

	public void onNetworkChanged() {
		onNetworkAvailable();
	}

	/**
	 * Reports false when no monitor exists, as before start or after stop, or when the check
	 * throws.
	 */
	public boolean isConnected() {
		if (networkMonitor != null) {
			try {
				return networkMonitor.isConnected();
			} catch (Throwable t) {
				LogFacade.logVerboseWithThrowable("BaseNetworkKeeper", "isConnected failed", t);
			}
		}
		return false;
	}

	public void onAppForeground() {
		listener.onLogout();
		lastConnectTime = SystemClock.elapsedRealtime();
	}

	public void resetReconnectCounter(boolean reconnectEnabled) {
		// When reconnect is disabled, the counter restarts at a random value from 0 to 2 instead
		// of 0.
		int newValue = reconnectEnabled ? 0 : random.nextInt(3);
		LogFacade.logCore("resetNetworkKeeperCounter " + reconnectCounter.getAndSet(newValue) + " -> " + newValue);
	}

	// 登出后,如果该类想重新使用，需要调用start
	@Override
	public void stop() {
		LogFacade.logCore("shutdown network keeper, current state is " + state);

		if (!state.compareAndSet(1, 0)) {
			return;
		}

		AppStatusManager.getInstance().unregisterAppStatusListener(appStatusListener);

		if (networkMonitor != null) {
			networkMonitor.stop();
			networkMonitor = null;
		}

		cancelReconnect();
	}

}
