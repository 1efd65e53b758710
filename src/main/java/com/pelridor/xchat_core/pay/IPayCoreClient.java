package com.pelridor.xchat_core.pay;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IPayCoreClient.class). Events: onGetWalletInfo(Fail), onWalletInfoUpdate, onWealthInfo(Fail).
 */
public interface IPayCoreClient extends NotifyClientListener {
}
