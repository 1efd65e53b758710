package com.netease.nimlib.v2.network;

import android.content.Context;

/**
 * A keeper can be started again after stop; start and stop may each be called more than once.
 */
public interface NetworkKeeper {

	/**
	 * 初始化和启动
	 * @param context 上下文
	 */
	void start(Context context);

	/**
	 * 停止
	 */
	void stop();

	/**
	 * 立即重连
	 */
	void reconnect();

	/**
	 * 延迟重连
	 */
	void scheduleDelayedReconnect();

	/**
	 * 取消重连
	 */
	void cancelReconnect();

}
