/*
 * Single callback type whose action is chosen by the type code. Type 0 passes an Integer result to
 * a helper that finishes a TransparentWalletActivity. Any other type reads the value as a Boolean
 * and, when true and recharge activity info is loaded, starts the dialog timer coroutine on the IO
 * dispatcher.
 */
package com.caltevio.mobile.ui.me.wallet.activity;

import androidx.lifecycle.e;

import com.pelridor.xchat_core.pay.bean.RechargeActivityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.b;

import kotlinx.coroutines.Dispatchers;

public final class WalletResultHandler implements Function1 {
	public final int type;
	public final WalletActivity activity;

	@Override
	public final Object invoke(Object value) {
		RechargeActivityInfo info;
		Object result;
		switch(type) {
			case 0:
				// The held activity must be a TransparentWalletActivity and the value an Integer,
				// or the casts throw.
				result = TransparentWalletActivity$onCreate$2$1.finishActivity((TransparentWalletActivity)this.activity, (Integer)value);
				break;
			default:
				// The value must be a non-null Boolean; a null would fail on unboxing, and false
				// does nothing.
				if ((Boolean)value) {
					info = this.activity.rechargeActivityInfo;
					if (info != null) {
						WalletActivity walletActivity = this.activity;
						// The launched job is kept in timerJob on the activity.
						walletActivity.timerJob = b.k(e.a(walletActivity), Dispatchers.getIO(), null, new WalletActivity$startTimerForDialog$1(walletActivity, info, null), 2);
					}
				} else {
				}

				result = Unit.INSTANCE;
		}

		return result;
	}

	public WalletResultHandler(WalletActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
}
