package com.pelridor.xchat_core.withdraw;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IWithdrawCoreClient.class).
 */
public interface IWithdrawCoreClient extends NotifyClientListener {
}
