package com.pelridor.xchat_core.player;

import unnamed.NotifyClientListener;

/**
 * Client type of the core's broadcasts (ServiceLocator.notifyClients): receivers mark their
 * methods @CoreEvent(coreClientClass = IPlayerCoreClient.class).
 */
public interface IPlayerCoreClient extends NotifyClientListener {
}
