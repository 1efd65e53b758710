/*
 * Schedules reconnect attempts on the "NetworkKeeperV2" handler thread and leaves the delay to
 * getReconnectDelay in subclasses. reconnect resets the counter and posts the task with no delay,
 * while scheduleDelayedReconnect posts it after the computed delay. Each post first removes any
 * pending task, so at most one is queued. When the task runs, it gives up if stopped, reschedules
 * itself with a delay while the network is down, and otherwise calls the strategy's onLogout and
 * records the time.
 */
package com.netease.nimlib.v2.network;

import android.os.Handler;
import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.AppStatusManager;
import com.netease.nimlib.thread.HandlerThreadManager;

public abstract class ReconnectNetworkKeeper extends BaseNetworkKeeper {

	public interface ReconnectStrategy extends ReconnectListener {

		boolean isReconnectEnabled();

		int getOfflineDelaySeconds();

	}

	private final Runnable reconnectTask = new Runnable() {
		@Override
		public void run() {
			// Holds the same lock as the public methods, so the state check and the work cannot
			// interleave with stop or a new schedule.
			synchronized (ReconnectNetworkKeeper.this) {
				// 0 表示已停止
				if (state.get() == 0) {
					LogFacade.logVerbose("NetworkKeeperV2", "cancel reconnect task, as mState is STATE_STOP");
					return;
				}
				if (!isConnected()) {
					LogFacade.logVerbose("NetworkKeeperV2", "cancel reconnect task, as network is not connected");
					// This goes through getReconnectDelay again, so each offline retry normally
					// advances the backoff.
					scheduleDelayedReconnect();
					return;
				}

				LogFacade.logVerbose("NetworkKeeperV2", "start reconnect...");

				if (listener2 != null) {
					listener2.onLogout();
				}
				lastConnectTime = SystemClock.elapsedRealtime();

			}
		}
	};
	protected final ReconnectStrategy listener2;
	private Handler handler;

	public ReconnectNetworkKeeper(ReconnectStrategy listener) {
		super(listener);
		this.listener2 = listener;
		handler = HandlerThreadManager.getInstance().getHandler("NetworkKeeperV2");
	}

	private synchronized void scheduleReconnect(boolean immediately) {
		if (state.get() == 0) {
			return;
		}
		// With this option set, no task is posted while the app is in the background.
		if (AppContext.getOptions().disableReconnectInBackground && !isForeground()) {
			LogFacade.logVerbose("NetworkKeeperV2", "skip reconnect as disableReconnectInBackground and app is in background");
			return;
		}
		long delay = immediately ? 0 : getReconnectDelay();
		handler.removeCallbacks(reconnectTask);
		handler.postDelayed(reconnectTask, delay);
	}

	private boolean isReconnectAllowed() {
		if (listener2 == null) {
			return false;
		}
		return listener2.isReconnectEnabled();
	}

	@Override
	public synchronized void scheduleDelayedReconnect() {
		scheduleReconnect(false);
	}

	@Override
	public synchronized void cancelReconnect() {
		handler.removeCallbacks(reconnectTask);
		// Resets the counter, so when reconnect is enabled the next delayed attempt starts from
		// the shortest backoff step.
		resetReconnectCounter(isReconnectAllowed());
		LogFacade.logVerbose("NetworkKeeperV2", "stop reconnect strategy");
	}

	@Override
	public synchronized void onNetworkAvailable() {
		super.onNetworkAvailable();
		LogFacade.logVerbose("NetworkKeeperV2", "onNetworkAvailable reconnect");
		reconnect();
	}

	@Override
	public synchronized void reconnect() {
		resetReconnectCounter(isReconnectAllowed());
		scheduleReconnect(true);
	}

	public abstract long getReconnectDelay();

	public boolean isForeground() {
		return AppStatusManager.getInstance().isAppForeground();
	}

}
