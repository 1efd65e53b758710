package com.pelridor.xchat_core.share;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IShareCoreClient.class). Events: onShareRoom(Fail, Cancel),
 * onShareReport.
 */
public interface IShareCoreClient extends NotifyClientListener {
}
